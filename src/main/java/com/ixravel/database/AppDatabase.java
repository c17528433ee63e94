/*
 * Declares the Room database for menu data: abstract accessors for seven DAOs that the generated
 * subclass builds lazily, a static holder read through a synchronized getter, and the step that
 * moves a version 1 file to version 2. The migration's column lists match the ones the subclass
 * creates and validates, so the schema check accepts the six menu tables it rebuilds.
 */
package com.ixravel.database;

import app.menu.dao.AllergenDao;
import app.menu.dao.IngredientDao;
import app.menu.dao.MenuCategoryDao;
import app.menu.dao.MenuDao;
import app.menu.dao.MenuItemDao;
import app.menu.dao.ModifierGroupDao;
import app.menu.dao.StoreDao;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract AllergenDao allergenDao();

    public abstract IngredientDao ingredientDao();

    public abstract MenuCategoryDao menuCategoryDao();

    public abstract MenuItemDao menuItemDao();

    public abstract ModifierGroupDao modifierGroupDao();

    /**
     * Returns a MenuDao under this name; the subclass backs it with a ModifierItemDaoImpl.
     */
    public abstract MenuDao modifierItemDao();

    public abstract StoreDao storeDao();

    /**
     * Starts null like any static reference; getInstance only reads it and never builds a
     * database.
     */
    public static AppDatabase instance;

    // Version 1 to 2: drops and recreates the menu tables.
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Each table is dropped before it is created, so the plain CREATE cannot clash with an
            // old table. Rows in these six tables are lost, and the stores table is left as it
            // was. Every column list here must stay identical to createAllTables and
            // onValidateSchema in the subclass, or the check after migration fails.
            database.execSQL("DROP TABLE IF EXISTS menu_categories");
            database.execSQL("CREATE TABLE `menu_categories` (`id` TEXT NOT NULL, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("DROP TABLE IF EXISTS menu_items");
            database.execSQL("CREATE TABLE `menu_items` (`id` TEXT NOT NULL, `menu_category_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("DROP TABLE IF EXISTS modifier_groups");
            database.execSQL("CREATE TABLE `modifier_groups` (`item_group_id` TEXT NOT NULL, `id` TEXT, `menu_item_id` TEXT, `type` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`item_group_id`))");
            database.execSQL("DROP TABLE IF EXISTS modifier_items");
            database.execSQL("CREATE TABLE `modifier_items` (`item_group_modifier_id` TEXT NOT NULL, `id` TEXT, `menu_item_id` TEXT, `modifier_group_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`item_group_modifier_id`))");
            database.execSQL("DROP TABLE IF EXISTS allergens");
            database.execSQL("CREATE TABLE `allergens` (`item_allergen_id` TEXT NOT NULL, `id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`item_allergen_id`))");
            database.execSQL("DROP TABLE IF EXISTS ingredients");
            database.execSQL("CREATE TABLE `ingredients` (`item_ingredient_id` TEXT NOT NULL, `id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`item_ingredient_id`))");
        }
    };

    /**
     * Synchronized on the class object; it returns the field as it is, null included.
     */
    public static synchronized AppDatabase getInstance() {
        return instance;
    }

}
