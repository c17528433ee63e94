/*
 * Shared, stateless dialog-button listener; each click just dismisses the dialog, ignoring which
 * button.
 */
package app.cart.listeners;

import android.content.DialogInterface;

public final class ClearDialogListener implements DialogInterface.OnClickListener {
    public static final ClearDialogListener INSTANCE = new ClearDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
