package app.menu.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.storage.model.ModifierGroupEntity;

/**
 * Reads and writes the modifier_groups table, including an integer type column.
 */
public final class ModifierGroupDao_Impl implements ModifierGroupDao {
  public final i.x.f _db;

  public final i.x.b<ModifierGroupEntity> _insertionAdapter;

  public final i.x.j_2 _deleteAllBrands;

  public ModifierGroupDao_Impl(i.x.f __db) {
    this._db = __db;
    this._insertionAdapter = new i.x.b<ModifierGroupEntity>(__db) {
      @Override
      public String c() {
        // A group with an existing key replaces the stored one.
        return "INSERT OR REPLACE INTO `modifier_groups` (`item_group_id`,`id`,`menu_item_id`,`type`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void e(i.z.a.f.f stmt, ModifierGroupEntity value) {
        if (value.itemGroupId == null) {
          stmt.n.bindNull(1);
        } else {
          stmt.n.bindString(1, value.itemGroupId);
        }
        if (value.id == null) {
          stmt.n.bindNull(2);
        } else {
          stmt.n.bindString(2, value.id);
        }
        if (value.menuItemId == null) {
          stmt.n.bindNull(3);
        } else {
          stmt.n.bindString(3, value.menuItemId);
        }
        // type is a primitive int and is always bound, never NULL.
        stmt.n.bindLong(4, value.type);
        if (value.data == null) {
          stmt.n.bindNull(5);
        } else {
          stmt.n.bindString(5, value.data);
        }
      }
    };
    new AtomicBoolean(false);
    this._deleteAllBrands = new i.x.j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM modifier_groups";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Writes all groups atomically; a failing insert rolls back the batch.
   */
  public void insertAll(final ModifierGroupEntity... modifiers) {
    this._db.b();
    this._db.c();
    try {
      this._insertionAdapter.f(modifiers);
      this._db.j();
    } finally {
      this._db.f();
    }
  }

  public List<ModifierGroupEntity> getByIds(final String[] ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM modifier_groups WHERE id IN (");
    final int _inputSize = ids.length;
    // One placeholder per id; an empty array gives "IN ()" with zero arguments.
    i.x.l.c_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final i.x.h_2 _statement = i.x.h_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.f(_argIndex);
      } else {
        _statement.g(_argIndex, _item);
      }
      _argIndex ++;
    }
    this._db.b();
    final Cursor _cursor = i.x.l.b.a(this._db, _statement, false, null);
    try {
      final int _cursorIndexOfItemGroupId = i.o.a.i(_cursor, "item_group_id");
      final int _cursorIndexOfId = i.o.a.i(_cursor, "id");
      final int _cursorIndexOfMenuItemId = i.o.a.i(_cursor, "menu_item_id");
      final int _cursorIndexOfType = i.o.a.i(_cursor, "type");
      final int _cursorIndexOfData = i.o.a.i(_cursor, "data");
      final List<ModifierGroupEntity> _result = new ArrayList<ModifierGroupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModifierGroupEntity _item_1;
        _item_1 = new ModifierGroupEntity();
        final String _tmpItemGroupId;
        _tmpItemGroupId = _cursor.getString(_cursorIndexOfItemGroupId);
        _item_1.itemGroupId = _tmpItemGroupId;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.id = _tmpId;
        final String _tmpMenuItemId;
        _tmpMenuItemId = _cursor.getString(_cursorIndexOfMenuItemId);
        _item_1.menuItemId = _tmpMenuItemId;
        final int _tmpType;
        // A NULL type column reads back as 0.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.type = _tmpType;
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item_1.data = _tmpData;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor and statement are always released, even on a read error.
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Clears the table in a transaction, then returns the reusable statement.
   */
  public void deleteAll() {
    this._db.b();
    final i.z.a.f.f _stmt = this._deleteAllBrands.a();
    this._db.c();
    try {
      _stmt.a();
      this._db.j();
    } finally {
      this._db.f();
      this._deleteAllBrands.d(_stmt);
    }
  }
}
