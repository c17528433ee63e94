/*
 * Handles a tap on a delivery time slot by storing the row position as selectedPosition on the
 * activity's deliveryTimeAdapter and redrawing that list.
 */
package app.premade.listeners;

import android.view.View;

import app.premade.model.PreMadeOption;

import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

public final class DeliveryTimeClickListener implements View.OnClickListener {
    public final DeliveryTimeAdapter adapter;
    public final PreMadeOption timeSlot;
    public final int position;

    public DeliveryTimeClickListener(DeliveryTimeAdapter adapter, PreMadeOption timeSlot, int position) {
        this.adapter = adapter;
        this.timeSlot = timeSlot;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DeliveryTimeAdapter deliveryTimeAdapter = this.adapter;
        int position = this.position;
        // The adapter's listener is cast to PreMadeStep1Activity, and any other listener type
        // throws ClassCastException. The position is the one captured when this listener was
        // built, so it must match the row's index in the list.
        DeliveryTimeAdapter timeAdapter = ((PreMadeStep1Activity) deliveryTimeAdapter.listener).deliveryTimeAdapter;
        timeAdapter.selectedPosition = position;
        timeAdapter.notifyDataSetChanged();
    }
}
