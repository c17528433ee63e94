/*
 * Click handler for the filter options dialog that passes the fragment's current dialog to its
 * onDismiss, the same path the close listener takes.
 */
package app.subhome.dialog;

import android.view.View;

import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

public final class FilterOptionsDismissListener implements View.OnClickListener{
    public final FilterOptionsDialogFragment fragment;

    public FilterOptionsDismissListener(FilterOptionsDialogFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onDismiss(fragment.getDialog());
    }
}
