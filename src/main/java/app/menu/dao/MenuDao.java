/*
 * Declares bulk insert, clear-all and a varargs lookup by ids for ModifierItemEntity rows.
 */
package app.menu.dao;

import java.util.List;

import app.storage.model.ModifierItemEntity;

public interface MenuDao {
    void insertAll(ModifierItemEntity... items);

    void deleteAll();

    List<ModifierItemEntity> findByIds(String... ids);
}
