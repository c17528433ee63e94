/*
 * Implements AllergenDao on the allergens table using Room's low-level helpers. Inserts go through
 * one insertion adapter that writes four string columns with INSERT OR REPLACE. Lookups build an
 * IN clause sized to the id array and map each cursor row back into an ItemGroupEntry. deleteAll
 * runs a shared DELETE statement. Writes run inside a transaction on the shared RoomDatabase, and
 * each query or pooled statement is released in a finally block.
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

import app.storage.model.ItemGroupEntry;

public final class AllergenDao_Impl implements AllergenDao {
  public final RoomDatabase _db;

  /**
   * Prepared insert used by insertAll; on a conflicting key it replaces the existing row instead
   * of failing.
   */
  public final EntityInsertionAdapter<ItemGroupEntry> _insertionAdapter;

  /**
   * Reusable DELETE statement; each acquire must be paired with a release so Room can hand the
   * same compiled statement out again.
   */
  public final SharedSQLiteStatement _deleteAllBrands;

  public AllergenDao_Impl(RoomDatabase __db) {
    this._db = __db;
    this._insertionAdapter = new EntityInsertionAdapter<ItemGroupEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `allergens` (`item_allergen_id`,`id`,`menu_item_id`,`data`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemGroupEntry value) {
        if (value.itemGroupModifierId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.itemGroupModifierId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.menuItemId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.menuItemId);
        }
        if (value.modifierGroupId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.modifierGroupId);
        }
      }
    };
    new AtomicBoolean(false);
    this._deleteAllBrands = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM allergens";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Runs the whole batch in one transaction, so either every entry is written or none are. If the
   * insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
   */
  public void insertAll(final ItemGroupEntry... allergens) {
    this._db.assertNotSuspendingTransaction();
    this._db.beginTransaction();
    try {
      this._insertionAdapter.insert(allergens);
      this._db.setTransactionSuccessful();
    } finally {
      this._db.endTransaction();
    }
  }

  /**
   * Builds the SQL per call because the placeholder count depends on ids.length. A null array
   * throws NullPointerException here.
   */
  public List<ItemGroupEntry> getByIds(final String[] ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM allergens WHERE id IN (");
    final int _inputSize = ids.length;
    // For three ids this yields "... WHERE id IN (?,?,?)", and the statement is acquired with
    // exactly three argument slots.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholders are 1-based, so the first id binds at index 1. A null id binds NULL, which by
    // SQL rules matches no row.
    int _argIndex = 1;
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
      // Columns are looked up by name, so a table missing any of them throws here instead of
      // reading the wrong data.
      final int _cursorIndexOfItemGroupModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_allergen_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item_id");
      final int _cursorIndexOfModifierGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // Each row becomes a new entry using the same column mapping as bind, so reads mirror
      // writes. Rows arrive in SQLite's order, not the order of ids, and an id with no row is
      // simply absent.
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
      // Closing the cursor and returning the query to Room's pool happen even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Acquires the shared statement before the transaction starts and releases it only after the
   * transaction ends, so it stays exclusive for the whole delete.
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
