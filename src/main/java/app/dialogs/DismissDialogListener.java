/*
 * Stateless dialog button handler that just dismisses the dialog, exposed as a single shared
 * INSTANCE.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener
            INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
