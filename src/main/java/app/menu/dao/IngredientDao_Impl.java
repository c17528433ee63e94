package app.menu.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.storage.model.MenuItemEntry;

/**
 * Reads and writes the ingredients table; entity fields map by position onto the columns.
 */
public final class IngredientDao_Impl implements IngredientDao {
  public final i.x.f _db;

  public final i.x.b<MenuItemEntry> _insertionAdapter;

  public final i.x.j_2 _deleteAllBrands;

  public IngredientDao_Impl(i.x.f __db) {
    this._db = __db;
    this._insertionAdapter = new i.x.b<MenuItemEntry>(__db) {
      @Override
      public String c() {
        // Existing rows with the same key are replaced rather than rejected.
        return "INSERT OR REPLACE INTO `ingredients` (`item_ingredient_id`,`id`,`menu_item_id`,`data`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(i.z.a.f.f stmt, MenuItemEntry value) {
        // Column mapping: id to item_ingredient_id, name to id, description to menu_item_id,
        // imageUrl to data; reads below use the same order.
        if (value.id == null) {
          stmt.n.bindNull(1);
        } else {
          stmt.n.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.n.bindNull(2);
        } else {
          stmt.n.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.n.bindNull(3);
        } else {
          stmt.n.bindString(3, value.description);
        }
        if (value.imageUrl == null) {
          stmt.n.bindNull(4);
        } else {
          stmt.n.bindString(4, value.imageUrl);
        }
      }
    };
    new AtomicBoolean(false);
    this._deleteAllBrands = new i.x.j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM ingredients";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Inserts every item in one transaction; any failure rolls back the batch.
   */
  public void insertAll(final MenuItemEntry... items) {
    this._db.b();
    this._db.c();
    try {
      this._insertionAdapter.f(items);
      this._db.j();
    } finally {
      this._db.f();
    }
  }

  public List<MenuItemEntry> getByIds(final String[] ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ingredients WHERE id IN (");
    final int _inputSize = ids.length;
    // Builds one placeholder per id so each id is bound separately instead of concatenated.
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
      final int _cursorIndexOfId = i.o.a.i(_cursor, "item_ingredient_id");
      // The id column is read into name to match how inserts bind it.
      final int _cursorIndexOfName = i.o.a.i(_cursor, "id");
      final int _cursorIndexOfDescription = i.o.a.i(_cursor, "menu_item_id");
      final int _cursorIndexOfImageUrl = i.o.a.i(_cursor, "data");
      final List<MenuItemEntry> _result = new ArrayList<MenuItemEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuItemEntry _item_1;
        _item_1 = new MenuItemEntry();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.id = _tmpId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.name = _tmpName;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item_1.description = _tmpDescription;
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item_1.imageUrl = _tmpImageUrl;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor and statement are released whether or not the loop completes.
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Removes all ingredient rows in one transaction and returns the statement for reuse.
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
