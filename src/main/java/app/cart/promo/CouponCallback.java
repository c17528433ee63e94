/*
 * Handles the server reply that carries a coupon's promotional item. On success it takes the first
 * entry of the "data" array as a MenuItem, marks it as a promo, and sets its quantity and price
 * from the Promotion. It then stores the item in OrderCache, updates the discount text and applied
 * code, and asks the presenter to apply the promo. An empty array or malformed JSON goes to
 * onError, which logs, refreshes the cart and shows a translated invalid-coupon message.
 */
package app.cart.promo;

import app.api.ResponseCallback;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Promotion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponCallback implements ResponseCallback {

    public final CartPresenter presenter;
    public final Promotion promotion;

    public CouponCallback(CartPresenter presenter, Promotion promotion) {
        this.presenter = presenter;
        this.promotion = promotion;
    }

    @Override
    public void onError(Object error) {
        AppUtilsKt.logObject(error);
        presenter.refreshCart();
        presenter.view.showCouponError(OrderCache.getInstance().getTranslationOrDefault("coupon_default_error", "Sorry but the coupon code you have entered is invalid. It may have already expired or the coupon is erroneous."));
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            JSONArray data = jsonObject.getJSONArray("data");
            if (data.length() > 0) {
                MenuItem item = new Gson().fromJson(data.getJSONObject(0).toString(), MenuItem.class);
                item.setPromo(true);
                // Quantity falls back to 1 when the promotion gives zero or less. For example, an
                // itemQuantity of 3 sets 3, and an itemQuantity of 0 sets 1.
                if (promotion.getAttributes().getItemQuantity() > 0) {
                    item.getAttributes().setQuantity(promotion.getAttributes().getItemQuantity());
                } else {
                    item.getAttributes().setQuantity(1);
                }
                // The price always comes from the promotion and replaces whatever price the server
                // item carried.
                item.getAttributes().setPrice(promotion.getAttributes().getItemPrice());

                item.toCdn();
                OrderCache.getInstance().setPromotionMenuItem(item);
                presenter.updateDiscountText();

                // The applied code is shown only when a coupon is stored, but the promo is applied
                // either way.
                if (OrderCache.getInstance().getCoupon() != null) {
                    presenter.view.setAppliedCode(OrderCache.getInstance().getCoupon().getAttributes().getCode(), OrderCache.getInstance().getCoupon().getAttributes().getDescription());
                }
                presenter.applyPromo(true, false, null);
            } else {
                // An empty array counts as an invalid coupon, with an empty string logged as the
                // error.
                onError("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e);
        }
    }
}
