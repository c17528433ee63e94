/*
 * Switches the meal plan in the tapped row to delivery by clearing its pickup flag in the
 * activity's mealPlans and redrawing the meal list.
 */
package app.premade.listeners;

import android.view.View;

import app.premade.model.MealPlanItem;

import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import java.util.Objects;

public final class MealTimeSelectListener implements View.OnClickListener {
    public final MealTimeAdapter adapter;
    public final MealPlanItem mealTime;
    public final int position;

    public MealTimeSelectListener(MealTimeAdapter adapter, MealPlanItem mealTime, int position) {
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
        // Throws NullPointerException right away when the adapter's listener is null.
        Objects.requireNonNull(preMadeStep1Activity);
        // The delivery label puts the meal into delivery mode; tapping the active label keeps it.
        preMadeStep1Activity.mealPlans.get(position).pickup = false;
        // The full refresh lets every row re-read its pickup flag. pickupMode and the open panel
        // are left unchanged here.
        preMadeStep1Activity.mealAdapter.notifyDataSetChanged();
    }
}
