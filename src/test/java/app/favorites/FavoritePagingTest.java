/*
 * Signs in and opens the home screen, then favorites six menu items one at a time through the menu
 * presenter. After each one it waits until the order cache holds that many favorites. It then
 * checks that the home screen's favorites row and a freshly started FavoritesActivity each list
 * all six, which needs more than one page to be read.
 */
package app.favorites;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.menu.MenuPresenter;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.favorites.FavoritesActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.MenuRun;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Favorites come a page at a time (five on the stand-in); both lists read every page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavoritePagingTest {

    @Test
    public void homeRowAndFavoritesScreenLoadEveryPage() throws Exception {
        MenuRun.signIn();
        MainActivity main = MenuRun.home("option-1");
        MenuPresenter presenter = (MenuPresenter) main.homePageFragment.presenter;
        String[] ids = {"101", "102", "103", "201", "202", "301"};
        for (int i = 0; i < ids.length; i++) {
            // as the heart of a row adds it
            presenter.addMenuItem(new Gson().fromJson(AppDatabase.getInstance().menuItemDao().getById(ids[i]).address, MenuItem.class));
            presenter.setEmptyVisible(true);
            // The counter is copied into a final local so that the lambda can capture it, since i
            // changes on every pass.
            int count = i + 1;
            MenuRun.await(() -> OrderCache.getInstance().getFavorites().size() == count);
        }
        // The row's adapter is null until the first load, so it is checked before its count is
        // read.
        MenuRun.await(() -> main.homePageFragment.favorites.getAdapter() != null
                && main.homePageFragment.favorites.getAdapter().getItemCount() == ids.length);
        assertEquals(ids.length, main.homePageFragment.favorites.getAdapter().getItemCount());

        // setup() runs create, start and resume, so the screen starts its own load, which is then
        // awaited.
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class, new Intent()).setup().get();
        MenuRun.await(() -> favorites.recyclerView.getAdapter().getItemCount() == ids.length);
        assertEquals(ids.length, favorites.recyclerView.getAdapter().getItemCount());
    }
}
