/*
 * Row click handler for the customer's car list that works through the ElvetroActivity the
 * adapter's listener points to. Clicks do nothing in edit mode, while the activity's loading
 * dialog is showing, or when CustomerStore has no customer.
 */
package app.elvetro.listeners;

import android.view.View;

import app.session.CustomerStore;

import com.ixravel.elvetro.ElvetroActivity;
import com.ixravel.elvetro.adapter.CustomerCarAdapter;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

/**
 * Toggles the selected car in the elvetro car list and keeps the confirm button in step with the
 * selection.
 */
public final class CustomerCarClickListener implements View.OnClickListener {
    public final int position;
    public final CustomerCar car;
    public final CustomerCarAdapter adapter;

    public CustomerCarClickListener(CustomerCarAdapter customerCarAdapter, CustomerCar customerCar, int position) {
        this.adapter = customerCarAdapter;
        this.car = customerCar;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!this.adapter.editMode) {
            CustomerCarAdapter.OnCarActionListener listener = this.adapter.listener;
            // car.id must be non-null because equals is called on it; an empty selectedCarId means
            // no car is selected.
            boolean alreadySelected = this.car.id.equals(this.adapter.selectedCarId);
            ElvetroActivity activity = (ElvetroActivity) listener;
            if (!(activity.loadingDialog != null && activity.loadingDialog.isShowing()) && CustomerStore.instance.hasCustomer()) {
                CustomerCarAdapter carAdapter;
                String selectedId;
                // tapping the selected car again clears the selection
                if (alreadySelected) {
                    activity.confirm.setEnabled(false);
                    // With selectedCarId "7", tapping car "7" sets it to "" and disables confirm,
                    // while tapping car "9" sets it to "9" and enables confirm.
                    carAdapter = activity.carAdapter;
                    selectedId = "";
                } else {
                    activity.confirm.setEnabled(true);
                    carAdapter = activity.carAdapter;
                    selectedId = this.car.id;
                }
                carAdapter.selectedCarId = selectedId;
                // A full refresh rebinds every row, so both the previous and the new selection are
                // redrawn.
                activity.carAdapter.notifyDataSetChanged();
            }
        }
    }
}
