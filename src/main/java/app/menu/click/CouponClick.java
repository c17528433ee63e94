/*
 * Forwards a tap on a coupon row to the holder's presenter, together with that row's adapter
 * position.
 */
package app.menu.click;

import android.view.View;

import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;

public class CouponClick implements View.OnClickListener {
    public final MenuCouponViewHolder holder;

    public CouponClick(MenuCouponViewHolder menuCouponViewHolder) {
        this.holder = menuCouponViewHolder;
    }

    @Override
    public void onClick(View view) {
        MenuCouponViewHolder menuCouponViewHolder = this.holder;
        // The position is read when the tap happens, not when the row was bound, and can be
        // RecyclerView.NO_POSITION (-1) while a layout is pending.
        menuCouponViewHolder.presenter.onCouponClick(menuCouponViewHolder.getAdapterPosition());
    }
}
