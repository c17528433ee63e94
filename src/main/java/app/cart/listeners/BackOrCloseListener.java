/*
 * Click handler for the cart's back/close control. It reads the name of the top fragment
 * back-stack entry on the hosting MainActivity. If that entry is the new-menu fragment, it
 * simulates a tap on the activity's back view. Otherwise it opens menu 0. Any failure along the
 * way is caught, so a click never crashes.
 */
package app.cart.listeners;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;

public final class BackOrCloseListener implements View.OnClickListener {
    public final CartFragment fragment;

    public BackOrCloseListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        try {
            MainActivity activity = (MainActivity) fragment.getActivity();
            if (activity != null) {
                // Stays empty when the back stack is empty or reading it throws. An empty name
                // never matches, so those cases open menu 0.
                String lastEntryName = "";
                try {
                    int entryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
                    if (entryCount > 0) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        // Converts the count to the index of the top entry; for example, 3 entries
                        // give index 2.
                        entryCount--;
                        lastEntryName = supportFragmentManager.getBackStackEntryAt(entryCount).getName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Press back when the last back stack entry is the new menu
                try {
                    Log.e("AAAASss", "AAAA:" + lastEntryName);
                    Log.e("AAAASss", "AAAA:" + NewMenuFragment.class.getSimpleName());
                    // The match compares the entry name with the fragment's simple class name and
                    // ignores case. It therefore works only if that entry was added under this
                    // name.
                    if (lastEntryName.equalsIgnoreCase(NewMenuFragment.class.getSimpleName())) {
                        activity.back.performClick();
                    } else {
                        activity.openMenu(0);
                    }
                } catch (Exception e) {
                    // If the simulated back tap throws, the click still ends by opening menu 0.
                    activity.openMenu(0);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
