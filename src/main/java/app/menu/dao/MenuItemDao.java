package app.menu.dao;

/**
 * Data access contract for stored menu items.
 */
public interface MenuItemDao {
}
