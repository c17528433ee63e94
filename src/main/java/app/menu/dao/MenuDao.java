package app.menu.dao;

/**
 * Data access contract for menu data as a whole.
 */
public interface MenuDao {
}
