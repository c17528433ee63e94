/*
 * Callback that hands an implementer a RecyclerView adapter; CategoryPagerAdapter passes it to
 * each MenuItemsFragment.
 */
package app.ui.menu;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.viewholder.NewMenuViewHolder;

public interface MenuAdapterCallback {

    void setMenuAdapter(RecyclerView.Adapter<?> adapter);
}
