/*
 * Closes the drawer on every tap. When the activity is not already in subscription mode, it also
 * switches the cache to mode 2, refreshes the profile views and restyles the tabs for
 * subscriptions.
 */
package app.ratings;

import android.view.Gravity;
import android.view.View;

import app.session.OrderCache;

import com.ixravel.main.MainActivity;

public final class HomeDrawerListener implements View.OnClickListener {
    public final MainActivity activity;

    public HomeDrawerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.drawerLayout.closeDrawer(Gravity.START);
        if (!mainActivity.subscriptionMode) {
            OrderCache.getInstance().setMode(2);
            mainActivity.updateProfileViews();
            mainActivity.styleSubscriptionTabs();
        }
    }
}
