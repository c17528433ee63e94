/*
 * Opens the edit dialog for one car, filled with the colour and maker lists that the activity's
 * presenter returns at tap time. A CarEditDialogListener built from the activity, car and position
 * is handed to the dialog as its listener. The dialog is stored on activity.editCarDialog before
 * it is shown.
 */
package app.elvetro.listeners;

import android.view.View;

import app.elvetro.CarEditDialogListener;

import com.ixravel.elvetro.ElvetroActivity;
import com.ixravel.elvetro.adapter.CustomerCarAdapter;
import com.ixravel.elvetro.dialog.EditCarDialog;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.List;

public class EditCarClickListener implements View.OnClickListener {
    final CustomerCar car;
    final CustomerCarAdapter adapter;
    final int position;
    public EditCarClickListener(CustomerCarAdapter adapter, CustomerCar car, int position) {
        this.adapter = adapter;
        this.car = car;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ElvetroActivity activity = (ElvetroActivity) this.adapter.listener;
        // Fetched on every tap, so the dialog gets whatever lists the presenter returns at that
        // moment.
        List<String> colors = activity.presenter.getCarColors();
        List<CarMaker> carMakers = activity.presenter.getCarMakers();
        CarEditDialogListener editListener = new CarEditDialogListener(activity, this.car, this.position);
        EditCarDialog dialog = new EditCarDialog();
        // Every field is assigned before show, so the values are in place before the fragment
        // starts its lifecycle.
        dialog.listener = editListener;
        dialog.colors = colors;
        dialog.makers = carMakers;
        dialog.car = this.car;
        // Keeps a reference to the shown dialog on the activity.
        activity.editCarDialog = dialog;
        dialog.setCancelable(true);
        // Shown with the class name string as its fragment tag.
        activity.editCarDialog.show(activity.getSupportFragmentManager(), EditCarDialog.class.toString());
    }
}
