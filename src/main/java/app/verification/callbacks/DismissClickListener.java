/*
 * Click listener that dismisses a code dialog fragment by calling its onDismiss with its Dialog.
 * The dismissed flag guard means a click after the fragment is marked dismissed does nothing.
 */
package app.verification.callbacks;

import android.view.View;

import com.ixravel.verification.views.CodeDialogFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final CodeDialogFragment dialog;

    public DismissClickListener(CodeDialogFragment codeDialogFragment) {
        this.dialog = codeDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.dialog.dismissed) {
            CodeDialogFragment codeDialogFragment = this.dialog;
            codeDialogFragment.onDismiss(codeDialogFragment.getDialog());
        }
    }
}
