package app.menu.dao;

/**
 * Data access contract for stored menu categories.
 */
public interface MenuCategoryDao {
}
