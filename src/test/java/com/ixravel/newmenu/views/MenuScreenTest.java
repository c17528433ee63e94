/*
 * Exercises the menu screen a returning user lands on. It covers the category tabs and their item
 * pages, and the item screen's running total as size, extras and quantity change. It also covers
 * adding to the bag and merging an equal line, search with quick add and opening, and the quick
 * add on a menu row. Each test starts from MenuRun.main and waits for visible text before it acts,
 * so every action touches data that is already drawn. The helpers open an item, tick a row on the
 * item screen, and read whichever fragment is in the main container.
 */
package com.ixravel.newmenu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.session.OrderCache;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.MenuRun;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The menu screen a returning user lands on: category tabs and pages, the item screen, the bag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuScreenTest {

    @Test
    public void categoriesFromTheMenuFileShowAsTabsWithTheirItemPages() throws Exception {
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Classic Burger") != null);
        TabLayout tabs = main.findViewById(R.id.tabs_layout);
        // There are three categories, so three tabs. A positive height for "Sides" shows its tab
        // is laid out, not only present in the view tree.
        assertEquals(3, tabs.getTabCount());
        assertTrue(MenuRun.text(tabs, "Sides").getHeight() > 0);
        // search starts closed: the order-type card is not faded in or out
        assertEquals(View.GONE, main.findViewById(R.id.card_close).getVisibility());
        // A null animation means no fade of the order-type card has started.
        assertNull(main.findViewById(R.id.card_pickup_container).getAnimation());
        // French Fries belongs to Sides, which is not the first page, so it must not be shown
        // until tab 1 is selected.
        assertNull(MenuRun.text(main, "French Fries"));

        tabs.getTabAt(1).select();
        MenuRun.await(() -> MenuRun.text(main, "French Fries") != null);
        // 9.00 sar is the price shown for French Fries on the Sides page.
        assertNotNull(MenuRun.text(main, "9.00 sar"));
    }

    @Test
    public void itemScreenPricesTheChoicesAndAnEqualLineMergesInTheBag() throws Exception {
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Classic Burger") != null);

        openItem(main, "Double Burger");
        TextView total = main.findViewById(R.id.total);
        // The first size prices the item at 32.00. The second size sets the total to 35.00, which
        // means the size price stands in for the base price and is not added to it.
        assertEquals("32.00 sar", total.getText().toString());
        main.findViewById(R.id.size_second).performClick();
        MenuRun.idle();
        assertEquals("35.00 sar", total.getText().toString());
        // the chosen size is drawn apart from the others
        assertNotEquals(((TextView) main.findViewById(R.id.size_first)).getCurrentTextColor(),
                ((TextView) main.findViewById(R.id.size_second)).getCurrentTextColor());
        // the size stands for the price; one extra is free on this item, the second is charged
        tapRow(main, "Cheese");
        // The first extra is free on this item, so the total stays at 35.00.
        assertEquals("35.00 sar", total.getText().toString());
        tapRow(main, "Beef bacon");
        // The second extra is charged: 35.00 + 4.00 = 39.00.
        assertEquals("39.00 sar", total.getText().toString());
        main.findViewById(R.id.footer).findViewById(R.id.plus).performClick();
        MenuRun.idle();
        // The quantity multiplies the whole line, extras included: 2 × 39.00 = 78.00.
        assertEquals("78.00 sar", total.getText().toString());

        main.findViewById(R.id.add).performClick();
        MenuRun.await(() -> current(main) instanceof NewMenuFragment);
        // The bag counts quantities, not lines, so one line of two gives 2.
        assertEquals(2, OrderCache.getInstance().getCartQuantity());
        assertEquals("2", ((TextView) main.findViewById(R.id.cartQuantity)).getText().toString());

        // the same choices again join the bag's line
        openItem(main, "Double Burger");
        // The same size and extras are chosen again, this time at quantity 1, so the bag should
        // merge them into the existing line.
        main.findViewById(R.id.size_second).performClick();
        tapRow(main, "Cheese");
        tapRow(main, "Beef bacon");
        main.findViewById(R.id.add).performClick();
        MenuRun.await(() -> current(main) instanceof NewMenuFragment);
        // Reads the bag as stored in preferences under "CartMenuItems", so the check covers what
        // was persisted and not only the in-memory count.
        MenuItem[] lines = new Gson().fromJson(OrderCache.getInstance().preferences.getString("CartMenuItems", null), MenuItem[].class);
        assertEquals(1, lines.length);
        // The merged line holds 2 + 1 = 3, and there is still a single line.
        assertEquals(3, lines[0].getAttributes().getQuantity());
        assertEquals("3", ((TextView) main.findViewById(R.id.cartQuantity)).getText().toString());
    }

    @Test
    public void searchedItemsCanBeAddedQuicklyOrOpened() throws Exception {
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Classic Burger") != null);
        NewMenuFragment menu = (NewMenuFragment) current(main);
        // Opens the search field first. Setting the text then filters the results list.
        menu.cardSearch.performClick();
        menu.searchText.setText("burger");
        MenuRun.await(() -> MenuRun.text(menu.menuItemsSearchList, "Double Burger") != null);
        // The query "burger" matches three items.
        assertEquals(3, menu.menuItemsSearchList.getAdapter().getItemCount());

        View row = (View) MenuRun.text(menu.menuItemsSearchList, "Chicken Burger").getParent();
        // The row's own add button bags one item without opening the item screen.
        row.findViewById(R.id.add_to_bag).performClick();
        MenuRun.await(() -> OrderCache.getInstance().getCartQuantity() == 1);
        assertEquals(1, OrderCache.getInstance().getCartQuantity());

        // A tap on the row itself, instead of its button, opens the item screen. That screen is
        // recognised by the item's description.
        row.performClick();
        MenuRun.await(() -> current(main) instanceof MenuItemFragment && MenuRun.text(main, "Crispy chicken, lettuce and mayonnaise") != null);
        assertNotNull(MenuRun.text(main, "Crispy chicken, lettuce and mayonnaise"));
    }

    @Test
    public void menuRowImageOpensTheItemAndItsAddButtonBagsItAtItsFirstSize() throws Exception {
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Chicken Burger") != null);
        ((View) MenuRun.text(main, "Chicken Burger").getParent()).findViewById(R.id.image_item).performClick();
        MenuRun.await(() -> current(main) instanceof MenuItemFragment && MenuRun.text(main, "Crispy chicken, lettuce and mayonnaise") != null);
        // 22.00 sar is this item's price at its first size with no extras.
        assertEquals("22.00 sar", ((TextView) main.findViewById(R.id.total)).getText().toString());

        // Going back returns to the menu fragment, and the test waits until the row is drawn again
        // before using it.
        main.onBackPressed();
        MenuRun.await(() -> current(main) instanceof NewMenuFragment && MenuRun.text(main, "Chicken Burger") != null);
        ((View) MenuRun.text(main, "Chicken Burger").getParent()).findViewById(R.id.add_to_bag).performClick();
        MenuRun.await(() -> "1".contentEquals(((TextView) main.findViewById(R.id.cartQuantity)).getText()));
        // After this single add, the bag's first line is the item.
        MenuItem line = OrderCache.getInstance().getCartMenuItems().get(0);
        assertEquals("102", line.getId());
        assertEquals("Regular", line.getSizes().getModifierItems().get(0).getAttributes().getName());
        // The first size, "Regular", is stored both as the line's first size and as selected.
        assertTrue(line.getSizes().getModifierItems().get(0).getAttributes().isSelected());
        // it comes with its ingredients (lettuce, pickles), none removed
        assertEquals(2, line.getIngredients().size());
        assertTrue(line.getIngredients().stream().allMatch(i -> i.getAttributes().isSelected()));
        assertEquals("1", ((TextView) main.findViewById(R.id.cartQuantity)).getText().toString());
    }

    /**
     * Opens an item by tapping its row. The wait for "Cheese" proves the item screen's extras are
     * drawn, so this only suits items that offer that extra.
     */
    private static void openItem(MainActivity main, String name) throws InterruptedException {
        ((View) MenuRun.text(main, name).getParent()).performClick();
        MenuRun.await(() -> current(main) instanceof MenuItemFragment && MenuRun.text(main, "Cheese") != null);
    }

    /**
     * Ticks the check control of the named row on the item screen, then idles so the total can
     * update.
     */
    private static void tapRow(MainActivity main, String name) throws InterruptedException {
        ((View) MenuRun.text(main, name).getParent()).findViewById(R.id.check).performClick();
        MenuRun.idle();
    }

    /**
     * Returns whichever fragment sits in the main container, or null while it is empty.
     */
    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }
}
