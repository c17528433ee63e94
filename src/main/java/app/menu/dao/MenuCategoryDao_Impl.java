package app.menu.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.storage.model.SyncRecord;

/**
 * Reads and writes the menu_categories table of id, payload and timestamp rows.
 */
public final class MenuCategoryDao_Impl implements MenuCategoryDao {
  public final i.x.f _db;

  public final i.x.b<SyncRecord> _insertionAdapter;

  public final i.x.j_2 _deleteAllBrands;

  public MenuCategoryDao_Impl(i.x.f __db) {
    this._db = __db;
    this._insertionAdapter = new i.x.b<SyncRecord>(__db) {
      @Override
      public String c() {
        // Writing a category with an existing key replaces the stored row.
        return "INSERT OR REPLACE INTO `menu_categories` (`id`,`data`,`created`) VALUES (?,?,?)";
      }

      @Override
      public void e(i.z.a.f.f stmt, SyncRecord value) {
        if (value.id == null) {
          stmt.n.bindNull(1);
        } else {
          stmt.n.bindString(1, value.id);
        }
        if (value.payload == null) {
          stmt.n.bindNull(2);
        } else {
          stmt.n.bindString(2, value.payload);
        }
        // The timestamp is a primitive, so it is always bound and never NULL.
        stmt.n.bindLong(3, value.updated);
      }
    };
    new AtomicBoolean(false);
    this._deleteAllBrands = new i.x.j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM menu_categories";
        return _query;
      }
    };
  }

  /**
   * Writes all categories in one transaction; nothing is kept if any insert fails.
   */
  public void insertAll(final SyncRecord... categories) {
    this._db.b();
    this._db.c();
    try {
      this._insertionAdapter.f(categories);
      this._db.j();
    } finally {
      this._db.f();
    }
  }

  /**
   * Returns every stored category; an empty table gives an empty list, not null.
   */
  public List<SyncRecord> getAll() {
    final String _sql = "SELECT * FROM menu_categories";
    final i.x.h_2 _statement = i.x.h_2.e(_sql, 0);
    this._db.b();
    final Cursor _cursor = i.x.l.b.a(this._db, _statement, false, null);
    try {
      final int _cursorIndexOfId = i.o.a.i(_cursor, "id");
      final int _cursorIndexOfPayload = i.o.a.i(_cursor, "data");
      final int _cursorIndexOfUpdated = i.o.a.i(_cursor, "created");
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
      _statement.h();
    }
  }

  public void deleteAll() {
    this._db.b();
    final i.z.a.f.f _stmt = this._deleteAllBrands.a();
    this._db.c();
    try {
      _stmt.a();
      this._db.j();
    } finally {
      this._db.f();
      // The delete statement is handed back after use so it can be reused.
      this._deleteAllBrands.d(_stmt);
    }
  }

  /**
   * EXISTS yields 1 or 0, so only the first column of the first row is read.
   */
  public boolean hasAny() {
    final String _sql = "SELECT EXISTS(SELECT * FROM menu_categories)";
    final i.x.h_2 _statement = i.x.h_2.e(_sql, 0);
    this._db.b();
    final Cursor _cursor = i.x.l.b.a(this._db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // No row at all is treated as empty.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }
}
