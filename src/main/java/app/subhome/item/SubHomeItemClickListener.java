/*
 * Click handler that asks the sub-home callback, reached through holder.callback.callback, to show
 * one item. The item's id is fixed when the listener is created.
 */
package app.subhome.item;

import android.view.View;

import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder;

public final class SubHomeItemClickListener implements View.OnClickListener {
    public final SubHomeViewHolder holder;
    public final Integer item;

    public SubHomeItemClickListener(SubHomeViewHolder holder, Integer item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SubHomeViewHolder holder = this.holder;
        Integer item = this.item;

        holder.callback.callback.showItem(item);
    }
}
