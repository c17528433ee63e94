/*
 * Declares bulk insert, lookup by an id array, and clear-all for ModifierGroupEntity rows.
 */
package app.menu.dao;

import java.util.List;

import app.storage.model.ModifierGroupEntity;

public interface ModifierGroupDao {
    void insertAll(ModifierGroupEntity... modifiers);

    List<ModifierGroupEntity> getByIds(String[] ids);

    void deleteAll();
}
