/*
 * Handles the sliders response by scanning the "data" array in order and storing, in OrderCache,
 * the id of the first slider whose label equals "Mid Banner", ignoring case. On an error callback
 * or a JSONException the id is set to an empty string. When nothing matches, it is left unchanged.
 * Both callbacks end by calling openNextScreen on the presenter, so navigation goes on after
 * either outcome.
 */
package app.cart.actions;

import static app.util.AppUtilsKt.logObject;

import app.api.ResponseCallback;
import app.session.OrderCache;

import com.ixravel.solosdk.api.models.objects.Slider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MidSliderCallback implements ResponseCallback {

	public final SplashPresenter presenter;

	public MidSliderCallback(SplashPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onError(Object object) {
		logObject(object.toString());

		OrderCache.getInstance().setMidSliderId("");

		this.presenter.openNextScreen();
	}

	@Override
	public void onSuccess(Object object) {
		try {
			JSONObject jsonObject = new JSONObject(object.toString());
			if (jsonObject.has("data") && !jsonObject.isNull("data")) {
				JSONArray dataArray = jsonObject.getJSONArray("data");

				for (int i = 0; i < dataArray.length(); i++) {
					Slider slider = Slider.parse(dataArray.getJSONObject(i));

					if (slider.getLabel().equalsIgnoreCase("Mid Banner")) {
						OrderCache.getInstance().setMidSliderId(slider.getId());
						break;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

			OrderCache.getInstance().setMidSliderId("");
		}

		this.presenter.openNextScreen();
	}
}
