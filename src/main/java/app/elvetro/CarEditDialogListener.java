/*
 * Handles the edit car dialog's close event by dismissing the activity's edit dialog, and holds
 * the car and its position in the shown list for that dialog.
 */
package app.elvetro;

import com.ixravel.elvetro.ElvetroActivity;
import com.ixravel.elvetro.dialog.EditCarDialog;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

public class CarEditDialogListener implements EditCarDialog.Listener {
    public final ElvetroActivity activity;
    public final CustomerCar car;
    public final int index;

    public CarEditDialogListener(ElvetroActivity activity, CustomerCar car, int index) {
        this.activity = activity;
        this.car = car;
        this.index = index;
    }

    public void onClosed() {
        activity.editCarDialog.dismiss();
    }
}
