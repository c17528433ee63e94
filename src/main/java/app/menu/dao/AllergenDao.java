/*
 * Declares bulk insert, lookup by an id array, and clear-all for ItemGroupEntry rows.
 */
package app.menu.dao;

import java.util.List;

import app.storage.model.ItemGroupEntry;

public interface AllergenDao {
    void insertAll(ItemGroupEntry... allergens);

    List<ItemGroupEntry> getByIds(String[] ids);

    void deleteAll();
}
