package app.menu.dao;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDaoImpl implements StoreDao {
  public final i.x.f __db;

  public final i.x.j_2 __preparedStmtOfDeleteAll;

  public StoreDaoImpl(i.x.f __db) {
    this.__db = __db;
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new i.x.j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM stores";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  // Deletes every store row in a single transaction and always returns the statement.
  public void deleteAll() {
    __db.b();
    final i.z.a.f.f _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.a();
      __db.j();
    } finally {
      __db.f();
      __preparedStmtOfDeleteAll.d(_stmt);
    }
  }
}
