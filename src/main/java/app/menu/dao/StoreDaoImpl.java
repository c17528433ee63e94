/*
 * Empties the stores table with one reusable DELETE statement, run inside a transaction.
 */
package app.menu.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDaoImpl implements StoreDao {
  public final RoomDatabase __db;

  // Compiled once and shared across deleteAll calls.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StoreDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stores";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement goes back in finally, after the transaction ends, even if the delete throws;
    // without a successful mark, endTransaction rolls the delete back.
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
}
