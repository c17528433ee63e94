/*
 * Stores and reads modifier item rows in the modifier_items table through Room. The constructor
 * builds two reusable pieces tied to the database: an insertion adapter that insertAll drives, and
 * a shared DELETE statement that deleteAll borrows. findByIds builds a fresh query on each call,
 * sized to the number of ids, and maps each result row back into a ModifierItemEntity. Each write
 * runs inside its own transaction on the given RoomDatabase.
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

import app.storage.model.ModifierItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ModifierItemDaoImpl implements MenuDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ModifierItemEntity> __insertionAdapterOfModifierItemEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ModifierItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModifierItemEntity = new EntityInsertionAdapter<ModifierItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that collides with an existing row on a primary or unique key
        // overwrites that row instead of failing, so inserting the same item again updates it.
        return "INSERT OR REPLACE INTO `modifier_items` (`item_group_modifier_id`,`id`,`menu_item_id`,`modifier_group_id`,`data`,`created`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ModifierItemEntity value) {
        // Fields are bound by their position in the column list above, 1 through 6. Each null
        // string becomes SQL NULL, while created is a primitive long and is always bound as a
        // number.
        if (value.itemGroupModifierId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.itemGroupModifierId);
        }
        if (value.id == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.id);
        }
        if (value.menuItemId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.menuItemId);
        }
        if (value.modifierGroupId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.modifierGroupId);
        }
        if (value.data == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.data);
        }
        statement.bindLong(6, value.created);
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM modifier_items";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void insertAll(ModifierItemEntity... items) {
    __db.assertNotSuspendingTransaction();
    // All items go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole batch, so none of the items stay.
    __db.beginTransaction();
    try {
      __insertionAdapterOfModifierItemEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed from the shared statement and handed back in the finally
    // block, even when the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ModifierItemEntity> findByIds(String... strings) {
    // The IN list gets one placeholder per id. For example, three ids give SELECT * FROM
    // modifier_items WHERE id IN (?,?,?), with three arguments bound at indexes 1 to 3.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM modifier_items WHERE id IN (");
    final int _inputSize = strings.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : strings) {
      // A null id is bound as NULL, and id IN (NULL) matches no row, so null entries add nothing.
      // A repeated id still yields its row only once.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before rows are read; a missing column throws
      // instead of filling the wrong field.
      final int _cursorIndexOfItemGroupModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_group_modifier_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item_id");
      final int _cursorIndexOfModifierGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier_group_id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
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
      // Closing the cursor and releasing the query in finally happens even when mapping throws; a
      // released query must not be used again.
      _cursor.close();
      _statement.release();
    }
  }
}
