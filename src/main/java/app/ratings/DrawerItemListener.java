/*
 * Handles a drawer item tap on MainActivity. The drawer always closes. In subscription mode the
 * cache mode is also set to 1, and the profile views and menu tabs are restyled.
 */
package app.ratings;

import android.view.Gravity;
import android.view.View;

import app.session.OrderCache;

import com.ixravel.main.MainActivity;

public final class DrawerItemListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.drawerLayout.closeDrawer(Gravity.START);
        // Outside subscription mode the second close call repeats the first, so the tap only
        // closes the drawer.
        if (!mainActivity.subscriptionMode) {
            mainActivity.drawerLayout.closeDrawer(Gravity.START);
        } else {
            OrderCache.getInstance().setMode(1);
            mainActivity.updateProfileViews();
            mainActivity.styleMenuTabs();
        }
    }
}
