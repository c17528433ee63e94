package app.menu.dao;

/**
 * Data access contract for stored ingredient rows.
 */
public interface IngredientDao {
}
