/*
 * Handles a tap on a meal plan row to choose its time. It copies the plan's pickup flag into the
 * activity, turns on delivery-time mode, records the index and builds a localized panel title.
 * Pickup plans show the pickup time layout and open the bottom panel after 300 ms. Delivery plans
 * show the delivery time list, remember the plan, clear the slot selection and ask the presenter
 * for time slots.
 */
package app.premade.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.premade.model.MealPlanItem;
import app.session.OrderCache;

import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

public final class MealTimeClickListener implements View.OnClickListener {
    public final MealTimeAdapter adapter;
    public final MealPlanItem mealTime;
    public final int position;

    public MealTimeClickListener(MealTimeAdapter adapter, MealPlanItem mealTime, int position) {
        this.adapter = adapter;
        this.mealTime = mealTime;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MealTimeAdapter mealTimeAdapter = this.adapter;
        MealPlanItem mealPlanItem = this.mealTime;
        int position = this.position;
        PreMadeStep1Activity preMadeStep1Activity = (PreMadeStep1Activity) mealTimeAdapter.listener;
        preMadeStep1Activity.pickupMode = preMadeStep1Activity.mealPlans.get(position).pickup;
        preMadeStep1Activity.deliveryTimeMode = true;
        preMadeStep1Activity.selectedMealIndex = position;
        // The mode comes from mealPlans at this position, while the titles below use the captured
        // mealTime.
        if (preMadeStep1Activity.pickupMode) {
            preMadeStep1Activity.pickupMealIndex = position;
            if (!mealPlanItem.allDay) {
                // Example: with the default texts, a plan labelled "Lunch" gives "SET PICKUP TIME
                // FOR LUNCH". All-day plans leave the label out.
                preMadeStep1Activity.slidingTitle.setText(OrderCache.getInstance().getTranslationOrDefault("set_pickup_time", "SET PICKUP TIME").toUpperCase() + " " + OrderCache.getInstance().getTranslationOrDefault("for", "FOR").toUpperCase() + " " + mealPlanItem.label.toUpperCase());
            } else {
                // Unlike the other titles, this one is not upper-cased, so a stored translation
                // keeps its own case.
                preMadeStep1Activity.slidingTitle.setText(OrderCache.getInstance().getTranslationOrDefault("set_pickup_time", "SET PICKUP TIME"));
            }
            // Only the pickup time layout stays visible: 8 is View.GONE and 0 is View.VISIBLE.
            preMadeStep1Activity.deliveryTimeList.setVisibility(8);
            preMadeStep1Activity.deliveryAddressLayout.setVisibility(8);
            preMadeStep1Activity.pickupTimeLayout.setVisibility(0);
            new Handler().postDelayed(() -> preMadeStep1Activity.showBottomPanel(), 300);
            return;
        }
        preMadeStep1Activity.deliveryTimeList.setVisibility(0);
        preMadeStep1Activity.deliveryAddressLayout.setVisibility(8);
        preMadeStep1Activity.pickupTimeLayout.setVisibility(8);
        if (mealPlanItem.allDay) {
            TextView slidingTitle = preMadeStep1Activity.slidingTitle;
            String upperCase = OrderCache.getInstance().getTranslationOrDefault("set_a_delivery_time", "SET A DELIVERY TIME").toUpperCase();
            slidingTitle.setText(upperCase);
        } else {
            TextView slidingTitle = preMadeStep1Activity.slidingTitle;
            // Example: with the default texts, a plan labelled "Breakfast" produces "SET A
            // DELIVERY TIME FOR BREAKFAST".
            String title = new StringBuilder().append(OrderCache.getInstance().getTranslationOrDefault("set_a_delivery_time", "SET A DELIVERY TIME").toUpperCase()).append(' ').append(OrderCache.getInstance().getTranslationOrDefault("for", "FOR").toUpperCase()).append(' ').append(mealPlanItem.label.toUpperCase()).toString();
            slidingTitle.setText(title);
        }
        preMadeStep1Activity.selectedPlanItem = mealPlanItem;
        // -1 clears any earlier slot choice, so no slot appears selected when the new list is
        // shown.
        preMadeStep1Activity.deliveryTimeAdapter.selectedPosition = -1;
        // loadTimeSlots returns the same fixed list whichever plan was chosen.
        preMadeStep1Activity.presenter.loadTimeSlots();
    }
}
