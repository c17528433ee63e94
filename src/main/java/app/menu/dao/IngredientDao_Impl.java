/*
 * Implements IngredientDao on the ingredients table with Room's helpers. insertAll writes
 * MenuItemEntry fields into four string columns with INSERT OR REPLACE inside one transaction.
 * getByIds builds an IN clause sized to the input and rebuilds entries from each row. deleteAll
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.storage.model.MenuItemEntry;

public final class IngredientDao_Impl implements IngredientDao {
  public final RoomDatabase _db;

  /**
   * Prepared INSERT OR REPLACE used by insertAll; a row with a conflicting key is overwritten
   * rather than rejected.
   */
  public final EntityInsertionAdapter<MenuItemEntry> _insertionAdapter;

  /**
   * Reusable DELETE statement; acquire and release must be paired for Room to reuse it.
   */
  public final SharedSQLiteStatement _deleteAllBrands;

  public IngredientDao_Impl(RoomDatabase __db) {
    this._db = __db;
    this._insertionAdapter = new EntityInsertionAdapter<MenuItemEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ingredients` (`item_ingredient_id`,`id`,`menu_item_id`,`data`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuItemEntry value) {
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
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
      }
    };
    new AtomicBoolean(false);
    this._deleteAllBrands = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ingredients";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Inserts every item in one transaction; an exception skips setTransactionSuccessful, so
   * endTransaction rolls back the whole batch.
   */
  public void insertAll(final MenuItemEntry... items) {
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
   * The IN list is built per call because its size comes from ids.length; a null array throws
   * NullPointerException.
   */
  public List<MenuItemEntry> getByIds(final String[] ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The filter is on the id column, which bind fills from the name field, so lookups match
    // against that value.
    _stringBuilder.append(" FROM ingredients WHERE id IN (");
    final int _inputSize = ids.length;
    // Two ids give "IN (?,?)" and a statement with two argument slots.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each id at 1-based positions in array order; a null id binds NULL and matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    this._db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this._db, _statement, false, null);
    try {
      // Column indexes are resolved once per query by name; a missing column throws instead of
      // silently misreading.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ingredient_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // Rebuilds each entry with the inverse of bind's mapping, so a written entry reads back with
      // the same fields. Ids without a row are just absent, and result order follows SQLite, not
      // the input.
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
      // Cursor close and query release run even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The shared statement is acquired outside and released after the transaction, keeping it
   * reserved for the full delete.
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
