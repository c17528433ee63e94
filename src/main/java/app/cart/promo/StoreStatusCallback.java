/*
 * Checks that the store can take the order before a coupon is applied. On success it parses the
 * store from the reply's "data" and, if the store is open, calls applyPromo(false, true, code). If
 * the store is closed, the request fails or the JSON is bad, it shows the translated store-closed
 * error instead.
 */
package app.cart.promo;

import app.api.ResponseCallback;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreStatusCallback implements ResponseCallback {
    public final CartPresenter presenter;
    public final String code;

    public StoreStatusCallback(CartPresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void onError(Object error) {
        AppUtilsKt.logObject(error);
        presenter.view.showCouponError(OrderCache.getInstance().getTranslation("store_is_closed"));
    }

    @Override
    public void onSuccess(Object result) {
        try {
            // The other callbacks parse result.toString(), but this one needs result to already be
            // a JSONObject.
            JSONObject jsonObject = ((JSONObject) result).getJSONObject("data");
            OrderType orderType = OrderCache.getInstance().getOrderType();
            Store store = Store.parseStore(jsonObject);
            // Being open for pickup is enough for any order type. Being open for delivery counts
            // only when the order type is DELIVERY.
            if ((orderType == OrderType.DELIVERY && store.getAttributes().getOpenDeliver()) || store.getAttributes().getOpenPickup()) {
                presenter.applyPromo(false, true, code);
            } else {
                presenter.view.showCouponError(OrderCache.getInstance().getTranslation("store_is_closed"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e);
        }
    }
}
