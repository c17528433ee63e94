/*
 * Declares bulk insert, read-all, clear-all and an emptiness check for SyncRecord rows.
 */
package app.menu.dao;

import java.util.List;

import app.storage.model.SyncRecord;

public interface MenuCategoryDao {
    void insertAll(SyncRecord... categories);

    List<SyncRecord> getAll();

    void deleteAll();

    boolean hasAny();
}
