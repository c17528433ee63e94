/*
 * Implements MenuCategoryDao on the menu_categories table with Room's helpers. insertAll writes
 * the id, payload and updated time with INSERT OR REPLACE inside one transaction. getAll reads
 * every row back into SyncRecord objects, and hasAny asks SQLite whether any row exists. deleteAll
 * empties the table through a shared statement. Cursors and pooled statements are released in
 * finally blocks.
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

import app.storage.model.SyncRecord;

public final class MenuCategoryDao_Impl implements MenuCategoryDao {
  public final RoomDatabase _db;

  /**
   * Prepared INSERT OR REPLACE used by insertAll; a conflicting key overwrites the stored row.
   */
  public final EntityInsertionAdapter<SyncRecord> _insertionAdapter;

  public final SharedSQLiteStatement _deleteAllBrands;

  public MenuCategoryDao_Impl(RoomDatabase __db) {
    this._db = __db;
    this._insertionAdapter = new EntityInsertionAdapter<SyncRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `menu_categories` (`id`,`data`,`created`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncRecord value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.payload == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.payload);
        }
        stmt.bindLong(3, value.updated);
      }
    };
    new AtomicBoolean(false);
    this._deleteAllBrands = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_categories";
        return _query;
      }
    };
  }

  /**
   * One transaction per batch; if any insert throws, the whole batch rolls back.
   */
  public void insertAll(final SyncRecord... categories) {
    this._db.assertNotSuspendingTransaction();
    this._db.beginTransaction();
    try {
      this._insertionAdapter.insert(categories);
      this._db.setTransactionSuccessful();
    } finally {
      this._db.endTransaction();
    }
  }

  public List<SyncRecord> getAll() {
    final String _sql = "SELECT * FROM menu_categories";
    // No bound arguments, so the query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this._db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this._db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      // Reads rows in SQLite's order; an empty table yields an empty list, not null.
      final List<SyncRecord> _result = new ArrayList<SyncRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncRecord _item;
        _item = new SyncRecord();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpPayload;
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        _item.payload = _tmpPayload;
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        _item.updated = _tmpUpdated;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Keeps the shared statement acquired for the full transaction and releases it after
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

  public boolean hasAny() {
    // EXISTS returns a single row holding 1 or 0, so only the first column of the first row is
    // read.
    final String _sql = "SELECT EXISTS(SELECT * FROM menu_categories)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this._db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this._db, _statement, false, null);
    try {
      final boolean _result;
      // A value of 1 gives true; 0 or an unexpected empty cursor gives false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
