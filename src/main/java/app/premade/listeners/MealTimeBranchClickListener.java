/*
 * Handles a tap on a meal plan row's branch area. It copies the chosen plan's pickup flag into the
 * activity, leaves delivery-time mode and records the index. A delivery plan then opens the
 * address panel and requests addresses. A pickup plan instead starts PickupBranchActivity with the
 * plan's branch id so the user can choose a branch.
 */
package app.premade.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.premade.model.MealPlanItem;
import app.session.OrderCache;
import app.session.TransitionAnimations;

import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

public final class MealTimeBranchClickListener implements View.OnClickListener {
    public final MealTimeAdapter adapter;
    public final MealPlanItem mealTime;
    public final int position;

    public MealTimeBranchClickListener(MealTimeAdapter adapter, MealPlanItem mealTime, int position) {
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
        // The pickup flag is read from the activity's mealPlans at this position, not from
        // mealTime, so both must come from the same list.
        preMadeStep1Activity.pickupMode = preMadeStep1Activity.mealPlans.get(position).pickup;
        preMadeStep1Activity.deliveryTimeMode = false;
        preMadeStep1Activity.selectedMealIndex = position;
        if (!preMadeStep1Activity.pickupMode) {
            // 8 is View.GONE and 0 is View.VISIBLE, so for delivery only the address layout stays
            // visible.
            preMadeStep1Activity.deliveryTimeList.setVisibility(8);
            preMadeStep1Activity.deliveryAddressLayout.setVisibility(0);
            preMadeStep1Activity.pickupTimeLayout.setVisibility(8);
            preMadeStep1Activity.slidingTitle.setText(OrderCache.getInstance().getTranslationOrDefault("select_delivery_address", "SELECT DELIVERY ADDRESS").toUpperCase());
            // Addresses arrive asynchronously through the presenter. The bottom panel is posted to
            // open 300 ms later on the calling thread's looper.
            preMadeStep1Activity.presenter.loadAddresses();
            new Handler().postDelayed(() -> preMadeStep1Activity.showBottomPanel(), 300);
            return;
        }
        // pickup: let the user choose a branch first
        preMadeStep1Activity.branchIndex = position;
        // branchIndex keeps the tapped position for when the branch screen returns. The result
        // arrives in the activity's onActivityResult with request code 103, and the "selectedId"
        // extra carries the plan's current branch id, which may be null.
        Intent intent = new Intent(preMadeStep1Activity, PickupBranchActivity.class);
        String key = "selectedId";
        String branchId = mealPlanItem.branchId;
        intent.putExtra(key, branchId);
        preMadeStep1Activity.startActivityForResult(intent, 103);
        // Replaces the default activity transition with the app's shared enter and exit
        // animations.
        preMadeStep1Activity.overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
    }
}
