/*
 * Full-screen dialog that hosts a card entry form. When the user submits, a loading dialog is
 * shown. Once the form returns a card token, the token and order id are sent for authorisation,
 * and CheckoutAuthorizeCallback may then start a 3-D Secure check whose success finishes the
 * order. Every callback reaches the payment screen by casting listener to DialogListener, so
 * listener must be set to one before the form can fire.
 */
package app.payment.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.api.HeaderProvider;
import app.base.BaseActivity;
import app.session.IntegrationTypeToken;
import app.session.OrderCache;

import com.android.volley.VolleyError;

import com.garvatro.android_sdk.PaymentForm;
import com.garvatro.android_sdk.Response.CardTokenisationFail;
import com.garvatro.android_sdk.Response.CardTokenisationResponse;
import com.garvatro.android_sdk.Utils.CardUtils;
import com.garvatro.android_sdk.Utils.Environment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.payment.views.DialogListener;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.tan.android.R;

import java.util.Objects;

public final class CheckoutDialog extends Dialog {
    /**
     * On a tokenisation failure or a network error, the form is cleared or the dialogs are closed.
     * Back closes the form, and a generated token starts authorisation.
     */
    public PaymentForm.PaymentFormCallback formCallback = new PaymentForm.PaymentFormCallback() {

        @Override
        public void onError(CardTokenisationFail cardTokenisationFail) {
            new Gson().toJson(cardTokenisationFail);
            DialogListener dialogListener = (DialogListener) CheckoutDialog.this.listener;
            dialogListener.paymentActivity.dialog.paymentForm.clearForm();
            dialogListener.paymentActivity.dismissDialogs();
        }

        public void onFormSubmit() {
            DialogListener dialogListener = (DialogListener) CheckoutDialog.this.listener;
            BaseActivity baseActivity = dialogListener.paymentActivity;
            String translation = OrderCache.getInstance().getTranslation("loading");
            Objects.requireNonNull(baseActivity);
            try {
                // Closes any dialog already open so that the loading spinner replaces it instead
                // of stacking on top.
                baseActivity.dismissDialogs();
                baseActivity.alertDialog = new app.ui.spots.SpotsDialog(baseActivity, translation, R.style.SpotsDialog, true, null, null);
                baseActivity.alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onBackPressed() {
            PaymentActivity paymentActivity = ((DialogListener) listener).paymentActivity;
            // Back closes both the dialog stored on the activity and this instance, wiping the
            // form's entries in between.
            CheckoutDialog alertDialog = paymentActivity.dialog;
            alertDialog.dismiss();
            paymentForm.clearForm();
            CheckoutDialog.this.dismiss();
        }

        public void onNetworkError(VolleyError error) {
            error.toString();
            PaymentActivity paymentActivity = ((DialogListener) CheckoutDialog.this.listener).paymentActivity;
            paymentActivity.dismissDialogs();
            // A network failure during tokenisation goes straight to the payment-failed screen.
            paymentActivity.showPaymentFailed();
        }

        public void onTokenGenerated(CardTokenisationResponse cardTokenisationResponse) {
            new Gson().toJson(cardTokenisationResponse);
            PaymentActivity paymentActivity = ((DialogListener) CheckoutDialog.this.listener).paymentActivity;
            CheckoutDialog alertDialog = paymentActivity.dialog;
            alertDialog.paymentForm.clearForm();

            // The request body holds two keys: order, the order id taken from the listener, and
            // token, the card token just issued.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("order", ((DialogListener) CheckoutDialog.this.listener).orderId);
            jsonObject.addProperty("token", cardTokenisationResponse.getToken());

            OrdersApiCall call = new OrdersApiCall();
            CheckoutAuthorizeCallback callback = new CheckoutAuthorizeCallback((DialogListener) CheckoutDialog.this.listener);
            // The JSON concept headers come from the shared HeaderProvider, and the reply is
            // handled by CheckoutAuthorizeCallback.
            call.enqueue(call.ordersHandler.checkoutAuthorize(HeaderProvider.instance.jsonConceptHeaders(), jsonObject), callback);
        }
    };
    public PaymentForm paymentForm;
    public CheckoutDialogListener listener;
    /**
     * Receives the result of the 3-D Secure step started by CheckoutAuthorizeCallback.
     */
    public PaymentForm.On3DSFinished threeDsCallback = new PaymentForm.On3DSFinished() {
        public void onSuccess(String id) {
            DialogListener dialogListener = (DialogListener) CheckoutDialog.this.listener;
            // In this dialog, only a successful 3-D Secure check finishes the order. A failure
            // shows the payment-failed screen and leaves the form open.
            dialogListener.paymentActivity.presenter.finishOrder();
            dialogListener.paymentActivity.dialog.paymentForm.clearForm();
            dialogListener.paymentActivity.dialog.dismiss();
        }

        @Override
        public void onError(String message) {
            ((DialogListener) CheckoutDialog.this.listener).paymentActivity.showPaymentFailed();
        }
    };

    /**
     * Marker type with no methods; the callbacks above still require the actual listener to be a
     * DialogListener.
     */
    public interface CheckoutDialogListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_payment);
        if (getWindow() != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog fills the window.
            getWindow().setLayout(-1, -1);
        }
        paymentForm = findViewById(R.id.checkout_card_form);
        // The form runs in the live environment and accepts the four listed card types.
        PaymentForm form = paymentForm.setFormListener(formCallback).setEnvironment(Environment.LIVE).setAcceptedCard(new CardUtils.Cards[]{CardUtils.Cards.VISA,
                CardUtils.Cards.MASTERCARD, CardUtils.Cards.MADA, CardUtils.Cards.DEFAULT});
        // the public key comes from the integration stored in the preferences
        OrderCache orderCache = OrderCache.getInstance();
        String integrationJson = orderCache.preferences.getString("Integration", null);
        // If no Integration is stored, the form is given no key.
        Integration integration = integrationJson != null ? (Integration) new Gson().fromJson(integrationJson, new IntegrationTypeToken(orderCache).getType()) : null;
        form.setKey(integration != null ? integration.getValue() : null).includeBilling(false);
        // The 3-D Secure listener is registered on the form so that handle3DS results reach
        // threeDsCallback.
        paymentForm.set3DSListener(threeDsCallback);
    }

    public CheckoutDialog(Context context) {
        super(context);
    }

}
