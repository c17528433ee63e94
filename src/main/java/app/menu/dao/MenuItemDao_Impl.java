package app.menu.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.storage.model.StoreEntry;

/**
 * Reads and writes the menu_items table; entity fields are mapped by column position.
 */
public final class MenuItemDao_Impl implements MenuItemDao {
  public final i.x.f _db;

  public final i.x.b<StoreEntry> _insertionAdapter;

  public final i.x.j_2 _deleteAllBrands;

  public MenuItemDao_Impl(i.x.f __db) {
    this._db = __db;
    this._insertionAdapter = new i.x.b<StoreEntry>(__db) {
      @Override
      public String c() {
        // Rows with the same key replace existing ones.
        return "INSERT OR REPLACE INTO `menu_items` (`id`,`menu_category_id`,`data`,`created`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(i.z.a.f.f stmt, StoreEntry value) {
        if (value.id == null) {
          stmt.n.bindNull(1);
        } else {
          stmt.n.bindString(1, value.id);
        }
        // name is stored in menu_category_id and address in data; the readers use the same
        // mapping.
        if (value.name == null) {
          stmt.n.bindNull(2);
        } else {
          stmt.n.bindString(2, value.name);
        }
        if (value.address == null) {
          stmt.n.bindNull(3);
        } else {
          stmt.n.bindString(3, value.address);
        }
        stmt.n.bindLong(4, value.created);
      }
    };
    new AtomicBoolean(false);
    this._deleteAllBrands = new i.x.j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM menu_items";
        return _query;
      }
    };
  }

  /**
   * Writes all items in one transaction, rolled back if any insert throws.
   */
  public void insertAll(final StoreEntry... items) {
    this._db.b();
    this._db.c();
    try {
      this._insertionAdapter.f(items);
      this._db.j();
    } finally {
      this._db.f();
    }
  }

  /**
   * Filters on the category column, which holds the entity name field.
   */
  public List<StoreEntry> getByCategoryId(final String id) {
    final String _sql = "SELECT * FROM menu_items WHERE menu_category_id = ?";
    final i.x.h_2 _statement = i.x.h_2.e(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and "= NULL" matches no rows, so the result is empty.
    if (id == null) {
      _statement.f(_argIndex);
    } else {
      _statement.g(_argIndex, id);
    }
    this._db.b();
    final Cursor _cursor = i.x.l.b.a(this._db, _statement, false, null);
    try {
      final int _cursorIndexOfId = i.o.a.i(_cursor, "id");
      final int _cursorIndexOfMenuCategoryId = i.o.a.i(_cursor, "menu_category_id");
      final int _cursorIndexOfJson = i.o.a.i(_cursor, "data");
      final int _cursorIndexOfCreated = i.o.a.i(_cursor, "created");
      final List<StoreEntry> _result = new ArrayList<StoreEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreEntry _item;
        _item = new StoreEntry();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMenuCategoryId;
        _tmpMenuCategoryId = _cursor.getString(_cursorIndexOfMenuCategoryId);
        _item.name = _tmpMenuCategoryId;
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.address = _tmpJson;
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item.created = _tmpCreated;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Returns the first matching row or null when there is none.
   */
  public StoreEntry getById(final String id) {
    final String _sql = "SELECT * FROM menu_items WHERE id = ? LIMIT 1";
    final i.x.h_2 _statement = i.x.h_2.e(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.f(_argIndex);
    } else {
      _statement.g(_argIndex, id);
    }
    this._db.b();
    final Cursor _cursor = i.x.l.b.a(this._db, _statement, false, null);
    try {
      final int _cursorIndexOfId = i.o.a.i(_cursor, "id");
      final int _cursorIndexOfMenuCategoryId = i.o.a.i(_cursor, "menu_category_id");
      final int _cursorIndexOfJson = i.o.a.i(_cursor, "data");
      final int _cursorIndexOfCreated = i.o.a.i(_cursor, "created");
      final StoreEntry _result;
      // Only the first row is read; LIMIT 1 ensures there is no other.
      if(_cursor.moveToFirst()) {
        _result = new StoreEntry();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpMenuCategoryId;
        _tmpMenuCategoryId = _cursor.getString(_cursorIndexOfMenuCategoryId);
        _result.name = _tmpMenuCategoryId;
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result.address = _tmpJson;
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _result.created = _tmpCreated;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Deletes every menu item in one transaction and releases the statement afterwards.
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
