package app.menu.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.storage.model.ItemGroupEntry;

/**
 * Reads and writes the allergens table; each call runs against the database held in the _db field.
 */
public final class AllergenDao_Impl implements AllergenDao {
  public final i.x.f _db;

  public final i.x.b<ItemGroupEntry> _insertionAdapter;

  public final i.x.j_2 _deleteAllBrands;

  public AllergenDao_Impl(i.x.f __db) {
    this._db = __db;
    this._insertionAdapter = new i.x.b<ItemGroupEntry>(__db) {
      @Override
      public String c() {
        // INSERT OR REPLACE overwrites a row with the same key instead of failing on a duplicate.
        return "INSERT OR REPLACE INTO `allergens` (`item_allergen_id`,`id`,`menu_item_id`,`data`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(i.z.a.f.f stmt, ItemGroupEntry value) {
        if (value.itemGroupModifierId == null) {
          // Null fields are bound as SQL NULL, since binding a null string is not allowed.
          stmt.n.bindNull(1);
        } else {
          stmt.n.bindString(1, value.itemGroupModifierId);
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
        if (value.modifierGroupId == null) {
          stmt.n.bindNull(4);
        } else {
          stmt.n.bindString(4, value.modifierGroupId);
        }
      }
    };
    new AtomicBoolean(false);
    this._deleteAllBrands = new i.x.j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM allergens";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * All rows are written in one transaction, so a failure leaves none of them inserted.
   */
  public void insertAll(final ItemGroupEntry... allergens) {
    this._db.b();
    this._db.c();
    try {
      this._insertionAdapter.f(allergens);
      // Marks success before ending the transaction in finally; without it the writes are rolled
      // back.
      this._db.j();
    } finally {
      this._db.f();
    }
  }

  public List<ItemGroupEntry> getByIds(final String[] ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM allergens WHERE id IN (");
    final int _inputSize = ids.length;
    // Appends one placeholder per id, so an empty array yields "IN ()" with no arguments.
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
      // Column lookups happen once per query, before the row loop.
      final int _cursorIndexOfItemGroupModifierId = i.o.a.i(_cursor, "item_allergen_id");
      final int _cursorIndexOfId = i.o.a.i(_cursor, "id");
      final int _cursorIndexOfMenuItemId = i.o.a.i(_cursor, "menu_item_id");
      // The data column is read into the modifierGroupId field, mirroring how inserts bind it.
      final int _cursorIndexOfModifierGroupId = i.o.a.i(_cursor, "data");
      final List<ItemGroupEntry> _result = new ArrayList<ItemGroupEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemGroupEntry _item_1;
        _item_1 = new ItemGroupEntry();
        final String _tmpItemGroupModifierId;
        _tmpItemGroupModifierId = _cursor.getString(_cursorIndexOfItemGroupModifierId);
        _item_1.itemGroupModifierId = _tmpItemGroupModifierId;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.id = _tmpId;
        final String _tmpMenuItemId;
        _tmpMenuItemId = _cursor.getString(_cursorIndexOfMenuItemId);
        _item_1.menuItemId = _tmpMenuItemId;
        final String _tmpModifierGroupId;
        _tmpModifierGroupId = _cursor.getString(_cursorIndexOfModifierGroupId);
        _item_1.modifierGroupId = _tmpModifierGroupId;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor and statement are always released, even if reading a row throws.
      _cursor.close();
      _statement.h();
    }
  }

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
