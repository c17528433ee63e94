/*
 * Handles the server's reply to placing an order on behalf of CheckoutPresenter. A success stores
 * the new order id, order type and total on the presenter and records a purchase event. Card
 * payments with a positive total then go to the configured gateway; any other payment finishes the
 * order at once. An error is turned into a message for the checkout screen.
 */
package app.checkout;

import android.util.Pair;

import app.api.ResponseCallback;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCallback implements ResponseCallback {

    public final CheckoutPresenter view;

    /**
     * first is the order body whose total is reported in the purchase event; second is that
     * event's parameter map.
     */
    public final Pair<JsonObject, HashMap<String, String>> paymentDetails;

    public PaymentCallback(CheckoutPresenter presenter, Pair<JsonObject, HashMap<String, String>> paymentDetails) {
        this.view = presenter;
        this.paymentDetails = paymentDetails;
    }

    @Override
    public void onError(Object obj) {
        AppUtilsKt.logObject(obj);
        // Default text, kept when the error body is not a JSONObject, is malformed, or carries an
        // error value that is neither an object nor an array.
        String errorMessage = OrderCache.getInstance().getTranslation("sorry_error_payment");
        if (obj instanceof JSONObject) {
            try {
                Object error = (((JSONObject) obj).get("error"));
                if (error instanceof JSONObject) {
                    errorMessage = ((JSONObject) error).getString("detail");
                } else if (error instanceof JSONArray) {
                    // For a list of errors, only the first entry's detail is shown.
                    JSONObject errorObject = ((JSONArray) error).getJSONObject(0);
                    errorMessage = errorObject.getString("detail");
                }
                view.view.showErrorMessage(errorMessage);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        view.view.showErrorMessage(errorMessage);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof JSONObject) {
            try {
                final JSONObject data = ((JSONObject) obj).getJSONObject("data");
                view.orderId = data.getString("id");
                view.orderType = OrderCache.getInstance().getOrderType();
                // discountAmount receives the full total here, and that is the amount the gateway
                // branch below charges.
                view.discountAmount = view.getTotal();

                PaymentType paymentType = OrderCache.getInstance().getOrderPayment();

                view.view.trackEvent("ItemPurchased", paymentDetails.second, "Price", paymentDetails.first.get("total").getAsDouble());

                // A card order with nothing to pay, such as a total of 0.0, skips the gateway and
                // finishes directly, just like every non-card payment type.
                if (paymentType == PaymentType.CARD && view.discountAmount > 0) {
                    String gateway = OrderCache.getInstance().getApplication().getAttributes().getPaymentGateway();
                    switch (gateway) {
                        case "tap":
                            view.view.startTapCharge(view.orderId, view.discountAmount);
                            break;
                        case "foodics-online":
                        case "checkout":
                            view.view.confirmOrder(view.orderId);
                            break;
                        case "payfort":

                            break;
                        default:
                            view.view.showErrorMessage("Payment gateway not found");
                    }
                } else {
                    view.finishOrder();
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        view.view.showErrorMessage(OrderCache.getInstance().getTranslation("sorry_error_payment"));
    }
}
