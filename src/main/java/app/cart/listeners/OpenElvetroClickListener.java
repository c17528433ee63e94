/*
 * Launches ElvetroActivity from the cart for a result. It marks the host MainActivity first and
 * then applies the shared transition animations. A detached fragment leads to no launch through
 * the null check. A host of another type makes the cast fail, and the catch prints that failure.
 */
package app.cart.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.session.TransitionAnimations;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.elvetro.ElvetroActivity;
import com.ixravel.main.MainActivity;

/**
 * Opens the elvetro screen from the cart.
 */
public final class OpenElvetroClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public OpenElvetroClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        try {
            MainActivity activity = (MainActivity) fragment.getActivity();
            if (activity != null) {
                // The flag is set before launching so MainActivity knows the return came from
                // elvetro.
                activity.elvetroOpened = true;
                // The launch goes through the fragment, so the result returns to the fragment's
                // onActivityResult with request code 999. The code that handles the result must
                // compare against that same value.
                fragment.startActivityForResult(new Intent(activity, ElvetroActivity.class), 999);
                // This is called right after starting the activity, which is when the platform
                // picks up the pending transition.
                activity.overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
