package app.menu.dao;

/**
 * Data access contract for stored store rows; they are only ever cleared.
 */
public interface StoreDao {
    void deleteAll();
}
