/*
 * Builds and checks the SQLite file behind the menu database and hands out its DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates seven tables on a new file,
 * records a schema hash, sets up the invalidation tracker on open, and after migrations compares
 * every table against an expected layout. createInvalidationTracker names the same seven tables
 * for change notices, and clearAllTables empties them in one transaction. Each DAO getter builds
 * its object once per database instance with double-checked locking on this. The table definitions
 * repeat across the create, drop, validate, clear and tracker lists and must stay in step.
 */
package com.ixravel.database;

import android.content.Context;

import app.menu.dao.AllergenDao;
import app.menu.dao.AllergenDao_Impl;
import app.menu.dao.IngredientDao;
import app.menu.dao.IngredientDao_Impl;
import app.menu.dao.MenuCategoryDao;
import app.menu.dao.MenuCategoryDao_Impl;
import app.menu.dao.MenuDao;
import app.menu.dao.MenuItemDao;
import app.menu.dao.MenuItemDao_Impl;
import app.menu.dao.ModifierGroupDao;
import app.menu.dao.ModifierGroupDao_Impl;
import app.menu.dao.ModifierItemDaoImpl;
import app.menu.dao.StoreDao;
import app.menu.dao.StoreDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is written at most once, inside its getter's synchronized
  // block. Because the field is volatile, the getter's unlocked first read sees a fully
  // constructed object even when another thread set it.
  public volatile MenuCategoryDao menuCategoryDao;

  public volatile MenuItemDao menuItemDao;

  public volatile ModifierGroupDao modifierGroupDao;

  public volatile MenuDao menuDao;

  public volatile IngredientDao ingredientDao;

  public volatile AllergenDao allergenDao;

  public volatile StoreDao storeDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) declares schema version 2, the version the 1-to-2 migration reaches. On open,
    // RoomOpenHelper compares the hash stored in room_master_table with the strings passed after
    // this delegate. On a fresh file it calls createAllTables, and when moving up from an older
    // version it runs the registered migrations and then onValidateSchema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement do nothing for a table the file already has. The NOT
        // NULL and PRIMARY KEY choices here are the ones onValidateSchema expects, column for
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_categories` (`id` TEXT NOT NULL, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_items` (`id` TEXT NOT NULL, `menu_category_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Rows are keyed by item_group_id. id and menu_item_id are nullable and have no
        // constraint, so one id may appear in many rows with different item_group_id values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `modifier_groups` (`item_group_id` TEXT NOT NULL, `id` TEXT, `menu_item_id` TEXT, `type` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`item_group_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `modifier_items` (`item_group_modifier_id` TEXT NOT NULL, `id` TEXT, `menu_item_id` TEXT, `modifier_group_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`item_group_modifier_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ingredients` (`item_ingredient_id` TEXT NOT NULL, `id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`item_ingredient_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `allergens` (`item_allergen_id` TEXT NOT NULL, `id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`item_allergen_id`))");
        // stores is keyed by its own id, like menu_categories and menu_items. The four tables
        // above key on a separate column and keep id nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stores` (`id` TEXT NOT NULL, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds one row, id 42, whose identity_hash must equal the hash
        // RoomOpenHelper was built with. INSERT OR REPLACE overwrites that row rather than adding
        // a second one when this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c762b9e90ef36678120d18d49a03da8')");
      }

      // Used by Room only for a destructive migration, which this database does not enable.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `menu_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_items`");
        _db.execSQL("DROP TABLE IF EXISTS `modifier_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `modifier_items`");
        _db.execSQL("DROP TABLE IF EXISTS `ingredients`");
        _db.execSQL("DROP TABLE IF EXISTS `allergens`");
        _db.execSQL("DROP TABLE IF EXISTS `stores`");
      }

      // Runs after the tables are created; nothing is needed beyond what createAllTables already
      // did.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      // Hands the opened file to the database and its invalidation tracker.
      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the column name, its SQLite type, whether it is NOT NULL, its position
        // in the primary key (0 means not part of the key) and a default value, null here. For
        // menu_categories, id is TEXT, NOT NULL and the first key column (true, 1). data is
        // nullable TEXT (false, 0). created is INTEGER NOT NULL outside the key (true, 0).
        final HashMap<String, TableInfo.Column> _columnsMenuCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsMenuCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMenuCategories.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsMenuCategories.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuCategories = new TableInfo("menu_categories", _columnsMenuCategories, _foreignKeysMenuCategories, _indicesMenuCategories);
        // TableInfo.read builds the same kind of description from the table as it exists in the
        // open file. equals compares columns, foreign keys and indices, so the empty sets above
        // require the table to have no foreign keys and no indices.
        final TableInfo _existingMenuCategories = TableInfo.read(_db, "menu_categories");
        if (! _infoMenuCategories.equals(_existingMenuCategories)) {
          // The first mismatch returns at once, so later tables go unchecked. The message names
          // the table and its entity class and prints the expected and found layouts. A false
          // result makes Room refuse to open the database.
          return new RoomOpenHelper.ValidationResult(false, "menu_categories(com.ixravel.database.models.MenuCategoryDb).\n"
                  + " Expected:\n" + _infoMenuCategories + "\n"
                  + " Found:\n" + _existingMenuCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuItems = new HashMap<String, TableInfo.Column>(4);
        _columnsMenuItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMenuItems.put("menu_category_id", new TableInfo.Column("menu_category_id", "TEXT", false, 0, null, 1));
        _columnsMenuItems.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsMenuItems.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuItems = new TableInfo("menu_items", _columnsMenuItems, _foreignKeysMenuItems, _indicesMenuItems);
        final TableInfo _existingMenuItems = TableInfo.read(_db, "menu_items");
        if (! _infoMenuItems.equals(_existingMenuItems)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_items(com.ixravel.database.models.MenuItemDb).\n"
                  + " Expected:\n" + _infoMenuItems + "\n"
                  + " Found:\n" + _existingMenuItems);
        }
        // modifier_groups expects five columns: item_group_id as the only key column; id,
        // menu_item_id and data as nullable TEXT; and type as INTEGER NOT NULL. A file where type
        // allows null fails this check.
        final HashMap<String, TableInfo.Column> _columnsModifierGroups = new HashMap<String, TableInfo.Column>(5);
        _columnsModifierGroups.put("item_group_id", new TableInfo.Column("item_group_id", "TEXT", true, 1, null, 1));
        _columnsModifierGroups.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsModifierGroups.put("menu_item_id", new TableInfo.Column("menu_item_id", "TEXT", false, 0, null, 1));
        _columnsModifierGroups.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsModifierGroups.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModifierGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModifierGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModifierGroups = new TableInfo("modifier_groups", _columnsModifierGroups, _foreignKeysModifierGroups, _indicesModifierGroups);
        final TableInfo _existingModifierGroups = TableInfo.read(_db, "modifier_groups");
        if (! _infoModifierGroups.equals(_existingModifierGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "modifier_groups(com.ixravel.database.models.ModifierGroupDb).\n"
                  + " Expected:\n" + _infoModifierGroups + "\n"
                  + " Found:\n" + _existingModifierGroups);
        }
        // modifier_items expects six columns, keyed by item_group_modifier_id, with created as the
        // only other NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsModifierItems = new HashMap<String, TableInfo.Column>(6);
        _columnsModifierItems.put("item_group_modifier_id", new TableInfo.Column("item_group_modifier_id", "TEXT", true, 1, null, 1));
        _columnsModifierItems.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsModifierItems.put("menu_item_id", new TableInfo.Column("menu_item_id", "TEXT", false, 0, null, 1));
        _columnsModifierItems.put("modifier_group_id", new TableInfo.Column("modifier_group_id", "TEXT", false, 0, null, 1));
        _columnsModifierItems.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsModifierItems.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModifierItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModifierItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModifierItems = new TableInfo("modifier_items", _columnsModifierItems, _foreignKeysModifierItems, _indicesModifierItems);
        final TableInfo _existingModifierItems = TableInfo.read(_db, "modifier_items");
        if (! _infoModifierItems.equals(_existingModifierItems)) {
          return new RoomOpenHelper.ValidationResult(false, "modifier_items(com.ixravel.database.models.ModifierItemDb).\n"
                  + " Expected:\n" + _infoModifierItems + "\n"
                  + " Found:\n" + _existingModifierItems);
        }
        // ingredients and allergens share one shape: a key column, then nullable id, menu_item_id
        // and data.
        final HashMap<String, TableInfo.Column> _columnsIngredients = new HashMap<String, TableInfo.Column>(4);
        _columnsIngredients.put("item_ingredient_id", new TableInfo.Column("item_ingredient_id", "TEXT", true, 1, null, 1));
        _columnsIngredients.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsIngredients.put("menu_item_id", new TableInfo.Column("menu_item_id", "TEXT", false, 0, null, 1));
        _columnsIngredients.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIngredients = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIngredients = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIngredients = new TableInfo("ingredients", _columnsIngredients, _foreignKeysIngredients, _indicesIngredients);
        final TableInfo _existingIngredients = TableInfo.read(_db, "ingredients");
        if (! _infoIngredients.equals(_existingIngredients)) {
          return new RoomOpenHelper.ValidationResult(false, "ingredients(com.ixravel.database.models.IngredientDb).\n"
                  + " Expected:\n" + _infoIngredients + "\n"
                  + " Found:\n" + _existingIngredients);
        }
        final HashMap<String, TableInfo.Column> _columnsAllergens = new HashMap<String, TableInfo.Column>(4);
        _columnsAllergens.put("item_allergen_id", new TableInfo.Column("item_allergen_id", "TEXT", true, 1, null, 1));
        _columnsAllergens.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsAllergens.put("menu_item_id", new TableInfo.Column("menu_item_id", "TEXT", false, 0, null, 1));
        _columnsAllergens.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllergens = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllergens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllergens = new TableInfo("allergens", _columnsAllergens, _foreignKeysAllergens, _indicesAllergens);
        final TableInfo _existingAllergens = TableInfo.read(_db, "allergens");
        if (! _infoAllergens.equals(_existingAllergens)) {
          return new RoomOpenHelper.ValidationResult(false, "allergens(com.ixravel.database.models.AllergenDb).\n"
                  + " Expected:\n" + _infoAllergens + "\n"
                  + " Found:\n" + _existingAllergens);
        }
        // stores is checked last. It is the one table the 1-to-2 migration does not rebuild, so on
        // an upgraded file this check sees whatever stores table the file already held.
        final HashMap<String, TableInfo.Column> _columnsStores = new HashMap<String, TableInfo.Column>(3);
        _columnsStores.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStores.put("menu_item_id", new TableInfo.Column("menu_item_id", "TEXT", false, 0, null, 1));
        _columnsStores.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStores = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStores = new TableInfo("stores", _columnsStores, _foreignKeysStores, _indicesStores);
        final TableInfo _existingStores = TableInfo.read(_db, "stores");
        if (! _infoStores.equals(_existingStores)) {
          return new RoomOpenHelper.ValidationResult(false, "stores(com.ixravel.database.models.StoreDb).\n"
                  + " Expected:\n" + _infoStores + "\n"
                  + " Found:\n" + _existingStores);
        }
        // Reached only when all seven tables matched; the null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1c762b9e90ef36678120d18d49a03da8", "62d2ecdfb8ded2448ee20abe3d7d423b");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The check runs before any helper is built, so a missing context fails here rather than when
    // the file is first opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configuration's name becomes the file name, and SupportSQLiteOpenHelper treats a null
    // name as an in-memory database. The callback is the RoomOpenHelper above, so every create,
    // upgrade and open event passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete helper. The file itself is opened
    // later, on first access to a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow table, and no views depend on these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These seven names are the tables whose writes notify observers; a table left off this list
    // would change without telling them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "menu_categories","menu_items","modifier_groups","modifier_items","ingredients","allergens","stores");
  }

  // Empties every table in one transaction.
  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when called on the main thread unless the database allows
    // main-thread queries, because the deletes below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction. If any of them throws, setTransactionSuccessful
      // is skipped and endTransaction in finally rolls back, so the tables are either all emptied
      // or all left as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `menu_categories`");
      _db.execSQL("DELETE FROM `menu_items`");
      _db.execSQL("DELETE FROM `modifier_groups`");
      _db.execSQL("DELETE FROM `modifier_items`");
      _db.execSQL("DELETE FROM `ingredients`");
      _db.execSQL("DELETE FROM `allergens`");
      _db.execSQL("DELETE FROM `stores`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public AllergenDao allergenDao() {
    // The fast path takes no lock once the field is set. If two threads arrive while it is null,
    // both enter synchronized(this) in turn: the first builds the DAO, and the second finds it
    // non-null on the inner check and returns the same object.
    if (allergenDao != null) {
      return allergenDao;
    } else {
      synchronized(this) {
        if(allergenDao == null) {
          allergenDao = new AllergenDao_Impl(this);
        }
        return allergenDao;
      }
    }
  }

  @Override
  public IngredientDao ingredientDao() {
    // Same double-checked pattern as allergenDao: one IngredientDao_Impl per database, created on
    // the first call.
    if (ingredientDao != null) {
      return ingredientDao;
    } else {
      synchronized(this) {
        if(ingredientDao == null) {
          ingredientDao = new IngredientDao_Impl(this);
        }
        return ingredientDao;
      }
    }
  }

  @Override
  public MenuCategoryDao menuCategoryDao() {
    // One MenuCategoryDao_Impl per database, built on the first call under the lock on this.
    if (menuCategoryDao != null) {
      return menuCategoryDao;
    } else {
      synchronized(this) {
        if(menuCategoryDao == null) {
          menuCategoryDao = new MenuCategoryDao_Impl(this);
        }
        return menuCategoryDao;
      }
    }
  }

  @Override
  public MenuItemDao menuItemDao() {
    // Built once on the first call; later calls return the cached field without locking.
    if (menuItemDao != null) {
      return menuItemDao;
    } else {
      synchronized(this) {
        if(menuItemDao == null) {
          menuItemDao = new MenuItemDao_Impl(this);
        }
        return menuItemDao;
      }
    }
  }

  @Override
  public ModifierGroupDao modifierGroupDao() {
    // The inner null check inside the lock stops a thread that waited for the lock from building a
    // second ModifierGroupDao_Impl.
    if (modifierGroupDao != null) {
      return modifierGroupDao;
    } else {
      synchronized(this) {
        if(modifierGroupDao == null) {
          modifierGroupDao = new ModifierGroupDao_Impl(this);
        }
        return modifierGroupDao;
      }
    }
  }

  @Override
  public MenuDao modifierItemDao() {
    // Caches a ModifierItemDaoImpl in the menuDao field and returns it as a MenuDao.
    if (menuDao != null) {
      return menuDao;
    } else {
      synchronized(this) {
        if(menuDao == null) {
          menuDao = new ModifierItemDaoImpl(this);
        }
        return menuDao;
      }
    }
  }

  @Override
  public StoreDao storeDao() {
    // Same lazy, once-per-database construction, here for StoreDaoImpl.
    if (storeDao != null) {
      return storeDao;
    } else {
      synchronized(this) {
        if(storeDao == null) {
          storeDao = new StoreDaoImpl(this);
        }
        return storeDao;
      }
    }
  }
}
