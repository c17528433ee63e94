/*
 * Opens the main screen in a non-default home design and checks the rows its data fills: three
 * banner slides, three category cards, a non-empty popular list, two coupons and a zero total for
 * an empty bag. It then taps the "Sides" category card. That tap must replace the home page with
 * the menu fragment, with the Sides tab selected and its items drawn.
 */
package com.ixravel.newmenu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.MenuRun;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home page design of the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePageTest {

    @Test
    public void homePageShowsItsRowsAndACategoryCardOpensTheMenuAtIt() throws Exception {
        MainActivity main = MenuRun.home("option-1");
        NewMenuHomePageFragment home = main.homePageFragment;
        // It waits for a banner text and a section header, so the adapters below are counted after
        // their data has arrived and not while they are still empty.
        MenuRun.await(() -> MenuRun.text(main, "Weekend deal") != null && MenuRun.text(main, "POPULAR NOW") != null);

        // The banner list is reached by climbing two parents up from a slide's image inside the
        // slider view.
        assertEquals(3, ((RecyclerView) home.getView().findViewById(R.id.slider_view_pager).findViewById(R.id.image).getParent().getParent()).getAdapter().getItemCount());
        assertEquals(3, home.menuCategoryItems.getAdapter().getItemCount());
        assertTrue(home.popularNow.getAdapter().getItemCount() > 0);
        assertEquals(2, home.digitalCoupons.getAdapter().getItemCount());
        assertEquals("0.00 sar TOTAL", home.totalPrice.getText().toString());

        ((View) MenuRun.text(home.menuCategoryItems, "Sides").getParent()).findViewById(R.id.category_image_card).performClick();
        MenuRun.await(() -> menu(main) != null && MenuRun.text(menu(main).getView(), "French Fries") != null);
        // Sides is the second category, so the selected tab position is 1.
        assertEquals(1, menu(main).tabsLayout.getSelectedTabPosition());
    }

    /**
     * Returns null until the container holds a menu fragment whose view exists, so await can poll
     * across the fragment transaction.
     */
    private static NewMenuFragment menu(MainActivity main) {
        Object current = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        return current instanceof NewMenuFragment && ((NewMenuFragment) current).getView() != null ? (NewMenuFragment) current : null;
    }
}
