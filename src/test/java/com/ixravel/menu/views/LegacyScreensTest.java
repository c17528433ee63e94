/*
 * Opens older screens directly, after MenuRun.main has loaded the menu. Fragments are placed in
 * MainActivity's container with show, and activities are built with Robolectric. Each test waits
 * with MenuRun.await for data to appear, then checks one screen: the menu fragment with its store
 * card, the item screen's price, the home slides and their links, and the loyalty screen's
 * customer name. Navigation is checked through the fragment that current finds in the container.
 */
package com.ixravel.menu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.session.OrderCache;
import com.ixravel.home.HomeFragment;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.MenuRun;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Screens nothing in the app starts, opened directly: each shows the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LegacyScreensTest {

    @Test
    public void oldMenuScreenListsTheMenuAndTheBranchOpenBadge() throws Exception {
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Classic Burger") != null);
        Store store = new Store();
        store.setId("2");
        OrderCache.getInstance().setOrderType(OrderType.PICKUP);
        // Only the store's id "2" is set, together with the pickup order type. The store card's
        // text below must therefore come from the loaded store data.
        OrderCache.getInstance().setOrderStore(store);

        MenuFragment menu = (MenuFragment) show(main, new MenuFragment());
        MenuRun.await(() -> menu.storeContainer.getVisibility() == View.VISIBLE && menu.menuItemsRecyclerView.getAdapter() != null
                && menu.menuItemsRecyclerView.getAdapter().getItemCount() > 0);
        // Three categories are listed.
        assertEquals(3, menu.menuCategoriesRecyclerView.getAdapter().getItemCount());
        assertNotNull(MenuRun.text(menu.menuItemsRecyclerView, "Classic Burger"));
        // the branch is open all day on the stand-in
        assertEquals("OPEN", menu.openClosed.getText().toString());
        assertEquals(View.VISIBLE, menu.storeMessage.getVisibility());
        // The label shows "King Fahd Road", which was not set locally, so it was looked up for
        // store "2".
        assertEquals("King Fahd Road", menu.orderTypeLabel.getText().toString());

        // the order-type card opens the app's order-type screen
        menu.orderType.performClick();
        MenuRun.await(() -> current(main) instanceof OrderTypeFragment);
    }

    @Test
    public void oldItemScreenShowsTheItemAtItsSizePrice() throws Exception {
        MenuRun.main();
        MenuItemActivity item = Robolectric.buildActivity(MenuItemActivity.class, new Intent()
                .putExtra("menu_category_id", "1").putExtra("menu_item_id", "101")).setup().get();
        // The extras name category "1" and item "101". The wait needs both the name and the "25.00
        // sar" price, because the price can appear later than the name.
        MenuRun.await(() -> MenuRun.text(item, "Classic Burger") != null && MenuRun.text(item, "25.00 sar") != null);
        assertNotNull(MenuRun.text(item, "Beef patty, lettuce, tomato and our sauce"));
        assertEquals("25.00 sar", ((TextView) item.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void oldHomeShowsTheSlidesAndACategorySlideOpensTheMenuOnIt() throws Exception {
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Classic Burger") != null);
        HomeFragment home = (HomeFragment) show(main, new HomeFragment());
        MenuRun.await(() -> home.presenter != null && home.slider.getVisibility() == View.VISIBLE);
        assertEquals(3, ((app.home.mvp.HomePresenter) home.presenter).getSlideCount());
        assertNotNull(MenuRun.text(home.getView(), "Start my"));

        // the first slide links to category 1
        home.slider.getChildAt(0).performClick();
        MenuRun.await(() -> current(main) instanceof NewMenuFragment && MenuRun.text(main, "Classic Burger") != null);
        // After the slide opens the menu on its category, the slider category stored in OrderCache
        // is left empty.
        assertEquals("", OrderCache.getInstance().getSliderMenuCategory());

        // without an order type, "start my order" opens the order-type screen
        HomeFragment again = (HomeFragment) show(main, new HomeFragment());
        // This fresh HomeFragment replaces the menu. No order type is set in this test, so "start
        // my order" leads to the order-type screen.
        again.startMyOrderContainer.performClick();
        MenuRun.await(() -> current(main) instanceof OrderTypeFragment);
    }

    @Test
    public void loyaltyShowsTheSignedInCustomer() throws Exception {
        MenuRun.main();
        MenuRun.signIn();
        LoyaltyActivity loyalty = Robolectric.buildActivity(LoyaltyActivity.class, new Intent()).setup().get();
        // contentEquals compares the CharSequence directly, so the wait needs no toString on text
        // that may not be set yet.
        MenuRun.await(() -> "Sara Ahmed".contentEquals(loyalty.name.getText()));
        assertEquals("Sara Ahmed", loyalty.name.getText().toString());
    }

    private static Fragment show(MainActivity main, Fragment f) throws InterruptedException {
        // Replaces the container's fragment, using the fragment's simple class name as the tag. It
        // waits until the fragment is resumed, so its views and presenter exist when it is
        // returned.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_view, f, f.getClass().getSimpleName()).commit();
        MenuRun.await(() -> f.isResumed());
        return f;
    }

    private static Fragment current(MainActivity main) {
        // Returns whatever fragment is in the container at this moment. Navigation is detected by
        // that fragment's class.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }
}
