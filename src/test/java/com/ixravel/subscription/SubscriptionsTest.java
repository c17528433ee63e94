/*
 * Starts the app through Session.startApp with three answers for its first screens, then switches
 * MainActivity between quick order and subscriptions from the drawer. Each switch is checked in
 * two places: the MODE_KEY integer in OrderCache's preferences and the fragment tag in the
 * activity's fragment manager. In between, the test opens the subscription home's filter and
 * nutrition dialogs, which are child fragments of that home, and taps a plan row, which starts the
 * pre-made plan step.
 */
package com.ixravel.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ratings.Session;
import app.session.OrderCache;
import com.ixravel.main.MainActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;
import com.tan.android.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drawer's switch to subscriptions, their home and its plans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubscriptionsTest {

    @Test
    public void theDrawerSwitchesToSubscriptionsWhosePlansOpen() throws Exception {
        MainActivity activity = Session.startApp("english", "proceed", "skip");
        // The drawer is opened, and later closed, with animation off, so its state changes at
        // once.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // no person reaches this state: MainActivity.updateProfileViews always hides the mode switch
        // (selectionLayout), so the test fires it directly
        activity.subscriptions.performClick();
        // the drawer's closing slide ends
        activity.drawerLayout.closeDrawer(Gravity.START, false);
        // Runs the main looper so the fragment swap queued by the mode click is committed before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionHomeFragment home = (SubscriptionHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("SubscriptionHomeFragment");
        assertNotNull(home);
        // The -1 default tells a missing key apart from any stored mode; subscriptions store 2.
        assertEquals(2, OrderCache.getInstance().preferences.getInt("MODE_KEY", -1));
        // the plans show once their shimmer has run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 seconds of virtual time the shimmer placeholder is gone and the list holds the
        // three plans.
        assertEquals(View.GONE, home.shimmerFrameLayout.getVisibility());
        assertEquals(3, home.listSubs.getAdapter().getItemCount());

        home.getView().findViewById(R.id.filter_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialogs are looked up in the home's child fragment manager, not in the activity's.
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("FilterOptionsDialogFragment"));
        SubHomeViewHolder plan = row(home.listSubs, 0);
        // On a plan row, averageCal opens the nutrition facts, while the row's container opens the
        // plan itself.
        plan.averageCal.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("NutritionFactsDialogFragment"));
        plan.container.performClick();
        assertEquals(PreMadeStep1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // and back to the quick order menu (the hidden switch again, fired directly)
        activity.drawerLayout.openDrawer(Gravity.START, false);
        activity.quickOrder.performClick();
        activity.drawerLayout.closeDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Quick order stores 1 and brings back the menu fragment.
        assertEquals(1, OrderCache.getInstance().preferences.getInt("MODE_KEY", -1));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("NewMenuFragment"));
    }

    /**
     * Lays the list out at 720 by 1280 px, as the tap helper in PreMadeStep1Test does, and returns
     * the row's holder cast to SubHomeViewHolder, or null if that row was not laid out.
     */
    static SubHomeViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return (SubHomeViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
