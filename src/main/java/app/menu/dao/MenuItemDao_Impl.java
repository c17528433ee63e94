/*
 * Implements MenuItemDao on the menu_items table using Room's helpers. insertAll writes StoreEntry
 * fields with INSERT OR REPLACE inside one transaction. Two read paths share the same column
 * mapping: a list filtered by menu_category_id, and a single row looked up by id that returns null
 * when absent. deleteAll empties the table through a shared statement. Cursors and pooled
 * statements are released in finally blocks.
 */
package app.menu.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.storage.model.StoreEntry;

public final class MenuItemDao_Impl implements MenuItemDao {
  public final RoomDatabase _db;

  /**
   * Prepared INSERT OR REPLACE used by insertAll; a row with a conflicting key is overwritten.
   */
  public final EntityInsertionAdapter<StoreEntry> _insertionAdapter;

  /**
   * Reusable DELETE statement; it must be released after each acquire so Room can reuse it.
   */
  public final SharedSQLiteStatement _deleteAllBrands;

  public MenuItemDao_Impl(RoomDatabase __db) {
    this._db = __db;
    this._insertionAdapter = new EntityInsertionAdapter<StoreEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `menu_items` (`id`,`menu_category_id`,`data`,`created`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreEntry value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.address);
        }
        stmt.bindLong(4, value.created);
      }
    };
    new AtomicBoolean(false);
    this._deleteAllBrands = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_items";
        return _query;
      }
    };
  }

  /**
   * Writes the whole batch in one transaction; an exception rolls back every item.
   */
  public void insertAll(final StoreEntry... items) {
    this._db.assertNotSuspendingTransaction();
    this._db.beginTransaction();
    try {
      this._insertionAdapter.insert(items);
      this._db.setTransactionSuccessful();
    } finally {
      this._db.endTransaction();
    }
  }

  /**
   * Filters on menu_category_id, the column bind fills from name. A null id binds NULL, and since
   * "= NULL" is never true in SQL, it returns an empty list.
   */
  public List<StoreEntry> getByCategoryId(final String id) {
    final String _sql = "SELECT * FROM menu_items WHERE menu_category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this._db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this._db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_category_id");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final List<StoreEntry> _result = new ArrayList<StoreEntry>(_cursor.getCount());
      // Reads back with the inverse mapping: menu_category_id into name and data into address. An
      // unmatched category gives an empty list.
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
      // Releases the cursor and the pooled query even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LIMIT 1 keeps at most one row. If no row matches, including a null id, the result is null
   * rather than an empty entry.
   */
  public StoreEntry getById(final String id) {
    final String _sql = "SELECT * FROM menu_items WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this._db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this._db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_category_id");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final StoreEntry _result;
      // moveToFirst is false on an empty cursor, which selects the null branch.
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
      _statement.release();
    }
  }

  /**
   * Acquires the shared statement before the transaction and releases it only after
   * endTransaction.
   */
  public void deleteAll() {
    this._db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this._deleteAllBrands.acquire();
    this._db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this._db.setTransactionSuccessful();
    } finally {
      this._db.endTransaction();
      this._deleteAllBrands.release(_stmt);
    }
  }
}
