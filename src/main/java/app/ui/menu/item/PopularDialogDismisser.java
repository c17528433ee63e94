/*
 * Runnable that refreshes the cart badge of the PopularNowDialogFragment set as the adapter's
 * listener; PopularItemClickListener posts it one second after an item is added.
 */
package app.ui.menu.item;

import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;
import com.ixravel.newmenu.views.PopularNowDialogFragment;

public final class PopularDialogDismisser implements Runnable {
    public final PopularMenuItemAdapter adapter;

    public PopularDialogDismisser(PopularMenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        ((PopularNowDialogFragment) adapter.listener).updateCartBadge();
    }
}
