/*
 * Drives MainActivity's home screen under Robolectric and checks where each way into the menu
 * leads: the three slider pages, the popular-now "view all" dialog, and a category link passed
 * through RouterActivity. Each test starts through MenuRun and waits with MenuRun.await for data
 * to reach the main looper. It then acts by clicking views and reads the screen the user now sees
 * through current(). A slider page must be shown and laid out before tapSlide can reach its view
 * holder, and dialog() reads the popular-now dialog from the home fragment's child manager.
 */
package com.ixravel.newmenu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;
import app.payment.cards.CardTypes;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.MenuRun;
import com.ixravel.router.RouterActivity;
import com.tan.android.R;
import com.tan.android.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ways into the menu from the home page: its slider, the popular-now list, a link from outside. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeLinksTest {

    @Test
    public void slidesOpenTheirAddressItemAndCategory() throws Exception {
        MainActivity main = MenuRun.home("option-1");
        ViewPager2 slider = main.homePageFragment.getView().findViewById(R.id.slider_view_pager);
        // The slider's adapter fills only after the home data arrives, so the test waits for all
        // three pages before tapping any of them.
        MenuRun.await(() -> slider.getAdapter() != null && slider.getAdapter().getItemCount() == 3);

        // the stand-in's slides: category 1, item 101, then an address
        tapSlide(slider, 2);
        // Slide 2 leaves the app: it starts an ACTION_VIEW intent rather than changing fragments,
        // so the shadow's queue of started activities is read instead of the container.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://www.example.com/"), browser.getData());

        tapSlide(slider, 1);
        MenuRun.await(() -> current(main) instanceof MenuItemFragment && MenuRun.text(main, "Classic Burger") != null);
        assertEquals("25.00 sar", MenuRun.text(main, "25.00 sar").getText().toString());
        // Popping returns to the home fragment with a rebuilt view, so the slider is looked up
        // again below rather than reusing the old reference.
        main.getSupportFragmentManager().popBackStackImmediate();
        MenuRun.await(() -> current(main) instanceof NewMenuHomePageFragment && ((NewMenuHomePageFragment) current(main)).getView() != null);

        ViewPager2 again = current(main).getView().findViewById(R.id.slider_view_pager);
        MenuRun.await(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3);
        tapSlide(again, 0);
        MenuRun.await(() -> current(main) instanceof NewMenuFragment && MenuRun.text(main, "Classic Burger") != null);
        // The category slide opens the menu with its first tab, position 0, selected.
        assertEquals(0, ((NewMenuFragment) current(main)).tabsLayout.getSelectedTabPosition());
    }

    @Test
    public void slidesComeBackWhenTheSystemRestoresTheHomePage() throws Exception {
        MainActivity main = MenuRun.home("option-1");
        ViewPager2 slider = main.homePageFragment.getView().findViewById(R.id.slider_view_pager);
        MenuRun.await(() -> slider.getAdapter() != null && slider.getAdapter().getItemCount() == 3);
        Bundle state = new Bundle();
        // Saving state and building a second MainActivity from that bundle and the same intent
        // mimics the system recreating the screen, and the new activity has to fill its slider
        // again.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);

        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        MenuRun.await(() -> again.homePageFragment != null && again.homePageFragment.getView() != null);
        ViewPager2 restored = again.homePageFragment.getView().findViewById(R.id.slider_view_pager);
        MenuRun.await(() -> restored.getAdapter() != null && restored.getAdapter().getItemCount() == 3);
        tapSlide(restored, 0);
        MenuRun.await(() -> current(again) instanceof NewMenuFragment && MenuRun.text(again, "Classic Burger") != null);
        assertEquals(0, ((NewMenuFragment) current(again)).tabsLayout.getSelectedTabPosition());
    }

    @Test
    public void popularNowViewAllListsTheItemsAndClosesByBackOrCart() throws Exception {
        MainActivity main = MenuRun.home("option-1");
        NewMenuHomePageFragment home = main.homePageFragment;
        // Waiting for the view-all link to turn visible gives the popular-now list time to load
        // before its count is compared with the dialog's.
        MenuRun.await(() -> home.popularNowViewAll.getVisibility() == View.VISIBLE);

        home.popularNowViewAll.performClick();
        MenuRun.idle();
        PopularNowDialogFragment dialog = dialog(home);
        assertNotNull(dialog);
        assertEquals("POPULAR NOW", dialog.mainTitleText.getText().toString());
        // Both adapters must report the same count, and that count must be above zero so that two
        // empty lists cannot pass.
        assertEquals(home.popularNow.getAdapter().getItemCount(), dialog.itemsList.getAdapter().getItemCount());
        assertTrue(dialog.itemsList.getAdapter().getItemCount() > 0);

        dialog.backArrow.performClick();
        MenuRun.idle();
        assertNull(dialog(home));

        home.popularNowViewAll.performClick();
        MenuRun.idle();
        // The dialog's cart button both closes the dialog and puts CartFragment in the main
        // container.
        dialog(home).cart.performClick();
        MenuRun.await(() -> current(main) instanceof CartFragment);
        assertNull(dialog(home));
        assertTrue(current(main) instanceof CartFragment);
    }

    @Test
    public void linkToACategoryOpensTheMenuOnThatCategory() throws Exception {
        MenuRun.main();
        // The host comes from the deeplink_app string resource, so the URL matches the host the
        // app defines; the path asks for category 2.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"
                + RuntimeEnvironment.getApplication().getString(R.string.deeplink_app) + "/categories/2"));
        link.setClass(RuntimeEnvironment.getApplication(), RouterActivity.class);
        // RouterActivity only forwards, and Robolectric does not launch the next activity itself,
        // so the test reads the queued intent and builds MainActivity from it.
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, link).setup().get();
        Screens.settle();
        Intent next = Screens.nextStarted(router);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The link's category 2 is expected on tab position 1, with French Fries bound once that
        // tab's items show.
        MenuRun.await(() -> main.menuFragment != null && main.menuFragment.tabsLayout.getSelectedTabPosition() == 1
                && MenuRun.text(main, "French Fries") != null);
        assertEquals(1, main.menuFragment.tabsLayout.getSelectedTabPosition());
        assertNotNull(MenuRun.text(main, "French Fries"));
        // the selection is taken once
        assertEquals("", CardTypes.selectedCardType);
    }

    /** Shows that page of the slider and taps its image. */
    private static void tapSlide(ViewPager2 slider, int position) throws InterruptedException {
        // Passing false skips the page animation, so after one idle the chosen page is bound and
        // its view holder exists.
        slider.setCurrentItem(position, false);
        MenuRun.idle();
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, which is how
        // the page at an adapter position is reached.
        RecyclerView pages = (RecyclerView) slider.getChildAt(0);
        pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image).performClick();
        MenuRun.idle();
    }

    private static PopularNowDialogFragment dialog(NewMenuHomePageFragment home) {
        Fragment f = home.getChildFragmentManager().findFragmentByTag(PopularNowDialogFragment.class.getSimpleName());
        // Returns null unless the fragment is still added, so a dismissed dialog whose record
        // lingers in the manager counts as closed.
        return f instanceof DialogFragment && f.isAdded() ? (PopularNowDialogFragment) f : null;
    }

    private static Fragment current(MainActivity main) {
        // The fragment in fragment_container_view is the screen on show; the tests check its type
        // after each navigation.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }
}
