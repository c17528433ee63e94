/*
 * View-side contract for the pre-made plan screen. The presenter pushes meal times, time slots and
 * addresses through these three callbacks, each time with a fully built list.
 */
package app.premade;

import app.base.MvpView;
import app.premade.model.MealPlanItem;
import app.premade.model.PreMadeOption;

import com.ixravel.solosdk.api.models.objects.Address;

import java.util.List;

public interface PreMadePresenter extends MvpView<PreMadeView> {

    void showMealTimes(List<MealPlanItem> mealPlans);

    void showTimeSlots(List<PreMadeOption> timeSlots);

    void showAddresses(List<Address> addresses);
}
