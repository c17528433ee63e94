/*
 * Declares bulk insert, lookup by category id or by id, and clear-all for StoreEntry rows.
 */
package app.menu.dao;

import java.util.List;

import app.storage.model.StoreEntry;

public interface MenuItemDao {
    void insertAll(StoreEntry... items);

    List<StoreEntry> getByCategoryId(String id);

    StoreEntry getById(String id);

    void deleteAll();
}
