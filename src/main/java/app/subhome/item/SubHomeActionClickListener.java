/*
 * Click handler that forwards an action tap on a sub-home row to onActionClicked, reached through
 * holder.callback.callback.
 */
package app.subhome.item;

import android.view.View;

import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder;

public final class SubHomeActionClickListener implements View.OnClickListener {
    public final SubHomeViewHolder holder;

    public SubHomeActionClickListener(SubHomeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        final SubHomeViewHolder viewHolder = this.holder;
        viewHolder.callback.callback.onActionClicked();
    }
}
