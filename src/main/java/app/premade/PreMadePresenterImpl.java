/*
 * Supplies data to the pre-made plan screen. The constructor registers itself with the view
 * through setPresenter, and start asks the view to set up views, load data and register listeners.
 * Meal times and time slots are built locally and handed back synchronously. Addresses come from
 * CustomersService, so they reach the view later, inside the request callback.
 */
package app.premade;

import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.base.MvpView;
import app.premade.model.MealPlanItem;
import app.premade.model.PreMadeOption;
import app.session.CustomerStore;
import app.util.AppUtilsKt;

import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreMadePresenterImpl implements PreMadeView {

    public PreMadePresenter view;

    /**
     * The given view must implement PreMadePresenter, or this cast throws ClassCastException.
     */
    public PreMadePresenterImpl(MvpView view) {
        this.view = (PreMadePresenter) view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadAddresses() {
        // The same list is used by both callbacks and by the no-customer branch. It is empty when
        // there is no customer or the request fails.
        List<Address> addresses = new ArrayList<>();

        if (CustomerStore.instance.hasCustomer()) {

            new CustomersService().fetchAddresses(CustomerStore.instance.getCustomer().getId(), "1", new ResponseCallback() {
                @Override
                public void onError(Object o) {

                    AppUtilsKt.logObject(o);
                    view.showAddresses(addresses);
                }

                @Override
                public void onSuccess(Object o) {


                    try {
                        // Each element of "data" becomes an Address through Address.parseAddress.
                        // A JSONException from any element stops the loop, and the addresses
                        // parsed so far stay in the list.
                        JSONArray dataArray = new JSONObject(o.toString()).getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            Address item = Address.parseAddress(dataArray.getJSONObject(i));
                            addresses.add(item);
                        }
                        view.showAddresses(addresses);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError(e);
                        view.showAddresses(addresses);
                    }
                }
            });
        } else {
            // With no stored customer, no request is made and the view gets an empty list.
            view.showAddresses(addresses);

        }
    }

    @Override
    public void loadMealTimes(boolean pickup) {

        // Example: pickup true yields one all-day item with allDayHours 24. Pickup false yields
        // two items, Breakfast and Lunch, each with mealHours 12.
        List<MealPlanItem> mealPlans = new ArrayList<>();
        // In the delivery branch this first item becomes Breakfast, so both branches start from
        // it.
        MealPlanItem item = new MealPlanItem();
        if (pickup) {
            item.allDay = true;
            item.allDayHours = 24;
            mealPlans.add(item);
        } else {
            item.label = "Breakfast";
            item.mealHours = 12;
            mealPlans.add(item);

            MealPlanItem item2 = new MealPlanItem();
            item2.label = "Lunch";
            item2.mealHours = 12;
            mealPlans.add(item2);
        }
        view.showMealTimes(mealPlans);
    }

    @Override
    public void loadTimeSlots() {

        // Fixed list of nine hourly slots from 9:00 AM to 05:59 PM, in display order, the same for
        // every call. Only the 10:00 AM slot is disabled.
        List<PreMadeOption> timeSlots = new ArrayList<>();

        PreMadeOption item1 = new PreMadeOption();
        item1.label = "9:00 AM - 9:59 AM";
        item1.enabled = true;
        timeSlots.add(item1);

        PreMadeOption item2 = new PreMadeOption();
        item2.label = "10:00 AM - 10:59 AM";
        item2.enabled = false;
        timeSlots.add(item2);

        PreMadeOption item3 = new PreMadeOption();
        item3.label = "11:00 AM - 11:59 AM";
        item3.enabled = true;
        timeSlots.add(item3);

        PreMadeOption item4 = new PreMadeOption();
        item4.label = "12:00 PM - 12:59 PM";
        item4.enabled = true;
        timeSlots.add(item4);

        PreMadeOption item5 = new PreMadeOption();
        item5.label = "01:00 PM - 01:59 PM";
        item5.enabled = true;
        timeSlots.add(item5);

        PreMadeOption item6 = new PreMadeOption();
        item6.label = "02:00 PM - 02:59 PM";
        item6.enabled = true;
        timeSlots.add(item6);

        PreMadeOption item7 = new PreMadeOption();
        item7.label = "03:00 PM - 03:59 PM";
        item7.enabled = true;
        timeSlots.add(item7);

        PreMadeOption item8 = new PreMadeOption();
        item8.label = "04:00 PM - 04:59 PM";
        item8.enabled = true;
        timeSlots.add(item8);

        PreMadeOption item9 = new PreMadeOption();
        item9.label = "05:00 PM - 05:59 PM";
        item9.enabled = true;
        timeSlots.add(item9);

        view.showTimeSlots(timeSlots);
    }


    @Override
    public void start() {
        view.setupViews();
        view.loadData();
        view.registerListeners();
    }
}
