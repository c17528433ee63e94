/*
 * Receives the close callback from the car delete dialog and dismisses the delete dialog held by
 * the activity; it also carries the car and its list index that the dialog was opened for.
 */
package app.elvetro;

import app.elvetro.dialogs.DeleteCarDialog;

import com.ixravel.elvetro.ElvetroActivity;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

public class CarDeleteDialogListener implements DeleteCarDialog.DeleteCarDialogCallback {
    public final ElvetroActivity activity;
    public final CustomerCar car;
    public final int index;

    public CarDeleteDialogListener(ElvetroActivity activity, CustomerCar car, int index) {
        this.activity = activity;
        this.car = car;
        this.index = index;
    }

    public void onClosed() {
        activity.deleteCarDialog.dismiss();
    }
}
