/*
 * Declares bulk insert, lookup by an id array, and clear-all for MenuItemEntry rows.
 */
package app.menu.dao;

import java.util.List;

import app.storage.model.MenuItemEntry;

public interface IngredientDao {
    void insertAll(MenuItemEntry... items);

    List<MenuItemEntry> getByIds(String[] ids);

    void deleteAll();
}
