package app.menu.dao;

/**
 * Data access contract for stored allergen rows.
 */
public interface AllergenDao {
}
