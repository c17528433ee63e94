/*
 * Connects the add-address dialog's submit to the places screen. It closes the dialog, shows a
 * loading indicator and passes phone, label and note to the presenter's saveAddress.
 */
package places;

import android.app.Dialog;

import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.places.PlacesActivity;

public class AddAddressListener implements AddAddressDialogFragment.SubmitListener {

  public final PlacesActivity activity;

  public AddAddressListener(PlacesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubmit(Dialog dialog, String phone, String label, String note) {
    dialog.dismiss();
    activity.showLoadingDialog();
    activity.presenter.saveAddress(phone, label, note);
  }
}
