/*
 * Loads the signed-in customer's loyalty record and hands it to the loyalty activity, together
 * with the customer's full name. The constructor registers itself as the activity's presenter, so
 * the view passed in must be a LoyaltyActivity or the casts throw ClassCastException. start drives
 * the activity's setup, data load and listener registration. loadLoyalty sends one
 * customers-service request, and its callback either maps the data object with Gson or turns an
 * error body into a message for showError.
 */
package app.loyalty;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltyPresenterImpl implements LoyaltyPresenter {

    public final LoyaltyPresenterProvider view;

    public LoyaltyPresenterImpl(LoyaltyPresenterProvider view) {
        this.view = view;
        ((LoyaltyActivity) view).presenter = this;
    }

    @Override
    public void loadLoyalty() {
        String customerId = CustomerStore.instance.getCustomer().getId();
        CustomersService service = new CustomersService();
        ResponseCallback loyaltyCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject object = new JSONObject(data.toString());
                    // The record is read from the top-level data object, and Gson maps that whole
                    // object, id and attributes together, into Loyalty.
                    object = object.getJSONObject("data");
                    JSONObject attributes = object.getJSONObject("attributes");
                    // Reading tier makes a response without attributes.tier throw JSONException,
                    // which sends it to onError instead of showing a partial record.
                    attributes.get("tier");
                    Loyalty loyalty = new Gson().fromJson(object.toString(), Loyalty.class);
                    ((LoyaltyActivity) view).showLoyalty(
                            loyalty,
                            CustomerStore.instance.getCustomer().getAttributes().getFirstName() + " " + CustomerStore.instance.getCustomer().getAttributes().getLastName()
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure reuses the error path; a JSONException is not a JSONObject,
                    // so the user sees the generic translated message.
                    this.onError(e);
                }
            }

            @Override
            public void onError(Object data) {
                AppUtilsKt.logObject(data);
                // The shown text comes from error bodies shaped as {error: {detail}} or {error:
                // [{detail}, ...]}, and for an array only the first entry's detail is used.
                if (data instanceof JSONObject) {
                    JSONObject errorResponse = (JSONObject) data;
                    try {
                        Object error = errorResponse.get("error");
                        // Stays the message when error is present but is neither an object nor an
                        // array.
                        String msg = OrderCache.getInstance().getTranslation("an_error_occurred");
                        if (error instanceof JSONObject) {
                            JSONObject errorObject = (JSONObject) error;
                            msg = errorObject.getString("detail");
                        } else if (error instanceof JSONArray) {
                            JSONArray errorArray = (JSONArray) error;
                            JSONObject object = errorArray.getJSONObject(0);
                            msg = object.getString("detail");
                        }
                        ((LoyaltyActivity) view).showError(msg);
                        // Returning here keeps the generic message below from replacing the
                        // extracted detail.
                        return;
                    } catch (JSONException e) {
                        // A missing error or detail key falls through to the generic translated
                        // message.
                        e.printStackTrace();
                    }
                }
                ((LoyaltyActivity) view).showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
            }
        };
        // The loyalty of the customer id read above is requested with the shared JSON headers, and
        // the result goes to the callback.
        service.enqueue(service.customersHandler.getCustomerLoyalty(HeaderProvider.instance.jsonConceptHeaders(), customerId), loyaltyCallback);
    }

    @Override
    public void start() {
        ((LoyaltyActivity) view).setupViews();
        ((LoyaltyActivity) view).loadData();
        ((LoyaltyActivity) view).registerListeners();
    }

}
