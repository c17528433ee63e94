package app.menu.dao;

/**
 * Data access contract for stored modifier groups.
 */
public interface ModifierGroupDao {
}
