package com.ixravel.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ratings.Session;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.seemeal.SeeMealActivity;
import com.tan.android.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Step 1 of a pre-made plan: how each meal is had, and when. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PreMadeStep1Test {

    @Test
    public void aMealIsDeliveredAtASlotOrPickedUpAtATime() throws Exception {
        Session.signIn();
        PreMadeStep1Activity activity = Robolectric.buildActivity(PreMadeStep1Activity.class).setup().get();
        Session.waitFor(() -> activity.mealPlanList.getAdapter().getItemCount() > 0);
        assertEquals(1, activity.mealPlans.size());

        // delivery: a time slot is chosen and confirmed
        tap(activity.mealPlanList, 0, R.id.delivery_label);
        tap(activity.mealPlanList, 0, R.id.type_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.deliveryTimeList.getVisibility());
        tap(activity.deliveryTimeList, 0, R.id.time_main);
        activity.confirmButon.performClick();
        assertTrue(activity.mealPlans.get(0).timeSet);
        assertEquals("9:00 AM - 9:59 AM", activity.mealPlans.get(0).selectedTimeLabel);

        // pickup: the picker's time is kept in the 12-hour form
        tap(activity.mealPlanList, 0, R.id.pickup_label);
        tap(activity.mealPlanList, 0, R.id.type_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.pickupTimeLayout.getVisibility());
        activity.confirmButon.performClick();
        assertTrue(activity.mealPlans.get(0).pickup);
        assertTrue(activity.mealPlans.get(0).pickupSet);
        assertTrue(activity.mealPlans.get(0).pickupTime.matches("\\d\\d:\\d\\d [AP]M"));

        activity.seeMeals.performClick();
        Intent meals = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeMealActivity.class.getName(), meals.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(SeeMealActivity.class, meals).setup().get().getWindow().getDecorView().isShown());
        activity.leftLayout.performClick();
        assertTrue(activity.isFinishing());
    }

    static void tap(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }
}
