/*
 * When clicked, removes an address through the holder's presenter. It passes the stored position
 * in normal mode, or -1 when built with isSelectedOnly, whatever position the row holds.
 */
package app.addresses.listeners;

import android.view.View;

import com.ixravel.addresses.viewholders.PlaceViewHolder;

public class PlaceClickListener implements View.OnClickListener {

    public final PlaceViewHolder holder;

    public final boolean isSelectedOnly;

    public final int position;

    public PlaceClickListener(PlaceViewHolder holder, boolean isSelectedOnly, int position) {
        this.holder = holder;
        this.isSelectedOnly = isSelectedOnly;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!isSelectedOnly)
            holder.presenter.removeAddress(position);
        else holder.presenter.removeAddress(-1);
    }
}
