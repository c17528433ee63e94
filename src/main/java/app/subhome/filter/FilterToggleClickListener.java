/*
 * Flips one filter option's selected flag when its row is clicked, then asks the adapter to redraw
 * only that row. The option and its position are fixed when the listener is built, and the change
 * is written through the dialog fragment that listens to the adapter.
 */
package app.subhome.filter;

import android.view.View;

import app.subhome.presenter.FilterOption;

import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

import java.util.Objects;

public final class FilterToggleClickListener implements View.OnClickListener {
    public final FilterOptionsAdapter adapter;
    public final FilterOption option;
    public final int position;

    public FilterToggleClickListener(FilterOptionsAdapter adapter, FilterOption option, int position) {
        this.adapter = adapter;
        this.option = option;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final FilterOptionsAdapter receiver = this.adapter;
        final FilterOption option = this.option;
        final int position = this.position;

        // The adapter's listener must be a FilterOptionsDialogFragment, or this cast throws.
        FilterOptionsDialogFragment listener =
                (FilterOptionsDialogFragment) receiver.listener;
        Objects.requireNonNull(listener);
        // The new value negates the captured option's flag and is written to the fragment's
        // filterItems entry at the captured position; a captured false writes true.
        boolean toggle = !option.selected;
        listener.filterItems.get(position).selected = toggle;
        listener.adapter.notifyItemChanged(position);
    }
}
