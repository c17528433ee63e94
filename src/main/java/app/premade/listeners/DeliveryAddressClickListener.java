/*
 * Handles a tap on a delivery address row. It records the row's tag and the address id on the
 * PreMadeStep1Activity reached through the adapter's listener. It then marks the same id as
 * selected on that activity's own address adapter and redraws it.
 */
package app.premade.listeners;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.subscription.premade.adapter.DeliveryAddressAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

public final class DeliveryAddressClickListener implements View.OnClickListener {
    public final DeliveryAddressAdapter adapter;
    public final Address address;
    public final int position;
    public final String selectedTag;

    public DeliveryAddressClickListener(DeliveryAddressAdapter adapter, Address address, int position, String selectedTag) {
        this.adapter = adapter;
        this.address = address;
        this.position = position;
        this.selectedTag = selectedTag;
    }

    @Override
    public final void onClick(View view) {
        DeliveryAddressAdapter deliveryAddressAdapter = this.adapter;
        Address address = this.address;
        String tag = this.selectedTag;
        // The adapter's listener must be a PreMadeStep1Activity, or this cast throws
        // ClassCastException.
        PreMadeStep1Activity preMadeStep1Activity = (PreMadeStep1Activity) deliveryAddressAdapter.listener;
        preMadeStep1Activity.selectedAddress = tag;
        String id = address.getId();
        preMadeStep1Activity.selectedAddressId = id;
        // The selection is written to the activity's deliveryAddressAdapter, not to this.adapter.
        // The full refresh lets every row re-read selectedAddressId.
        DeliveryAddressAdapter addressAdapter = preMadeStep1Activity.deliveryAddressAdapter;
        addressAdapter.selectedAddressId = id;
        addressAdapter.notifyDataSetChanged();
    }
}
