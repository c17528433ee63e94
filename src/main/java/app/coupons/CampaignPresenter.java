/*
 * Drives a digital-coupon list: it loads guest campaigns, keeps the ones usable for the current
 * order and, when one is picked, prices the cart locally and sends an order body to the server to
 * validate the promotion. The view passed to the constructor receives setup calls, the campaign
 * list and all messages. An adapter such as CouponAdapter reads rows from the shared campaigns
 * list through getCouponCount and bindCoupon. That list starts empty and is only filled by a
 * successful hideProgress response. Cart contents, order type, store, address and the accepted
 * campaign all live in the OrderCache singleton, which showCampaign reads and, on success, writes.
 */
package app.coupons;

import app.api.ResponseCallback;
import app.api.request.CouponsService;
import app.util.CartUtils;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.digitalcoupons.views.DigitalCouponViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignPresenter implements CouponListView {

    /**
     * Target of all UI work; the constructor calls it at once, so it must not be null.
     */
    public final CouponListPresenter view;

    /**
     * Rows shown by the list, in display order; hideProgress replaces them and bindCoupon reads
     * them by position.
     */
    public LinkedList<Campaign> campaigns = new LinkedList<>();

    @Override
    public void start() {
        // The view is set up before any data is requested, and listeners are attached only after
        // loading starts.
        view.setupViews();
        view.loadData();
        view.registerListeners();
    }

    public CampaignPresenter(CouponListPresenter view) {
        this.view = view;
        // Hands this presenter back to the view, so the two refer to each other from construction
        // on.
        view.setPresenter(this);
    }

    @Override
    public int getCouponCount() {
        // Stays 0 until hideProgress has stored a successful response.
        return campaigns.size();
    }

    @Override
    public void bindCoupon(int position, DigitalCouponViewHolder holder) {
        // position comes from the adapter and must be below getCouponCount(); on a LinkedList, get
        // walks the nodes from one end.
        holder.setCampaign(campaigns.get(position));
    }

    @Override
    public void showProgress() {
        // Uses the coupon already held in OrderCache instead of fetching one; with none stored, a
        // translated default error is shown with the flag set to true, where the other messages in
        // this class pass false.
        Campaign coupon = OrderCache.getInstance().getDigitalCoupon();
        if(coupon != null){
            view.addCampaign(coupon);
        }else{
            view.showMessage(OrderCache.getInstance().getTranslation("coupon_default_error"), true);
        }
    }

    @Override
    public void hideProgress() {
        // The fetch is asynchronous; the list and the view are only touched inside the callbacks.
        new CouponsService().fetchGuestCampaigns(new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject responseJson = new JSONObject(object.toString());
                    // Gson maps the top-level "data" array onto Campaign objects; a missing "data"
                    // key throws JSONException before the current list is touched.
                    LinkedList<Campaign> parsedCampaigns = new Gson().fromJson(responseJson.getJSONArray("data").toString(), new TypeToken<LinkedList<Campaign>>() {
                    }.getType());
                    // The old list is emptied before the field is pointed at the new one, so any
                    // holder of the old reference also sees it empty.
                    campaigns.clear();
                    campaigns = parsedCampaigns;

                    // Without an "included" array this code attaches no promotions and filters
                    // nothing, so every parsed campaign is shown.
                    if (responseJson.has("included")) {
                        LinkedList<Promotion> promotions = new Gson().fromJson(responseJson.getJSONArray("included").toString(), new TypeToken<LinkedList<Promotion>>() {
                        }.getType());
                        // Promotions are indexed by id so each campaign needs one lookup; with
                        // duplicate ids the later promotion wins, and a campaign whose promotion
                        // id is absent gets null.
                        HashMap<String, Promotion> promotionMap = new HashMap<>();
                        for (Promotion promo : promotions) {
                            promotionMap.put(promo.getId(), promo);
                        }
                        for (Campaign campaign : campaigns) {
                            campaign.setPromotion(promotionMap.get(campaign.getAttributes().getPromotionId()));
                        }

                        ArrayList<Campaign> applicableCampaigns = new ArrayList<>();
                        try {
                            for (Campaign campaign : campaigns) {
                                // A campaign stays only if it has a promotion with attributes;
                                // delivery-type promotions, compared case-insensitively, are also
                                // dropped unless the current order is a delivery. Example: with a
                                // pickup order, a campaign whose promotion type is "Delivery" is
                                // removed.
                                if (campaign.getPromotion() != null && campaign.getPromotion().getAttributes() != null) {
                                    if (!campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery") ||
                                            OrderCache.getInstance().getOrderType() == OrderType.DELIVERY) {
                                        applicableCampaigns.add(campaign);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // If an entry throws, the loop stops and the campaigns collected up to
                            // that point are still kept.
                            e.printStackTrace();
                        }
                        // Clears and refills the same list object Gson built rather than swapping
                        // in a new one.
                        campaigns.clear();
                        campaigns.addAll(applicableCampaigns);
                    }

                    // Reached with the filtered list or, without "included", the unfiltered one.
                    view.showCampaigns(campaigns);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a malformed response the view is not told of any change.
                    AppUtilsKt.logObject("");
                }
            }

            @Override
            public void onError(Object object) {
                // Errors are only logged; the list keeps its current content.
                AppUtilsKt.logObject(object);
            }
        });
    }

    @Override
    public void showCampaign(Campaign campaign) {
        // The campaign is only validated against a non-empty cart; otherwise a message asks the
        // user to add items.
        if (OrderCache.getInstance().getCartQuantity() > 0) {
            Customer customer = CustomerStore.instance.getCustomer();
            Concept concept = OrderCache.getInstance().getConcept();
            Store orderStore = OrderCache.getInstance().getOrderStore();
            // The same cart list the pricing loop reads; it is used again later to build the items
            // array of the request.
            LinkedList<MenuItem> selectedItems = OrderCache.getInstance().getCartMenuItems();

            // subtotal accumulates over the whole cart; extraPrice is the running price of one
            // unit of the current item and is reset to 0 after each item.
            double subtotal = 0, extraPrice = 0;

            for (MenuItem item : OrderCache.getInstance().getCartMenuItems()) {
                // Sandwich-only items are priced from their linked sandwich item when there is
                // one, but the combo pricing below still reads the cart item itself.
                MenuItem menuItem = (item.isSandwichOnly && item.sandwichMenuItem != null) ? item.sandwichMenuItem : item;

                // Index of the selected size, later used to pick the matching entry of item.combo.
                int sizePos = 0;

                // Check for sizes
                if (menuItem.isPromo() || CartUtils.sizeCount(menuItem) <= 0) {
                    // Promo items and items without sizes start from their own price; sized items
                    // start from the selected size instead.
                    extraPrice = menuItem.getPrice();
                } else {
                    Iterator itr = CartUtils.sizeIterator(menuItem);
                    boolean sizeSelected = false;
                    while (itr.hasNext()) {
                        ModifierItem modifierItem = (ModifierItem) itr.next();

                        if (modifierItem.getAttributes().isSelected()) {
                            // Only the first selected size counts; passing 0 rather than
                            // extraPrice makes this call start from zero.
                            extraPrice = CartUtils.addSelectedPrice(modifierItem, 0);
                            sizeSelected = true;
                            break;
                        }
                        sizePos++;
                    }
                    // Without a selected size the first combo is used
                    if (!sizeSelected) {
                        // sizePos would otherwise equal the number of sizes and point past the
                        // last combo; extraPrice stays 0 here, so such an item contributes only
                        // its extras.
                        sizePos = 0;
                    }
                }

                // Add price of selected modifiers
                Iterator modItemItr = CartUtils.drinksIterator(menuItem);
                // Only the first selected drink option is added.
                while (modItemItr.hasNext()) {
                    ModifierItem modifierItem = (ModifierItem) modItemItr.next();

                    if (modifierItem.getAttributes().isSelected()) {
                        extraPrice = CartUtils.addSelectedPrice(modifierItem, extraPrice);
                        break;
                    }
                }

                // Add price of add ons
                Iterator addonModItemItr = CartUtils.friesIterator(menuItem);
                // Likewise only the first selected add-on counts; the request body below lists
                // every selected one.
                while (addonModItemItr.hasNext()) {
                    ModifierItem modifierItem = (ModifierItem) addonModItemItr.next();

                    if (modifierItem.getAttributes().isSelected()) {
                        extraPrice = CartUtils.addSelectedPrice(modifierItem, extraPrice);
                        break;
                    }
                }

                // Add price of ingredients
                for (Ingredient ingredient : menuItem.getIngredients()) {
                    if (ingredient.getAttributes().isSelected()) {
                        // Selected ingredients add their unit price once, whatever their quantity
                        // attribute.
                        extraPrice += ingredient.getAttributes().getPrice();
                    }
                }

                // Add price of sub modifiers items
                for (ModifierGroup mg : menuItem.getModifierGroups()) {
                    // Groups whose visibility config starts as hidden are left out of the price,
                    // and groups without a config count. Each selected item adds price times
                    // quantity, e.g. 0.75 x 2 adds 1.50.
                    if(mg.getAttributes().getVisibilityConfig() == null || !mg.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden")) {
                        for (ModifierItem modifierItem : mg.getModifierItems()) {
                            if (modifierItem.getAttributes().isSelected()) {
                                extraPrice += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                            }
                        }
                    }
                }

                try {
                    // Add price of combo items
                    if (item.isCombo) {
                        // The combo at sizePos is used, so the size selection decides which
                        // combo's components are priced; an index out of range is caught below and
                        // the item keeps what it had gathered so far.
                        for (MenuItemComponents itemComponents : item.combo.get(sizePos).components) {
                            for (ComponentModifierItem cI : itemComponents.items) {
                                if (cI.selected) {
                                    if (!item.isSandwichOnly) {
                                        // Sandwich-only items skip the component's own price.
                                        extraPrice += cI.price;
                                    }

                                    // Add Price of Sub Modifiers
                                    if (!cI.modifierGroups.isEmpty()) {
                                        // Check for sandwiches
                                        if (!(itemComponents.name.getEnglish().toLowerCase().contains("sandwich") ||
                                                itemComponents.name.getFrench().toLowerCase().contains("sandwich"))) {
                                            // Skip sandwich-only items unless they are not itemable
                                            if (item.isSandwichOnly || itemComponents.name.getEnglish().toLowerCase().contains("sandwich") ||
                                                    itemComponents.name.getFrench().toLowerCase().contains("sandwich")) {
                                                if (itemComponents.name.getEnglish().toLowerCase().contains("sandwich")) {
                                                    continue;
                                                }
                                                if (itemComponents.name.getFrench().toLowerCase().contains("sandwich")) {
                                                    continue;
                                                }
                                                // For a sandwich-only item, sub-modifier prices of a
                                                // component whose name has no "sandwich" are counted
                                                // only when the item's isNotItemable flag is set;
                                                // otherwise continue moves on to the next component
                                                // item.
                                                if (!item.customFieldObjectMap.isNotItemable) {
                                                    continue;
                                                }
                                            }
                                            // Every selected item in every group of the component
                                            // adds its price, without quantity.
                                            for (ModifierGroup mg : cI.modifierGroups) {
                                                for (int i = 0; i < mg.getModifierItems().size(); i++) {
                                                    if (mg.getModifierItems().get(i).getAttributes().isSelected()) {
                                                        extraPrice += mg.getModifierItems().get(i).getAttributes().getPrice();
                                                    }
                                                }
                                            }
                                        } else {
                                            // For sandwiches only add the "your way" modifiers
                                            int yourWayIndex = -1;

                                            // In a sandwich component only the first group
                                            // labelled "yourway" (case-insensitive) is priced;
                                            // without one, no sub-modifier price is added.
                                            for (int i = 0; i < cI.modifierGroups.size(); i++) {
                                                if (cI.modifierGroups.get(i).getAttributes().customFieldObjectMap.label.equalsIgnoreCase("yourway")) {
                                                    yourWayIndex = i;
                                                    break;
                                                }
                                            }
                                            if (yourWayIndex != -1) {
                                                for (int i = 0; i < cI.modifierGroups.get(yourWayIndex).getModifierItems().size(); i++) {
                                                    if (cI.modifierGroups.get(yourWayIndex).getModifierItems().get(i).getAttributes().isSelected()) {
                                                        extraPrice += cI.modifierGroups.get(yourWayIndex).getModifierItems().get(i).getAttributes().getPrice();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure in combo pricing is printed and the item still counts with the
                    // extras gathered before it.
                    e.printStackTrace();
                }

                // Example: a unit price of 7.00 with quantity 2 adds 14.00 to subtotal.
                subtotal += extraPrice * item.getAttributes().getQuantity();

                // Reset so the next item does not start from this one's total; the no-size case
                // above relies on it being 0.
                extraPrice = 0;
            }

            // discount changes only when the subtotal is negative and taxes stay 0, so the total
            // is the subtotal plus whatever delivery charge survives below.
            double totalPrice = 0, finalSubtotal = 0, deliveryCharge = concept.getDeliveryCharge(), discount = 0,
                    taxes = 0;

            try {
                // Assign Special Delivery Price if required
                if (concept.getMinimumOrderAmountFreeDelivery() != 0 && subtotal >= concept.getMinimumOrderAmountFreeDelivery()) {
                    deliveryCharge = concept.getSpecialDeliveryPrice();
                }
            } catch (Exception e) {
                // A failing concept lookup keeps the base delivery charge.
                e.printStackTrace();
            }

            JsonObject orderBody = new JsonObject();

            if (customer != null)
                orderBody.addProperty("customer", customer.getId());

            orderBody.addProperty("campaign-id", campaign.getId());
            orderBody.addProperty("source", "Android");
            // Formatting with Locale.ENGLISH keeps a decimal point, so parseDouble succeeds even
            // where the device locale uses a comma; the pair rounds to cents, e.g. 12.3456 becomes
            // 12.35.
            orderBody.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal)));

            // cater individual promo discounts
            if (deliveryCharge != 0) {
                boolean freeDelivery = false;
                try {
                    // Only promotions whose type is exactly "delivery" change the charge here,
                    // with a case-sensitive test; a missing promotion throws, is caught below, and
                    // leaves the charge unchanged.
                    if (campaign.getPromotion().getAttributes().getType().equals("delivery")) {
                        if (campaign.getPromotion().getAttributes().getDiscountType().equals("percentage")) {
                            // if free delivery
                            if (campaign.getPromotion().getAttributes().getDiscountValue() >= 100.00) {
                                freeDelivery = true;
                            } else {
                                // Takes the percentage off. Example: a charge of 10.00 with a
                                // value of 20 becomes 8.00.
                                deliveryCharge *= 1 - campaign.getPromotion().getAttributes().getDiscountValue() / 100;
                            }
                        } else {
                            // if free delivery
                            if (campaign.getPromotion().getAttributes().getDiscountValue() >= deliveryCharge) {
                                freeDelivery = true;
                            } else {
                                // Fixed amounts are subtracted, e.g. a 5.00 charge with a 2.00
                                // value becomes 3.00; a value of 6.00 would make delivery free
                                // instead.
                                deliveryCharge -= campaign.getPromotion().getAttributes().getDiscountValue();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (freeDelivery) {
                    deliveryCharge = 0.0;
                }
            }

            // Calculate Subtotal
            finalSubtotal = subtotal - discount;
            // Clamps the subtotal at 0 and records the whole subtotal as the discount.
            if (finalSubtotal < 0) {
                finalSubtotal = 0;
                discount = subtotal;
            }

            orderBody.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discount)));

            if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY && OrderCache.getInstance().getOrderAddress() == null) {
                OrderCache.getInstance().getOrderDeliveryAddress();
            }

            if (OrderCache.getInstance().getOrderType() == OrderType.PICKUP || OrderCache.getInstance().getOrderType() == OrderType.DINE_IN
                    || OrderCache.getInstance().getOrderType() == OrderType.ELVETRO) {
                OrderCache.getInstance().getOrderStore();
            }

            OrderType orderType = OrderCache.getInstance().getOrderType();
            switch (orderType) {

                case PICKUP:
                    // Pickup is sent as "to-go" when the application offers three order types or
                    // includes dine-in; otherwise it is sent as "pickup".
                    orderBody.addProperty("type", (OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 ||
                            OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) ? "to-go" : "pickup");
                    orderBody.addProperty("location", orderStore.getId());
                    // Zeroed so the total below leaves delivery out; dine-in does the same.
                    deliveryCharge = 0.0;
                    break;

                case DELIVERY:
                    orderBody.addProperty("type", "deliver");
                    // Only delivery orders send the charge, after any special price and promotion
                    // reduction above.
                    orderBody.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", deliveryCharge)));

                    Address address = OrderCache.getInstance().getOrderAddress();

                    // Without a saved address the order is sent with no address or notes.
                    if (address != null) {
                        orderBody.addProperty("address", address.getId());
                        orderBody.addProperty("notes", address.getAttributes().getInstructions());
                    }
                    break;

                case DINE_IN:
                    orderBody.addProperty("type", "eat-in");
                    orderBody.addProperty("location", orderStore.getId());
                    deliveryCharge = 0.0;
                    break;

                case ELVETRO:
                    // Without a elvetro car, the body gets no type or location, but the total
                    // still includes the delivery charge.
                    if (OrderCache.getInstance().getElvetroCar() == null)
                        break;
                    orderBody.addProperty("location", OrderCache.getInstance().getOrderStore().getId());
                    orderBody.addProperty("car-id", OrderCache.getInstance().getElvetroCar().id);
                    orderBody.addProperty("type", "elvetro");
                    break;

                default:
                    // The first order type carries no delivery charge
                    if (orderType.ordinal() == 0) {
                        deliveryCharge = 0.0;
                    }
            }

            // The delivery charge is still added here for delivery orders and for elvetro orders,
            // which never zero it.
            totalPrice = finalSubtotal + deliveryCharge + taxes;
            // Rounded to cents, then clamped at 0. Example: a 14.00 subtotal plus 3.00 delivery
            // gives 17.00.
            totalPrice = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", totalPrice));

            if (totalPrice < 0) {
                totalPrice = 0;
            }

            orderBody.addProperty("total", totalPrice);

            JsonArray itemsArray = new JsonArray();

            // Item lines are built from the cart items themselves, not from the sandwich items
            // used for pricing.
            for (MenuItem item : selectedItems) {
                JsonObject jsonItem = new JsonObject();
                JsonArray modifiersArray = new JsonArray();
                JsonArray ingredientsArray = new JsonArray();

                jsonItem.addProperty("id", item.getId());
                jsonItem.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", item.getPrice())));
                jsonItem.addProperty("quantity", item.getAttributes().getQuantity());
                jsonItem.addProperty("is-reorder", item.getAttributes().isReorder());
                jsonItem.addProperty("notes", item.getAttributes().getNotes());

                // Add sizes as modifiers
                for (ModifierItem modifierItem : item.getSizes().getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject jsonModifier = new JsonObject();

                        double price = 0.0;

                        // When addIdIfPromo returns true the modifier is sent with price 0.0;
                        // otherwise its rounded modifierPrice is used. The same rule applies to
                        // each modifier list below.
                        if (!CartUtils.addIdIfPromo(modifierItem, jsonModifier, "id", item)) {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(modifierItem)));
                        }

                        CartUtils.addPriceAndQuantity(price, jsonModifier, "price", modifierItem, "quantity");

                        modifiersArray.add(jsonModifier);
                    }
                }

                // Add modifier groups
                Iterator itr = CartUtils.drinksIterator(item);
                // Unlike the subtotal, every selected drink and add-on is listed, not just the
                // first.
                while (itr.hasNext()) {
                    ModifierItem modifierItem = (ModifierItem) itr.next();

                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject jsonModifier = new JsonObject();

                        double price = 0.0;

                        if (!CartUtils.addIdIfPromo(modifierItem, jsonModifier, "id", item)) {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(modifierItem)));
                        }

                        CartUtils.addPriceAndQuantity(price, jsonModifier, "price", modifierItem, "quantity");

                        modifiersArray.add(jsonModifier);
                    }
                }

                // Add addons
                itr = CartUtils.friesIterator(item);
                while (itr.hasNext()) {
                    ModifierItem modifierItem = (ModifierItem) itr.next();

                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject jsonModifier = new JsonObject();

                        double price = 0.0;

                        if (!CartUtils.addIdIfPromo(modifierItem, jsonModifier, "id", item)) {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(modifierItem)));
                        }

                        CartUtils.addPriceAndQuantity(price, jsonModifier, "price", modifierItem, "quantity");

                        modifiersArray.add(jsonModifier);
                    }
                }

                // Add modifier groups items as modifiers
                for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                    // The same hidden-group rule as in the subtotal decides which groups are sent.
                    if(modifierGroup.getAttributes().getVisibilityConfig() == null || !modifierGroup.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden")) {
                        for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                            if (modifierItem.getAttributes().isSelected()) {
                                JsonObject jsonModifier = new JsonObject();

                                double price = 0.0;

                                if (!CartUtils.addIdIfPromo(modifierItem, jsonModifier, "id", item)) {
                                    price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(modifierItem)));
                                }

                                CartUtils.addPriceAndQuantity(price, jsonModifier, "price", modifierItem, "quantity");

                                modifiersArray.add(jsonModifier);
                            }
                        }
                    }
                }

                // Add single modifiers
                for (ModifierItem modifierItem : item.getModifierItems()) {
                    // Each single modifier is sent without any selected check.
                    JsonObject jsonModifier = new JsonObject();

                    double price = 0.0;

                    if (!CartUtils.addIdIfPromo(modifierItem, jsonModifier, "id", item)) {
                        price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(modifierItem)));
                    }

                    CartUtils.addPriceAndQuantity(price, jsonModifier, "price", modifierItem, "quantity");

                    modifiersArray.add(jsonModifier);
                }

                // Add deselected ingredients
                for (Ingredient ingredient : item.getIngredients()) {
                    // Only deselected ingredients are sent, in their own array; promo items send
                    // them at price 0.
                    if (!ingredient.getAttributes().isSelected()) {
                        JsonObject jsonModifier = new JsonObject();
                        jsonModifier.addProperty("id", ingredient.getId());
                        jsonModifier.addProperty("price", (item.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ingredient.getAttributes().getPrice()))));
                        jsonModifier.addProperty("quantity", ingredient.getAttributes().getQuantity());
                        ingredientsArray.add(jsonModifier);
                    }
                }

                jsonItem.add("ingredients", ingredientsArray);
                jsonItem.add("modifiers", modifiersArray);

                itemsArray.add(jsonItem);
            }

            orderBody.add("items", itemsArray);

            // The server decides eligibility; the campaign is stored in OrderCache only after an
            // answer without an error.
            new CouponsService().validatePromotion(orderBody, new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    try {
                        JSONObject jsonObject = new JSONObject(object.toString());
                        // A missing or JSON-null "error" counts as success.
                        if (!jsonObject.has("error") || jsonObject.isNull("error")) {
                            // The campaign and its promotion are both stored before view.refresh()
                            // runs.
                            OrderCache.getInstance().setCampaignPromo(campaign);
                            OrderCache.getInstance().setCampaignPromotion(campaign.getPromotion());
                            view.refresh();
                        } else {
                            view.showMessage(jsonObject.getString("error"), false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed success body goes to onError with an empty string, which
                        // shows the default message.
                        onError("");
                    }
                }

                @Override
                public void onError(Object object) {
                    AppUtilsKt.logObject(object);
                    if(object instanceof JSONObject){
                        try {
                            // A missing "error" key throws and falls back to the default message;
                            // an object error shows its "detail", an array error shows the first
                            // entry's "detail", and any other form keeps the translated default.
                            Object errorObject = ((JSONObject) object).get("error");
                            String errorMsg = OrderCache.getInstance().getTranslationOrDefault("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion.");
                            if(errorObject instanceof JSONObject){
                                errorMsg = ((JSONObject) errorObject).getString("detail");
                            }else if(errorObject instanceof JSONArray){
                                JSONObject error = ((JSONArray) errorObject).getJSONObject(0);
                                errorMsg = error.getString("detail");
                            }
                            view.showMessage(errorMsg, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showMessage(OrderCache.getInstance().getTranslationOrDefault("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion."), false);
                        }
                    }else{
                        view.showMessage(OrderCache.getInstance().getTranslationOrDefault("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion."), false);
                    }
                }
            });

        } else {
            view.showMessage(OrderCache.getInstance()
                    .getTranslationOrDefault("please_add_items_to_your_cart", "Please add items to your cart to avail this offer"), false);
        }
    }

}
