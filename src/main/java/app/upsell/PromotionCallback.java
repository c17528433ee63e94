/*
 * Handles the reply to applying a campaign promotion: it records the campaign in OrderCache,
 * parses the returned order and builds a promotion menu item carrying the campaign's image, name,
 * price and description. The UpsellPresenter's view is told to stop loading on error, on JSON
 * failure and after a normal pass; an empty cart returns early without that call.
 */
package app.upsell;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.OrderData;

import app.api.ResponseCallback;
import app.session.OrderCache;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionCallback implements ResponseCallback {
    public final UpsellPresenter screen;
    public final Campaign campaign;

    public PromotionCallback(UpsellPresenter screen, Campaign campaign) {
        this.screen = screen;
        this.campaign = campaign;
    }

    @Override
    public void onError(Object message) {
        // A failed request only ends the loading state and leaves the cache as it was.
        screen.view.setLoading(false);
    }

    @Override
    public void onSuccess(Object message) {
        final OrderData orderData;
        try {
            // The campaign and promotion are stored before any parsing, so they stay set even if
            // the reply is not JSON; the menu item is cleared so one from an earlier campaign does
            // not remain when this reply has no promotion item.
            OrderCache.getInstance().setCampaignPromo(campaign);
            OrderCache.getInstance().setCampaignPromotion(campaign.getPromotion());
            OrderCache.getInstance().setCampaignPromotionMenuItem(null);

            orderData = OrderData.parse(new JSONObject(message.toString()));

            // A negative total is clamped to zero, e.g. -3.5 becomes 0.0.
            if (orderData.getTotal() < 0)
                orderData.setTotal(0.0);

            final JSONObject jsonObject = new JSONObject(message.toString()); // for use with promotion

            // an empty cart leaves the view untouched
            if (OrderCache.getInstance().getCartQuantity() <= 0)
                return;

            // Failures here, such as a reply without "items" making Gson return null, are printed
            // and do not stop loading from being turned off below.
            try {

                // give every promotion item the campaign's image, name, price and description
                String items = jsonObject.isNull("items") ? "" : jsonObject.optString("items");
                Gson gson = new Gson();
                List<MenuItem> allItems = gson.fromJson(items, new TypeToken<List<MenuItem>>() {
                }.getType());

                for (int i = 0; i < allItems.size(); i++) {
                    // Only items flagged as promotions are rewritten; if several are flagged, the
                    // last one is what OrderCache keeps.
                    if (allItems.get(i).getIsPromotion()) {

                        MenuItem menuItem = allItems.get(i);

                        // replace the attribute
                        MenuItemAttributes menuItemAttributes = new MenuItemAttributes();
                        menuItemAttributes.setImage(campaign.getAttributes().getImageUri());
                        menuItemAttributes.setName(campaign.getPromotion().getAttributes().getItemName());

                        menuItemAttributes.setPrice(campaign.getPromotion().getAttributes().getItemPrice());
                        // Description prefers the campaign's own text and falls back to the
                        // promotion name when that text is null or empty, e.g. "" gives the
                        // promotion name.
                        menuItemAttributes.setDescription(campaign.getAttributes().getDescription() != null ? (!campaign.getAttributes().getDescription().isEmpty() ? campaign.getAttributes().getDescription() : campaign.getPromotion().getAttributes().getName()) : campaign.getPromotion().getAttributes().getName());
                        // A fresh attributes object replaces the item's old one, so any attribute
                        // not set above is left at the new object's defaults.
                        menuItem.setAttributes(menuItemAttributes);

                        OrderCache.getInstance().setCampaignPromotionMenuItem(menuItem);

                    }
                }

            } catch (Exception t) {
                t.printStackTrace();
            }

            Log.e("AAAAASubtotal:", "AA:" + orderData.getSubtotal());
            Log.e("AAAAADiscount:", "AA:" + orderData.getDiscount());
            Log.e("AAAAATotal:", "AA:" + orderData.getTotal());

            screen.view.setLoading(false);


        } catch (JSONException e) {
            // A reply that is not JSON still ends the loading state.
            screen.view.setLoading(false);
            e.printStackTrace();
            screen.view.setLoading(false);
        }
    }
}
