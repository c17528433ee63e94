/*
 * Signs in, loads the menu in MainActivity and marks two items as favorites with their heart
 * buttons. It then opens the favorites screen from the Intent that the drawer's favorites entry
 * started. It checks the row count, the search filter, that adding a favorite to the bag raises
 * the cart quantity in OrderCache, and that un-hearting a row removes it from both the list and
 * OrderCache's favorites.
 */
package com.ixravel.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.session.OrderCache;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.MenuRun;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The favorites screen opened from the drawer: list, search, re-order to the bag, remove. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavoritesScreenTest {

    @Test
    public void favoritesAreListedSearchedReorderedAndRemoved() throws Exception {
        MenuRun.signIn();
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Double Burger") != null);
        for (String name : new String[]{"Chicken Burger", "Double Burger"}) {
            ((View) MenuRun.text(main, name).getParent()).findViewById(R.id.card_fav).performClick();
            // The expected count follows the order of the array: 1 after "Chicken Burger" (the
            // name starting with "C") and 2 after "Double Burger".
            MenuRun.await(() -> OrderCache.getInstance().getFavorites().size() == (name.startsWith("C") ? 1 : 2));
        }

        main.findViewById(R.id.favorites).performClick();
        // Under Robolectric the drawer click only records the Intent. The screen is built from
        // that Intent, so it gets the same extras.
        Intent open = shadowOf(main).getNextStartedActivity();
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class, open).setup().get();
        MenuRun.await(() -> MenuRun.text(favorites, "Double Burger") != null);
        assertEquals(2, favorites.recyclerView.getAdapter().getItemCount());

        // The lower-case "chick" still matches "Chicken Burger", so the filter ignores case.
        favorites.search.setText("chick");
        MenuRun.idle();
        assertNotNull(MenuRun.text(favorites, "Chicken Burger"));
        assertNull(MenuRun.text(favorites, "Double Burger"));
        // Clearing the search brings back both rows for the steps below.
        favorites.search.setText("");
        MenuRun.idle();

        // row() climbs from the name to its list item, so the button clicked belongs to that
        // favorite.
        row(MenuRun.text(favorites, "Chicken Burger")).findViewById(R.id.add_to_bag).performClick();
        MenuRun.await(() -> OrderCache.getInstance().getCartQuantity() == 1);
        assertEquals(1, OrderCache.getInstance().getCartQuantity());

        // Tapping the heart of a row that is already a favorite removes it.
        row(MenuRun.text(favorites, "Double Burger")).findViewById(R.id.card_fav).performClick();
        MenuRun.await(() -> MenuRun.text(favorites, "Double Burger") == null);
        assertEquals(1, favorites.recyclerView.getAdapter().getItemCount());
        assertEquals(1, OrderCache.getInstance().getFavorites().size());
    }

    /** The list row holding that view. */
    private static View row(View v) {
        // Climbs until the parent is the RecyclerView, so the returned view is the row itself. The
        // starting view must be inside a RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
