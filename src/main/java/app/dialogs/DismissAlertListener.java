/*
 * Dialog button handler that only dismisses its dialog. It holds no state, so callers share one
 * INSTANCE.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {

    public static final DismissAlertListener INSTANCE = new DismissAlertListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
