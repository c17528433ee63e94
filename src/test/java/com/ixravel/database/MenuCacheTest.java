/*
 * Checks that rows written to the Room AppDatabase cache can be read back through the DAO lookups,
 * on a database file with a fixed name under Robolectric. Before each test, open() builds the
 * database with the version 1 to 2 migration registered and main-thread queries allowed, so every
 * DAO call runs on the test thread. One test writes a raw version-1 file and then reopens it
 * through open(); the other writes one row through each DAO, reads it back and clears part of the
 * cache. close() runs after each test, so any test that reopens must leave db holding the open
 * instance.
 */
package com.ixravel.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.storage.model.ItemGroupEntry;
import app.storage.model.MenuItemEntry;
import app.storage.model.ModifierGroupEntity;
import app.storage.model.ModifierItemEntity;
import app.storage.model.StoreEntry;
import app.storage.model.SyncRecord;

/**
 * The menu cache: rows written the way SplashPresenter.cacheMenu writes them are found by the
 * queries of MenuPresenter (loadCachedMenu, showSearchResult) and MenuItemLoader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuCacheTest {

    /**
     * Set by open() before each test and by any test that reopens, and closed by close() after
     * each test.
     */
    private AppDatabase db;

    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        // The file name is the package name with dots replaced by underscores, plus "_db". The
        // migration test rebuilds this same name, so the two must change together.
        // allowMainThreadQueries is needed because Room rejects queries on the main thread, which
        // is the thread the test runs on.
        db = Room.databaseBuilder(app, AppDatabase.class, app.getPackageName().replace(".", "_") + "_db")
                .addMigrations(AppDatabase.migration1To2)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void versionOneFileIsMigratedToTheCurrentSchema() {
        // Closes the instance from @Before so its file can be deleted and rewritten underneath it.
        db.close();
        Application app = RuntimeEnvironment.getApplication();
        String name = app.getPackageName().replace(".", "_") + "_db";
        // Deletes any file left by an earlier open, so the version-1 tables below are created on
        // an empty file.
        app.deleteDatabase(name);
        SQLiteDatabase old = app.openOrCreateDatabase(name, 0, null);
        old.execSQL("CREATE TABLE menu_categories (id TEXT PRIMARY KEY, json TEXT)");
        old.execSQL("CREATE TABLE stores (`id` TEXT NOT NULL, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
        // Stamping user_version 1 makes Room see a version-1 file and run migration1To2 when the
        // first DAO call opens it.
        old.setVersion(1);
        old.close();

        // Reassigns db, so the @After close() closes this reopened instance and not the one closed
        // above.
        open();
        SyncRecord category = new SyncRecord();
        category.id = "c1";
        db.menuCategoryDao().insertAll(category);
        // Inserting and reading back through the DAO only passes if the migrated file matches the
        // schema Room expects.
        assertEquals("c1", db.menuCategoryDao().getAll().get(0).id);
    }

    @Test
    public void splashWrittenMenuIsReadByMenuQueries() {
        // SplashPresenter.cacheMenu
        SyncRecord category = new SyncRecord();
        category.id = "c1";
        category.payload = "{\"id\":\"c1\"}";
        db.menuCategoryDao().insertAll(category);
        StoreEntry item = new StoreEntry();
        item.id = "i1";
        // The item's name holds the category id. It is the only field set to "c1", and
        // getByCategoryId is later expected to find this item by that id.
        item.name = category.id;
        item.address = "{\"id\":\"i1\"}";
        db.menuItemDao().insertAll(item);
        ItemGroupEntry allergen = new ItemGroupEntry();
        allergen.itemGroupModifierId = "a1";
        allergen.id = "a1";
        // This DAO's JSON goes in modifierGroupId, and the read-back check reads the same field.
        allergen.modifierGroupId = "{\"id\":\"a1\"}";
        db.allergenDao().insertAll(allergen);
        MenuItemEntry ingredient = new MenuItemEntry();
        ingredient.id = "g1";
        ingredient.name = "g1";
        ingredient.imageUrl = "{\"id\":\"g1\"}";
        db.ingredientDao().insertAll(ingredient);
        ModifierGroupEntity group = new ModifierGroupEntity();
        group.id = "m1";
        group.itemGroupId = "m1";
        // type is the only non-text value written, and it is read back as the int 1.
        group.type = 1;
        group.data = "{\"id\":\"m1\"}";
        db.modifierGroupDao().insertAll(group);
        ModifierItemEntity modifier = new ModifierItemEntity();
        modifier.id = "x1";
        modifier.itemGroupModifierId = "x1";
        modifier.data = "{\"id\":\"x1\"}";
        db.modifierItemDao().insertAll(modifier);

        // SplashPresenter.loadMenu / MenuPresenter.loadCachedMenu
        assertTrue(db.menuCategoryDao().hasAny());
        List<SyncRecord> categories = db.menuCategoryDao().getAll();
        assertEquals("{\"id\":\"c1\"}", categories.get(0).payload);
        assertEquals("{\"id\":\"i1\"}", db.menuItemDao().getByCategoryId(categories.get(0).id).get(0).address);
        // MenuPresenter.showSearchResult and MenuItemLoader.run
        assertEquals("{\"id\":\"i1\"}", db.menuItemDao().getById("i1").address);
        // A lookup for an id with no row returns null instead of throwing.
        assertNull(db.menuItemDao().getById("i2"));
        // "a2" has no row, so only one entry comes back, at index 0.
        assertEquals("{\"id\":\"a1\"}", db.allergenDao().getByIds(new String[]{"a1", "a2"}).get(0).modifierGroupId);
        assertEquals("{\"id\":\"g1\"}", db.ingredientDao().getByIds(new String[]{"g1"}).get(0).imageUrl);
        ModifierGroupEntity readGroup = db.modifierGroupDao().getByIds(new String[]{"m1"}).get(0);
        assertEquals(1, readGroup.type);
        assertEquals("{\"id\":\"m1\"}", readGroup.data);
        assertEquals("{\"id\":\"x1\"}", db.modifierItemDao().findByIds("x1").get(0).data);

        // SplashPresenter.loadMenu clears the stale cache through every DAO
        db.menuCategoryDao().deleteAll();
        // Only the category, menu item and store tables are cleared here. The checks below show
        // the categories are gone and the lookup that found "i1" now gives an empty list.
        db.menuItemDao().deleteAll();
        db.storeDao().deleteAll();
        assertTrue(!db.menuCategoryDao().hasAny());
        assertTrue(db.menuItemDao().getByCategoryId("c1").isEmpty());
    }
}
