/*
 * Handles the checkout tap on the car screen: a guest is sent to sign-in, while a signed-in
 * customer gets the chosen car posted through the presenter. The car fields come from the
 * activity's selection state and its plate text box.
 */
package app.elvetro;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;
import app.session.CustomerStore;

import com.google.gson.JsonObject;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.elvetro.ElvetroActivity;

public final class ElvetroCheckoutClickListener implements View.OnClickListener {
    public final ElvetroActivity activity;

    public ElvetroCheckoutClickListener(ElvetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final ElvetroActivity n = activity;

        BaseActivity.hideKeyboard(n);

        // addCustomerCar reads the customer's id, so without a customer sign-in comes first and no
        // car data is built.
        if (!CustomerStore.instance.hasCustomer()) {

            Intent authIntent = new Intent(n, AuthActivity.class);
            authIntent.putExtra("sign_in", true);
            authIntent.putExtra("settings", false);
            authIntent.putExtra("fromNormal", false);
            authIntent.putExtra("elvetro", true);

            // Sign-in is launched as a elvetro sign-in rather than one from settings.
            n.carLauncher.launch(authIntent, null);

        } else {
            n.showLoadingDialog();

            JsonObject carData = new JsonObject();
            // Colour is always sent; a null selectedColor becomes a JSON null.
            carData.addProperty("color", n.selectedColor);

            // selectedMakerId must be decimal digits: "12" is sent as the number 12, while a
            // non-numeric id throws NumberFormatException.
            if (n.selectedMakerId != null)
                carData.addProperty("car-maker-id", Integer.parseInt(n.selectedMakerId));

            // Maker id and free-text maker name are added independently, so both, one or neither
            // may be sent.
            if (n.selectedOtherMaker != null)
                carData.addProperty("car-maker-name", n.selectedOtherMaker);

            // The check trims but the untrimmed text is sent: " AB 123 " goes out with its spaces,
            // while "   " is left out entirely.
            if (!n.plateNumberText.getText().toString().trim().isEmpty())
                carData.addProperty("plate-number", n.plateNumberText.getText().toString());

            // The reply comes back through view.onCarAdded or view.showError.
            n.presenter.addCustomerCar(carData);
        }
    }
}
