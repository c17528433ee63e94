/*
 * Sends a car maker name typed into the dialog's text field to its listener, with a null CarMaker
 * to mark manual entry.
 */
package app.elvetro.dialogs;

import android.view.View;

public final class SubmitCarMakerClickListener implements View.OnClickListener {
    public final CarMakerDialog dialog;

    public SubmitCarMakerClickListener(CarMakerDialog carMakerDialog) {
        this.dialog = carMakerDialog;
    }

    @Override
    public final void onClick(View view) {
        // Blank or whitespace-only input is ignored; otherwise the untrimmed text is passed on, so
        // " Lada " arrives with its spaces.
        if (!dialog.carMakerText.getText().toString().trim().isEmpty()) {
            dialog.listener.onCarMakerSelected(null, dialog.carMakerText.getText().toString());
        }
    }
}
