/*
 * Stores the "data" object of a financial reply in OrderCache. It resets the cached value to null
 * when the reply lacks data, holds JSON null there, fails to parse, or the request errors, so a
 * failed request does not leave the previous value in place.
 */
package app.cart.promo;

import app.api.ResponseCallback;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Financial;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancialCallback implements ResponseCallback {
    public FinancialCallback(CartPresenter cartPresenter) {

    }

    @Override
    public void onError(Object error) {
        AppUtilsKt.logObject(error.toString());
        OrderCache.getInstance().setFinancial(null);
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            // Both checks are needed: has covers a missing key, and isNull covers an explicit JSON
            // null, which getJSONObject would reject.
            if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                Financial financial = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), Financial.class);
                OrderCache.getInstance().setFinancial(financial);
            } else {
                OrderCache.getInstance().setFinancial(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            OrderCache.getInstance().setFinancial(null);
        }
    }
}
