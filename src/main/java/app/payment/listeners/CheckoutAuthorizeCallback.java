/*
 * Handles the server's answer to authorising a tokenised card payment. An approved answer passes
 * its redirection, success and failure URLs to the card form's 3-D Secure step. Any other outcome
 * ends in the activity's payment-failed screen.
 */
package app.payment.listeners;

import app.api.ResponseCallback;
import app.session.OrderCache;

import com.ixravel.payment.views.DialogListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutAuthorizeCallback implements ResponseCallback {

    public final DialogListener activityRef;

    public CheckoutAuthorizeCallback(DialogListener activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onError(Object obj) {
        activityRef.paymentActivity.showPaymentFailed();
    }

    @Override
    public void onSuccess(Object obj) {
        // The loading dialog is closed before any branch runs, whatever the result.
        activityRef.paymentActivity.dismissDialogs();
        if (obj instanceof JSONObject) {
            try {
                JSONObject data = (JSONObject) obj;
                // getBoolean throws when the flag is missing, and that case is treated as a
                // failure below.
                if (data.getBoolean("is-approved")) {
                    CheckoutDialog dialog = activityRef.paymentActivity.dialog;
                    try {
                        dialog.paymentForm.handle3DS(data.getString("redirection"), data.getString("success-url"),
                                data.getString("failure-url"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        activityRef.paymentActivity.showPaymentFailed();
                    }
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activityRef.paymentActivity.showPaymentFailed();
                return;
            }
        } else activityRef.paymentActivity.dismissDialogs();

        // Reached when approval is false or the body is not a JSONObject. onError ignores its
        // argument and shows the failure screen.
        onError(OrderCache.getInstance().getTranslation("card_payment_failed_pay_with_cash"));
    }
}
