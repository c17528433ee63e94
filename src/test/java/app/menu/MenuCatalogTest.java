/*
 * Opens the main screen, waits for the menu to show, then drives the menu presenter through three
 * loads. First, a cached time of zero forces a fetch that replaces the Room rows, so a planted row
 * disappears and categories, items, modifier groups and modifier items are written. Next, an item
 * edited only in Room shows up in the rebuilt menu, which shows no fetch took place. Last,
 * choosing store "3" and reloading leaves an item out of the first category.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.session.OrderCache;
import app.storage.model.StoreEntry;
import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.MenuRun;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The menu screen's loader: the CDN menu file goes into Room, and the menu is rebuilt from Room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuCatalogTest {

    @Test
    public void menuFileIsKeptInRoomAndTheMenuIsRebuiltFromIt() throws Exception {
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Classic Burger") != null);
        MenuPresenter presenter = (MenuPresenter) main.menuFragment.presenter;
        AppDatabase db = AppDatabase.getInstance();

        // a copy older than five minutes is dropped and the file is fetched again
        StoreEntry stale = new StoreEntry();
        stale.id = "999";
        stale.name = "1";
        stale.address = "{}";
        db.menuItemDao().insertAll(stale);
        // Zero as the cached time makes the stored copy older than any freshness window, so the
        // next showDialog has to fetch.
        OrderCache.getInstance().preferences.edit().putLong("MenuCached", 0).apply();
        presenter.showDialog(null, null);
        // Both conditions are needed: the timestamp shows the fetch finished, and item 303 shows
        // the new rows are written, not only the time.
        MenuRun.await(() -> OrderCache.getInstance().getMenuCached() > 0 && db.menuItemDao().getById("303") != null);
        // The planted row 999 disappearing shows that old rows are cleared before the file is
        // stored rather than merged with it.
        assertNull(db.menuItemDao().getById("999"));
        assertEquals(3, db.menuCategoryDao().getAll().size());
        assertEquals("Double Burger", item(db, "103").getName("en-us"));
        assertEquals(1, db.modifierGroupDao().getByIds(new String[]{"10"}).get(0).type);
        assertTrue(db.modifierItemDao().findByIds("10302").get(0).data.contains("35.0"));

        // a fresh copy is read from Room, not fetched
        StoreEntry chicken = db.menuItemDao().getById("102");
        // Only the stored JSON text changes, so the new name can appear only if the menu is
        // rebuilt from Room.
        chicken.address = chicken.address.replace("Chicken Burger", "Chicken Wrap");
        db.menuItemDao().insertAll(chicken);
        presenter.showDialog(null, null);
        // idle runs the queued main-looper work so that the presenter's categories are updated
        // before they are read.
        MenuRun.idle();
        assertEquals(List.of("Classic Burger", "Chicken Wrap", "Double Burger"), names(presenter.getCategories().get(0)));
        assertEquals(3, OrderCache.getInstance().getMenuCategories().size());

        // rebuilt for the chosen branch: an item the branch does not sell is left out
        Store diriyah = new Store();
        diriyah.setId("3");
        OrderCache.getInstance().setOrderStore(diriyah);
        presenter.reloadMenu();
        MenuRun.idle();
        assertEquals(List.of("Classic Burger", "Chicken Wrap"), names(presenter.getCategories().get(0)));
    }

    /**
     * Items are kept in Room as JSON in the address column and are parsed back with Gson.
     */
    private static MenuItem item(AppDatabase db, String id) {
        return new Gson().fromJson(db.menuItemDao().getById(id).address, MenuItem.class);
    }

    private static List<String> names(MenuCategory category) {
        List<String> names = new ArrayList<>();
        for (MenuItem item : category.getMenuItems()) {
            names.add(item.getName("en-us"));
        }
        return names;
    }
}
