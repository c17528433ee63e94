package c.o.c0.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import app.session.CustomerStore;
import app.session.OrderCache;
import app.session.TransitionAnimations;

import com.ixravel.auth.views.AuthActivity;
import com.ixravel.elvetro.ElvetroActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeFragment;

/**
 * Feature: Elvetro
 *
 */
public class ElvetroClickListener implements View.OnClickListener {
    public final OrderTypeFragment fragment;
    public final MainActivity activity;

    public ElvetroClickListener(OrderTypeFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Elvetro needs a signed-in customer; otherwise the sign-in screen opens instead.
        if (CustomerStore.instance.hasCustomer()) {
            // reset store adapter
            fragment.elvetroStoreAdapter.selectedIndex = -1;
            // Clearing the selection and disabling confirm stops a stale store from being
            // submitted after elvetro returns.
            fragment.elvetroStoreAdapter.notifyDataSetChanged();
            // Grey background, with focus and click disabled, shows confirm as inactive.
            fragment.confirm.setBackgroundColor(Color.parseColor("#B5B5B5"));
            fragment.confirm.setFocusable(false);
            fragment.confirm.setClickable(false);

            // reset elvetro store address
            OrderCache.getInstance().setOrderStore(null);

            // launch elvetro activity
            Intent intent = new Intent(this.activity, ElvetroActivity.class);
            // Starting through the launcher lets the activity handle the elvetro result: its
            // callback reopens the order type screen.
            this.activity.menuLauncher.launch(intent, null);
            this.activity.overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
        } else {
            // sign in before using elvetro
            Intent intent = new Intent(this.activity, AuthActivity.class);
            // The extras open sign-in directly and mark the request as coming from elvetro, not
            // normal ordering or settings.
            intent.putExtra("sign_in", true);
            intent.putExtra("settings", false);
            intent.putExtra("fromNormal", false);
            intent.putExtra("elvetro", true);
            // The sign-in result goes to the launcher that continues to the elvetro screen.
            this.activity.elvetroLauncher.launch(intent, null);
        }
    }
}
