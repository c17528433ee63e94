/*
 * Opens the delete confirmation for one car when its delete control is tapped. It wraps the
 * activity, car and position in a CarDeleteDialogListener, stores the new dialog on the activity
 * and shows it.
 */
package app.elvetro.listeners;

import android.view.View;

import app.elvetro.CarDeleteDialogListener;
import app.elvetro.dialogs.DeleteCarDialog;

import com.ixravel.elvetro.ElvetroActivity;
import com.ixravel.elvetro.adapter.CustomerCarAdapter;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

public class DeleteCarClickListener implements View.OnClickListener {
    final CustomerCar car;
    final CustomerCarAdapter adapter;
    final int position;
    public DeleteCarClickListener(CustomerCarAdapter adapter, CustomerCar car, int position) {
        this.adapter = adapter;
        this.car = car;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ElvetroActivity activity = (ElvetroActivity) this.adapter.listener;
        CarDeleteDialogListener deleteListener = new CarDeleteDialogListener(activity, this.car, this.position);
        DeleteCarDialog dialog = new DeleteCarDialog();
        dialog.callback = deleteListener;
        // Stored on the activity before show, because the dialog's delete button dismisses it
        // through activity.deleteCarDialog.
        activity.deleteCarDialog = dialog;
        dialog.setCancelable(true);
        // The class name string serves as the fragment tag.
        activity.deleteCarDialog.show(activity.getSupportFragmentManager(), DeleteCarDialog.class.toString());
    }
}
