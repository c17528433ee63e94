package app.menu.dao;

import android.database.Cursor;

import app.storage.model.ModifierItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ModifierItemDaoImpl implements MenuDao {
  public final i.x.f __db;

  public final i.x.b<ModifierItemEntity> __insertionAdapterOfModifierItemEntity;

  public final i.x.j_2 __preparedStmtOfDeleteAll;

  public ModifierItemDaoImpl(i.x.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfModifierItemEntity = new i.x.b<ModifierItemEntity>(__db) {
      @Override
      public String c() {
        // The column order here fixes the bind positions 1 to 6 used in the binder below; change
        // both together.
        return "INSERT OR REPLACE INTO `modifier_items` (`item_group_modifier_id`,`id`,`menu_item_id`,`modifier_group_id`,`data`,`created`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void e(i.z.a.f.f statement, ModifierItemEntity value) {
        // Null fields are bound as SQL NULL so they are never sent as the string "null".
        if (value.itemGroupModifierId == null) {
          statement.n.bindNull(1);
        } else {
          statement.n.bindString(1, value.itemGroupModifierId);
        }
        if (value.id == null) {
          statement.n.bindNull(2);
        } else {
          statement.n.bindString(2, value.id);
        }
        if (value.menuItemId == null) {
          statement.n.bindNull(3);
        } else {
          statement.n.bindString(3, value.menuItemId);
        }
        if (value.modifierGroupId == null) {
          statement.n.bindNull(4);
        } else {
          statement.n.bindString(4, value.modifierGroupId);
        }
        if (value.data == null) {
          statement.n.bindNull(5);
        } else {
          statement.n.bindString(5, value.data);
        }
        // created is a primitive long, so it is always bound and never NULL.
        statement.n.bindLong(6, value.created);
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new i.x.j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM modifier_items";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void insertAll(ModifierItemEntity... items) {
    // All items are written in one transaction, so a failure partway through leaves no partial
    // insert.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfModifierItemEntity.f(items);
      __db.j();
    } finally {
      __db.f();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    // The prepared statement is acquired before the transaction and released in finally, so it is
    // returned even when the delete throws.
    final i.z.a.f.f _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.a();
      __db.j();
    } finally {
      __db.f();
      __preparedStmtOfDeleteAll.d(_stmt);
    }
  }

  @Override
  public List<ModifierItemEntity> findByIds(String... strings) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM modifier_items WHERE id IN (");
    final int _inputSize = strings.length;
    // Appends one "?" per id, so the placeholder count matches the number of bound arguments.
    i.x.l.c_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Parameters are 1-based: with three ids, _argCount is 3 and the ids bind at positions 1, 2
    // and 3.
    final int _argCount = 0 + _inputSize;
    final i.x.h_2 _statement = i.x.h_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : strings) {
      if (_item == null) {
        _statement.f(_argIndex);
      } else {
        _statement.g(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.b();
    final Cursor _cursor = i.x.l.b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemGroupModifierId = i.o.a.i(_cursor, "item_group_modifier_id");
      final int _cursorIndexOfId = i.o.a.i(_cursor, "id");
      final int _cursorIndexOfMenuItemId = i.o.a.i(_cursor, "menu_item_id");
      final int _cursorIndexOfModifierGroupId = i.o.a.i(_cursor, "modifier_group_id");
      final int _cursorIndexOfData = i.o.a.i(_cursor, "data");
      final int _cursorIndexOfCreated = i.o.a.i(_cursor, "created");
      // Cursor count only presizes the list; rows are read until moveToNext returns false.
      final List<ModifierItemEntity> _result = new ArrayList<ModifierItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModifierItemEntity _item_1;
        _item_1 = new ModifierItemEntity();
        _item_1.itemGroupModifierId = _cursor.getString(_cursorIndexOfItemGroupModifierId);
        _item_1.id = _cursor.getString(_cursorIndexOfId);
        _item_1.menuItemId = _cursor.getString(_cursorIndexOfMenuItemId);
        _item_1.modifierGroupId = _cursor.getString(_cursorIndexOfModifierGroupId);
        _item_1.data = _cursor.getString(_cursorIndexOfData);
        _item_1.created = _cursor.getLong(_cursorIndexOfCreated);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor and the query statement are always released, including when a column lookup
      // throws.
      _cursor.close();
      _statement.h();
    }
  }
}
