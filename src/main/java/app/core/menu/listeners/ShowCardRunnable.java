package app.core.menu.listeners;

import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;

/**
 * Run shortly after the details card is bound, once its lists have been laid out: scrolls the
 * card back to its top, so a rebound card starts at the item's name.
 */
public class ShowCardRunnable implements Runnable {
    public final MenuItemDetailsViewHolder holder;

    public ShowCardRunnable(MenuItemDetailsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Scrolls at once rather than smoothly, so the reset is not seen as motion.
        holder.nestedScrollView.scrollTo(0, 0);
    }
}
