/*
 * Implements ModifierGroupDao on the modifier_groups table with Room's helpers. insertAll writes
 * four string columns and one integer type column using INSERT OR REPLACE inside one transaction.
 * getByIds builds an IN clause sized to the id array and maps rows back into entities. deleteAll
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

import app.storage.model.ModifierGroupEntity;

public final class ModifierGroupDao_Impl implements ModifierGroupDao {
  public final RoomDatabase _db;

  /**
   * Prepared INSERT OR REPLACE used by insertAll; a conflicting key overwrites the existing row.
   */
  public final EntityInsertionAdapter<ModifierGroupEntity> _insertionAdapter;

  public final SharedSQLiteStatement _deleteAllBrands;

  public ModifierGroupDao_Impl(RoomDatabase __db) {
    this._db = __db;
    this._insertionAdapter = new EntityInsertionAdapter<ModifierGroupEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `modifier_groups` (`item_group_id`,`id`,`menu_item_id`,`type`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModifierGroupEntity value) {
        if (value.itemGroupId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.itemGroupId);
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
        stmt.bindLong(4, value.type);
        if (value.data == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.data);
        }
      }
    };
    new AtomicBoolean(false);
    this._deleteAllBrands = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM modifier_groups";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Inserts every entity in one transaction; if one fails, none are kept.
   */
  public void insertAll(final ModifierGroupEntity... modifiers) {
    this._db.assertNotSuspendingTransaction();
    this._db.beginTransaction();
    try {
      this._insertionAdapter.insert(modifiers);
      this._db.setTransactionSuccessful();
    } finally {
      this._db.endTransaction();
    }
  }

  /**
   * The placeholder list depends on ids.length, so the SQL is built per call; a null array throws
   * NullPointerException.
   */
  public List<ModifierGroupEntity> getByIds(final String[] ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM modifier_groups WHERE id IN (");
    final int _inputSize = ids.length;
    // Four ids give "IN (?,?,?,?)" and four argument slots on the acquired statement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids at 1-based positions; a null element binds NULL and matches nothing.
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
      final int _cursorIndexOfItemGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_group_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // Each row maps back field-for-field, including the integer type. Order follows SQLite, and
      // ids with no row are omitted.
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
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.type = _tmpType;
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item_1.data = _tmpData;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The shared statement is held across the whole transaction and released afterwards.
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
