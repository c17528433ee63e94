/*
 * Close-button handler for the filter options dialog: a click calls the fragment's onDismiss with
 * the fragment's current dialog, whichever view was clicked.
 */
package app.subhome.dialog;

import android.view.View;

import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

public final class FilterOptionsCloseListener implements View.OnClickListener {
    public final FilterOptionsDialogFragment fragment;

    public FilterOptionsCloseListener(FilterOptionsDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onDismiss(fragment.getDialog());
    }
}
