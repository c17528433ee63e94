/*
 * Handles the financials response by parsing the JSON body's "data" object into a Financial with
 * Gson and storing it in the OrderCache singleton. An error callback, a missing or null "data"
 * field, or a JSONException each set the cached value to null instead, so an old value does not
 * outlive a failed load.
 */
package app.cart.actions;

import static app.util.AppUtilsKt.logObject;

import app.api.ResponseCallback;
import app.session.OrderCache;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Financial;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancialCallback implements ResponseCallback {

	public FinancialCallback(SplashPresenter presenter) {

	}

	@Override
	public void onError(Object object) {
		logObject(object.toString());

		OrderCache.getInstance().setFinancial(null);
	}

	@Override
	public void onSuccess(Object object) {
		try {
			JSONObject jsonObject = new JSONObject(object.toString());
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
