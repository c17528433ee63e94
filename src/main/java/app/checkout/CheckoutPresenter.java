/*
 * Runs the checkout screen: it prices the cart locally, builds the order request body, has the
 * server check that body, and then places the order using the totals the server sent back. Order
 * placement goes setOrderTime (store open check), then showStoreInfo, which sends a validation
 * payload from buildOrderPayload(true, …); a clean response stores subtotal, discount,
 * deliveryCharge and total in fields and sends a second payload from buildOrderPayload(false, …),
 * which reuses those fields. The card flow then runs through showPromoStatus and finishOrder,
 * which may post upsell items for the placed order. getItemPrice is the shared per-item pricing
 * rule, and calculateSubtotal, getTotal and bindMenuItem all use it. Cart, promotion and store
 * state are read from the OrderCache singleton on each call rather than held here.
 */
package app.checkout;

import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.CouponsService;
import app.api.request.LocationService;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.util.AppUtilsKt;
import app.util.CartUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.summary.OrderSummaryMenuItemViewHolder;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the PaymentView presenter for a CheckoutView and registers itself with that view in the
 * constructor, so the view can call back into it.
 */
public class CheckoutPresenter implements PaymentView {

    /**
     * Receives every result; each callback in this class ends by calling one of its methods.
     */
    public final CheckoutView view;
    /**
     * Cash the customer hands over, set by setTip and sent as cash-presented in the payment block
     * for non-card orders.
     */
    public double cashPresented = 0;
    /**
     * Subtotal, discount, delivery charge and total are only written from the validation response
     * in showStoreInfo; buildOrderPayload(false, …) sends these instead of local figures, so they
     * must be filled before that call.
     */
    public double subtotal;
    public double discount;
    public double deliveryCharge;
    public double total;
    /**
     * Kept as a string; showPromoStatus parses it with Integer.parseInt, so it must hold a plain
     * integer by then, and finishOrder passes it as the order for upsell items.
     */
    public String orderId;
    /**
     * Refreshed from OrderCache by getTotal and finishOrder, not set by callers.
     */
    public OrderType orderType;
    /**
     * getTotal computes its discount in a local variable of the same name, so nothing shown here
     * writes this field.
     */
    public double discountAmount;
    /**
     * Cart lines in display order: the cached cart items followed by the promotion and campaign
     * promotion items when present; bindMenuItem and getCartCount index into it.
     */
    public List<MenuItem> cartItems = new LinkedList<>();

    public CheckoutPresenter(CheckoutView view) {
        this.view = view;
        this.view.setPresenter(this);

        // Points cartItems at the list OrderCache returns and appends to it; buildOrderPayload
        // repeats this same rebuild before each payload.
        cartItems = OrderCache.getInstance().getCartMenuItems();
        // Each promo item is flagged with setPromo(true) so pricing, display and the payload treat
        // it as a promotion; any exception is printed and the remaining cart is kept.
        try {
            if (OrderCache.getInstance().getPromotionMenuItem() != null) {
                MenuItem item = OrderCache.getInstance().getPromotionMenuItem();
                item.setPromo(true);
                cartItems.add(item);
            }
            if (OrderCache.getInstance().getCampaignPromotionMenuItem() != null) {
                MenuItem item = OrderCache.getInstance().getCampaignPromotionMenuItem();
                item.setPromo(true);
                cartItems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms a card charge with the server through verifyTap, sending order-id and charge-id.
     * Even when the server accepts, the order is only finished if isUpsellActive is true;
     * otherwise, and on any error, the view shows a payment failure.
     */
    @Override
    public void showPromoStatus(boolean isUpsellActive, String chargeID) {
        OrdersApiCall ordersApiCall = new OrdersApiCall();

        // Parsed before the request is built, so a null or non-numeric orderId throws here and no
        // request is sent.
        int orderId = Integer.parseInt(this.orderId);

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObject) {
                if (isUpsellActive) {
                    finishOrder();
                } else {
                    view.showPaymentFailed();
                }
            }

            @Override
            public void onError(Object errorObject) {
                AppUtilsKt.logObject(errorObject);
                view.showPaymentFailed();
            }
        };

        JsonObject jsonRequestBody = new JsonObject();

        jsonRequestBody.addProperty("order-id", orderId);
        jsonRequestBody.addProperty("charge-id", chargeID);

        // The concept JSON headers come from the shared HeaderProvider instance; the callback
        // fires asynchronously.
        ordersApiCall.enqueue(ordersApiCall.ordersHandler.verifyTap(HeaderProvider.instance.jsonConceptHeaders(), jsonRequestBody), callback);
    }

    /**
     * Ends the session and, if any cart line is marked as upsell, posts those lines as an upsell
     * on the placed order and leaves the next step to OrderCallback. With no upsell lines it flags
     * ratings and asks the view to show the order type screen directly.
     */
    @Override
    public void finishOrder() {
        // The session is cleared first; the upsell scan below uses the presenter's own cartItems
        // reference, not a fresh read from the cache.
        OrderCache.getInstance().clearSession();

        ArrayList<MenuItem> upsellArray = new ArrayList<>();

        for (MenuItem upsellItem : cartItems) {
            if (upsellItem.getAttributes().isUpsell()) {
                upsellArray.add(upsellItem);
            }
        }

        // Each upsell line is sent with quantity min(upsellQuantity, quantity), and its value uses
        // getItemPrice(true, …), which multiplies by the same smaller count. Example: quantity 3,
        // upsellQuantity 2, unit cost 4.00 gives quantity 2 and adds 8.00.
        if (upsellArray.size() > 0) {
            JsonObject jsonObject = new JsonObject();
            JsonArray data = new JsonArray();
            double totalPrice = 0.00;
            for (MenuItem upsellItem : upsellArray) {

                JsonObject upsellItemJson = new JsonObject();
                // Integer.valueOf throws on an id that is not a plain integer string.
                upsellItemJson.addProperty("id", Integer.valueOf(upsellItem.getId()));
                upsellItemJson.addProperty("quantity", Math.min(upsellItem.getAttributes().getUpsellQuantity(), upsellItem.getAttributes().getQuantity()));

                totalPrice += getItemPrice(true, upsellItem);

                data.add(upsellItemJson);
            }

            jsonObject.addProperty("value", totalPrice);
            jsonObject.add("items", data);

            OrdersApiCall sendPostRequestCall = new OrdersApiCall();

            // OrderCallback receives this presenter so it can continue the flow once the upsell
            // request returns.
            OrderCallback callback = new OrderCallback(this);

            sendPostRequestCall.enqueue(sendPostRequestCall.ordersHandler.createOrderUpsell(HeaderProvider.instance.jsonConceptHeaders(), orderId, jsonObject), callback);
        } else {
            // Only reached when no upsell lines exist; the view gets the order id together with
            // the cached order type.
            OrderCache.getInstance().setOrderRatings(true);
            orderType = OrderCache.getInstance().getOrderType();
            view.showOrderType(orderId, orderType);
        }
    }

    /**
     * Builds the order JSON and returns it as pair.first, with a flat name and quantity map as
     * pair.second. With validate true the amounts are computed here and promo lines are left out,
     * so the server can price the order and apply promotions. With validate false the subtotal,
     * discount, delivery charge and total fields from the last validation response are sent
     * instead, and promo lines are included.
     */
    public Pair buildOrderPayload(boolean validate, Store attachedStore, String scheduledTime) {

        Customer customer = CustomerStore.instance.getCustomer();

        Concept concept = OrderCache.getInstance().getConcept();

        // Rebuilds cartItems the same way the constructor does, so promo lines are appended again
        // on each call.
        cartItems = OrderCache.getInstance().getCartMenuItems();
        try {
            if (OrderCache.getInstance().getPromotionMenuItem() != null) {
                MenuItem item = OrderCache.getInstance().getPromotionMenuItem();
                item.setPromo(true);
                cartItems.add(item);
            }
            if (OrderCache.getInstance().getCampaignPromotionMenuItem() != null) {
                MenuItem item = OrderCache.getInstance().getCampaignPromotionMenuItem();
                item.setPromo(true);
                cartItems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In payment mode the locally computed subtotal is replaced by the server's figure.
        double itemsTotal = calculateSubtotal();
        if (!validate) {
            itemsTotal = subtotal; // for paying
        }
        double vat = 0;
        double discount = 0;
        // Free-delivery rule: a non-zero threshold reached by the items total switches to the
        // special delivery price. Example: threshold 100, items 120 gives the special price, while
        // items 90 keeps the normal charge.
        double deliveryCharge = concept.getDeliveryCharge();
        try {
            double minimumOrderAmountFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
            if (minimumOrderAmountFreeDelivery != 0.0 && itemsTotal >= minimumOrderAmountFreeDelivery) {
                deliveryCharge = concept.getSpecialDeliveryPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Payment mode discards the rule above and uses the server's delivery charge.
        if (!validate) {
            deliveryCharge = this.deliveryCharge; // for payment
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("customer", customer.getId());

        if (scheduledTime != null) {
            jsonObject.addProperty("scheduled-time", scheduledTime);
        }

        jsonObject.addProperty("source", "Android");
        // Amounts are rounded by formatting with two decimals and parsing back; Locale.ENGLISH
        // keeps a dot as the decimal separator so parseDouble accepts the text.
        jsonObject.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", itemsTotal)));

        // Only the one cached coupon code is sent, as a single-element array.
        if (OrderCache.getInstance().getCoupon() != null) {
            JsonArray coupons = new JsonArray();
            coupons.add(OrderCache.getInstance().getCoupon().getAttributes().getCode());
            jsonObject.add("coupons", coupons);
        }

        // campaign-id is added only when both the campaign promo and its promotion are cached.
        if (OrderCache.getInstance().getCampaignPromo() != null && OrderCache.getInstance().getCampaignPromotion() != null) {
            jsonObject.addProperty("campaign-id", OrderCache.getInstance().getCampaignPromo().getId());
        }

        // When validating, the local discount stays 0, so the items total goes out undiscounted
        // and the server works out the discount; payment mode subtracts and sends the server's
        // discount.
        double itemsPriceAfterDiscount = 0;
        if (validate) {
            itemsPriceAfterDiscount = itemsTotal - discount;
        } else {
            itemsPriceAfterDiscount = itemsTotal - this.discount;
            discount = this.discount;
        }
        // A discount larger than the items total is clamped so the discounted amount never goes
        // below zero.
        if (itemsPriceAfterDiscount < 0) itemsPriceAfterDiscount = 0;

        jsonObject.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discount)));

        // order type ordinals: 1 pickup, 2 eat-in, 3 delivery, 4 elvetro
        switch (OrderCache.getInstance().getOrderType().ordinal()) {
            // Pickup is sent as to-go when the application offers exactly three order types or
            // lists DINE_IN, and as pickup otherwise. Only delivery keeps a delivery charge; the
            // other types reset it to 0, so it adds nothing to VAT or the total below.
            case 1:
                if (OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 || OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
                    jsonObject.addProperty("type", "to-go");
                } else {
                    jsonObject.addProperty("type", "pickup");
                }

                if (attachedStore != null) {
                    jsonObject.addProperty("location", attachedStore.getId());
                }
                deliveryCharge = 0;
                break;

            // Delivery is the only type that sends delivery-charge; the address id and its
            // instructions go in only when an order address is cached.
            case 3:
                jsonObject.addProperty("type", "deliver");
                jsonObject.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", deliveryCharge)));
                Address deliveryAddress = OrderCache.getInstance().getOrderAddress();
                if (deliveryAddress != null) {
                    jsonObject.addProperty("address", deliveryAddress.getId());
                    jsonObject.addProperty("notes", deliveryAddress.getAttributes().getInstructions());
                }
                break;

            case 2:
                jsonObject.addProperty("type", "eat-in");
                if (attachedStore != null) {
                    jsonObject.addProperty("location", attachedStore.getId());
                }
                deliveryCharge = 0;
                break;

            // The store and car come from OrderCache rather than the attachedStore parameter;
            // either is left out when not cached.
            case 4:
                if (OrderCache.getInstance().getOrderStore() != null) {
                    jsonObject.addProperty("location", OrderCache.getInstance().getOrderStore().getId());
                }
                if (OrderCache.getInstance().getElvetroCar() != null) {
                    jsonObject.addProperty("car-id", OrderCache.getInstance().getElvetroCar().id);
                }
                jsonObject.addProperty("type", "elvetro");
                deliveryCharge = 0;
                break;

        }

        // VAT is sent only for exclusive pricing, at the rate applied to discounted items plus
        // delivery. Example: items 50, discount 0, delivery 5, rate 5 gives a vat-amount of 2.75.
        if (concept.getVatType().equalsIgnoreCase("exclusive")) {
            vat = itemsPriceAfterDiscount + deliveryCharge;
            vat = vat * (concept.getVatRate() / 100);
            jsonObject.addProperty("vat-amount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", vat)));
        }
        double orderTotal = 0;
        // A validated total is items after discount plus delivery plus VAT, rounded to two
        // decimals; the example above gives 57.75. Payment mode sends the server total unchanged.
        if (validate) {
            orderTotal = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", (itemsPriceAfterDiscount + deliveryCharge + vat + 0.00)));
            if (orderTotal < 0) orderTotal = 0;
        } else {
            orderTotal = total;
        }

        jsonObject.addProperty("total", orderTotal);

        // Card orders carry no payment block; other methods send their method value with the same
        // total as amount and the rounded cash presented.
        if (OrderCache.getInstance().getOrderPayment() != PaymentType.CARD) {
            JsonObject payment = new JsonObject();
            payment.addProperty("method", OrderCache.getInstance().getOrderPayment().getValue());
            payment.addProperty("amount", orderTotal);
            payment.addProperty("cash-presented", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", cashPresented)));
            jsonObject.add("payment", payment);
        }

        JsonArray items = new JsonArray();
        // One map serves every line, so each put overwrites the same keys and the map ends with
        // the last item, modifier and ingredient written.
        HashMap<String, String> itemMap = new HashMap<>();
        for (MenuItem item : cartItems) {
            // Promo lines are left out of the validation payload and included only in the payment
            // payload, where is-promotion marks them.
            if (validate && item.isPromo()) {
                continue;
            }

            itemMap.put("Item Name", item.getAttributes().getName());
            itemMap.put("Item Quantity", String.valueOf(item.getAttributes().getQuantity()));

            JsonObject itemJson = new JsonObject();
            JsonArray modifiers = new JsonArray();
            JsonArray ingredients = new JsonArray();

            itemJson.addProperty("id", item.getId());
            itemJson.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", item.getPrice())));
            itemJson.addProperty("quantity", item.getAttributes().getQuantity());
            itemJson.addProperty("is-reorder", item.getAttributes().isReorder());
            itemJson.addProperty("is-promotion", item.isPromo());
            double price;

            // Selected sizes, then the drinks and fries iterators, all follow one pattern: when
            // CartUtils.addIdIfPromo returns true the price is 0, otherwise it is the rounded
            // modifier price, and CartUtils.addPriceAndQuantity writes price and quantity into the
            // entry.
            for (ModifierItem sizeItem : item.getSizes().getModifierItems()) {
                if (sizeItem.getAttributes().isSelected()) {
                    JsonObject modifierJson = new JsonObject();
                    price = CartUtils.addIdIfPromo(sizeItem, modifierJson, "id", item) ? 0d : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(sizeItem)));

                    CartUtils.addPriceAndQuantity(price, modifierJson, "price", sizeItem, "quantity");

                    modifiers.add(modifierJson);

                    itemMap.put("Modifier Name", sizeItem.getAttributes().getName());
                    itemMap.put("Modifier Quantity", String.valueOf(sizeItem.getAttributes().getQuantity()));
                }
            }

            Iterator saucesIterator = CartUtils.drinksIterator(item);
            while (saucesIterator.hasNext()) {
                ModifierItem saucesItem = (ModifierItem) saucesIterator.next();
                if (saucesItem.getAttributes().isSelected()) {
                    JsonObject modifierJson = new JsonObject();
                    price = CartUtils.addIdIfPromo(saucesItem, modifierJson, "id", item) ? 0d : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(saucesItem)));

                    CartUtils.addPriceAndQuantity(price, modifierJson, "price", saucesItem, "quantity");

                    modifiers.add(modifierJson);

                    itemMap.put("Modifier Name", saucesItem.getAttributes().getName());
                    itemMap.put("Modifier Quantity", String.valueOf(saucesItem.getAttributes().getQuantity()));
                }
            }

            Iterator optionsIterator = CartUtils.friesIterator(item);
            while (optionsIterator.hasNext()) {
                ModifierItem optionsItem = (ModifierItem) optionsIterator.next();
                if (optionsItem.getAttributes().isSelected()) {
                    JsonObject modifierJson = new JsonObject();
                    price = CartUtils.addIdIfPromo(optionsItem, modifierJson, "id", item) ? 0d : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(optionsItem)));

                    CartUtils.addPriceAndQuantity(price, modifierJson, "price", optionsItem, "quantity");

                    modifiers.add(modifierJson);

                    itemMap.put("Modifier Name", optionsItem.getAttributes().getName());
                    itemMap.put("Modifier Quantity", String.valueOf(optionsItem.getAttributes().getQuantity()));
                }
            }

            // Groups whose visibility config starts as hidden are skipped here, as they are in
            // getItemPrice, so the server and the local price see the same groups.
            for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                    continue;
                }
                // nextFree counts how much of the group's free modifier allowance earlier selected
                // modifiers have already used; it resets for each group.
                int nextFree = 0;
                for (ModifierItem modifier : modifierGroup.getModifierItems()) {
                    if (modifier.getAttributes().isSelected()) {
                        JsonObject modifierJson = null;
                        JsonObject modifier2Json = null;
                        // While allowance remains, a modifier that would go past it is split into
                        // a free entry and a paid entry. Example: allowance 3, and nextFreeCount
                        // returns 4 for a modifier of quantity 2, gives a free entry of quantity 2
                        // - (4 - 3) = 1 at price 0 and a paid entry of quantity 1.
                        if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && nextFree < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            if (CartUtils.nextFreeCount(modifier, nextFree) > modifierGroup.getAttributes().getFreeModifiersCount()) {
                                int next = CartUtils.nextFreeCount(modifier, nextFree);
                                nextFree = modifierGroup.getAttributes().getFreeModifiersCount();
                                modifierJson = new JsonObject();
                                modifierJson.addProperty("id", modifier.getId());
                                modifierJson.addProperty("price", 0);
                                modifierJson.addProperty("quantity", (modifier.getAttributes().getQuantity() - (next - modifierGroup.getAttributes().getFreeModifiersCount())));

                                modifier2Json = new JsonObject();
                                price = CartUtils.addIdIfPromo(modifier, modifier2Json, "id", item) ? 0d : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(modifier)));

                                modifier2Json.addProperty("price", price);
                                modifier2Json.addProperty("quantity", next - modifierGroup.getAttributes().getFreeModifiersCount());
                            } else {

                                // A modifier that fits within the allowance, or exactly reaches
                                // it, is sent in full at price 0, and nextFree moves up to the new
                                // count.
                                nextFree = CartUtils.nextFreeCount(modifier, nextFree);

                                modifierJson = new JsonObject();
                                modifierJson.addProperty("id", modifier.getId());
                                modifierJson.addProperty("price", 0);
                                modifierJson.addProperty("quantity", (modifier.getAttributes().getQuantity()));

                            }


                        } else {
                            // Once the allowance is used up, or the group has none, the modifier
                            // is sent as one paid entry.
                            modifier2Json = new JsonObject();
                            price = CartUtils.addIdIfPromo(modifier, modifier2Json, "id", item) ? 0d : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(modifier)));

                            CartUtils.addPriceAndQuantity(price, modifier2Json, "price", modifier, "quantity");
                        }

                        if (modifierJson != null) {
                            modifiers.add(modifierJson);
                        }

                        if (modifier2Json != null) {
                            modifiers.add(modifier2Json);
                        }

                        itemMap.put("Modifier Name", modifier.getAttributes().getName());
                        itemMap.put("Modifier Quantity", String.valueOf(modifier.getAttributes().getQuantity()));
                    }
                }
            }
            // Each entry of the item's own modifier item list is sent with no isSelected check,
            // unlike the size, drink, fries and group lists above.
            for (ModifierItem liteItem : item.getModifierItems()) {
                JsonObject modifierJson = new JsonObject();

                price = CartUtils.addIdIfPromo(liteItem, modifierJson, "id", item) ? 0d : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(liteItem)));

                CartUtils.addPriceAndQuantity(price, modifierJson, "price", liteItem, "quantity");

                modifiers.add(modifierJson);

                itemMap.put("Modifier Name", liteItem.getAttributes().getName());
                itemMap.put("Modifier Quantity", String.valueOf(liteItem.getAttributes().getQuantity()));
            }

            // Only ingredients that are not selected are sent; promo items send them at price 0.
            for (Ingredient ingredient : item.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    JsonObject ingredientJson = new JsonObject();

                    ingredientJson.addProperty("id", ingredient.getId());
                    price = item.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ingredient.getAttributes().getPrice()));

                    ingredientJson.addProperty("price", price);
                    ingredientJson.addProperty("quantity", ingredient.getAttributes().getQuantity());
                    ingredients.add(ingredientJson);

                    itemMap.put("Ingredient Name", ingredient.getAttributes().getName());
                    itemMap.put("Ingredient Quantity", String.valueOf(ingredient.getAttributes().getQuantity()));
                }
            }

            itemJson.add("ingredients", ingredients);
            itemJson.add("modifiers", modifiers);

            items.add(itemJson);
        }

        jsonObject.add("items", items);


        // The raw Pair holds the JsonObject first and the HashMap second; callers cast pair.first
        // back to JsonObject.
        return new Pair(jsonObject, itemMap);
    }


    /**
     * Asks the server whether the cached store is open for deliveryTime and, if it is open for
     * this order type, starts validation through showStoreInfo. Nothing happens when no order
     * store is cached.
     */
    @Override
    public void setOrderTime(boolean isSchedultedOrder, String deliveryTime) {
        if (OrderCache.getInstance().getOrderStore() != null) {

            LocationService locationService = new LocationService();

            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object responseObject) {
                    try {
                        JSONObject dataJsonObject = ((JSONObject) responseObject).getJSONObject("data");
                        Store store = Store.parseStore(dataJsonObject);
                        // The first test passes for a delivery order when the store is open for
                        // delivery, and for any order type when it is open for pickup; the enabled
                        // flags below then reject the order type the store has switched off.
                        if ((OrderCache.getInstance().getOrderType() == OrderType.DELIVERY && store.getAttributes().getOpenDeliver()) || store.getAttributes().getOpenPickup()) {
                            if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY && store.getAttributes().getDeliveryEnabled() == 0) {
                                view.showErrorMessage(OrderCache.getInstance().getTranslation("we_do_not_deliver_to_your_area"));
                                return;
                            }

                            if (OrderCache.getInstance().getOrderType() != OrderType.DELIVERY && store.getAttributes().getPickupEnabled() == 0) {
                                view.showErrorMessage(OrderCache.getInstance().getTranslationOrDefault("location_pickup_disabled", "Your selected branch is no longer accepting orders. Please select another branch."));
                                return;

                            }

                            // deliveryTime is always used for the open check but is passed on as
                            // the scheduled time only for scheduled orders, so ASAP orders send no
                            // scheduled-time.
                            showStoreInfo(true, OrderCache.getInstance().getOrderStore(), isSchedultedOrder ? deliveryTime : null);
                        } else {
                            view.showErrorMessage(OrderCache.getInstance().getTranslation("store_is_closed"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response without a parsable data object is handled like a failed
                        // request and shows the store-closed message.
                        onError(e);
                    }
                }

                @Override
                public void onError(Object errorObject) {
                    AppUtilsKt.logObject(errorObject);
                    view.showErrorMessage(OrderCache.getInstance().getTranslation("store_is_closed"));
                }
            };

            locationService.fetchIsOpen(OrderCache.getInstance().getOrderStore().getId(), deliveryTime, callback);
        }
    }


    /**
     * Sends the validation payload and, on success, stores the server's totals and shows them. If
     * validate is true and the response has no error, it then builds the payment payload from
     * those stored totals and places the order, with PaymentCallback handling the result. Errors
     * are turned into a warning list or a single message.
     */
    @Override
    public void showStoreInfo(boolean validate, Store attachedStore, String scheduledTime) {

        CouponsService couponsService = new CouponsService();

        // The validation payload is always built in validate mode, whatever the validate argument
        // says; the argument only decides whether the order is placed afterwards.
        Pair pair = buildOrderPayload(true, attachedStore, scheduledTime);
        JsonObject jsonObject = (JsonObject) pair.first;

        ResponseCallback couponCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObject) {
                try {
                    JSONObject jsonObject = (JSONObject) responseObject;
                    OrderData orderData = OrderData.parse(jsonObject);

                    // These fields must be set before buildOrderPayload(false, …) below, because
                    // payment mode reads them.
                    subtotal = orderData.getSubtotal();
                    discount = orderData.getDiscount();
                    deliveryCharge = orderData.getDeliverCharge();
                    orderData.getVatAmount();
                    total = orderData.getTotal();

                    view.showTotals(subtotal, discount, total, deliveryCharge);

                    // A non-null error in a successful response stops placement, though the totals
                    // above are already stored and shown.
                    if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                        view.showErrorMessage(jsonObject.getString("error"));
                    } else if (validate) {
                        // validation passed, submit the order with the server's totals
                        Pair pair = buildOrderPayload(false, attachedStore, scheduledTime);
                        OrdersApiCall sendPostRequestCall = new OrdersApiCall();
                        JsonObject jsonRequestBody = (JsonObject) pair.first;

                        // PaymentCallback receives both the presenter and the sent pair.
                        PaymentCallback paymentCallback = new PaymentCallback(CheckoutPresenter.this, pair);

                        sendPostRequestCall.enqueue(sendPostRequestCall.ordersHandler.sendPostRequestOrder(HeaderProvider.instance.jsonConceptHeaders(), jsonRequestBody), paymentCallback);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object errorObject) {
                AppUtilsKt.logObject(errorObject);
                // A messages object maps keys to string arrays, and every array is flattened into
                // one warning list. If messages is present but not an object, the first error
                // entry's detail is shown instead, falling back to the translated generic message.
                // If messages is present but not an object and there is no error either, nothing
                // is shown.
                if (errorObject instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) errorObject;
                        if (jsonObject.has("messages") && !jsonObject.isNull("messages")) {
                            Object messageObject = jsonObject.get("messages");
                            if (messageObject instanceof JSONObject) {
                                JSONObject messageJsonObject = (JSONObject) messageObject;
                                JSONArray jsonArray;
                                ArrayList<String> messages = new ArrayList<>();
                                Iterator<String> keyIterator = messageJsonObject.keys();

                                while (keyIterator.hasNext()) {
                                    String nextKey = keyIterator.next();
                                    if (messageJsonObject.get(nextKey) instanceof JSONArray) {
                                        jsonArray = (JSONArray) messageJsonObject.get(nextKey);
                                        Type type = new TypeToken<List<String>>() {
                                        }.getType();
                                        messages.addAll(new Gson().fromJson(jsonArray.toString(), type));
                                    }
                                }

                                view.showWarnings(messages);
                            } else if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                                JSONArray errorArray = jsonObject.optJSONArray("error");
                                String errorMessage = OrderCache.getInstance().getTranslation("an_error_occurred");
                                if (errorArray != null && errorArray.length() > 0) {
                                    JSONObject errorMessageObject = errorArray.getJSONObject(0);
                                    if (errorMessageObject.has("detail") && !errorMessageObject.isNull("detail")) {
                                        errorMessage = errorMessageObject.getString("detail");
                                    }
                                }

                                view.showErrorMessage(errorMessage);
                            }
                        } else {
                            // Reached when the error object has no messages key at all.
                            view.showErrorMessage(OrderCache.getInstance().getTranslation("an_error_occurred"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showErrorMessage(OrderCache.getInstance().getTranslation("an_error_occurred"));
                    }

                } else
                    view.showErrorMessage(OrderCache.getInstance().getTranslation("an_error_occurred"));
            }
        };

        // The validation goes through the coupons service, so coupon and campaign discounts are
        // applied by the server.
        couponsService.validatePromotion(jsonObject, couponCallback);
    }

    /**
     * Checks a picked schedule time against a window that starts 15 minutes after calendar and
     * ends one day after it. It shows a toast when the time is outside that window, and otherwise
     * resets payment when open is true or schedules the order through setOrderTime.
     */
    @Override
    public void showDateRange(Calendar calendar, Calendar scheduledCal, boolean open) {
        Calendar startTime = Calendar.getInstance();
        startTime.setTime(calendar.getTime());
        startTime.add(Calendar.MINUTE, 15);

        Calendar endTime = Calendar.getInstance();
        endTime.setTime(calendar.getTime());
        endTime.add(Calendar.DATE, 1);
        // This changes the caller's scheduledCal. Example: calendar 12:00:00 gives a start of
        // 12:15:00; a pick of 12:10 becomes 12:10:59 and gets the minimum toast, while 12:20
        // becomes 12:20:59 and passes.
        scheduledCal.set(Calendar.SECOND, 59);

        if (scheduledCal.before(startTime) && !scheduledCal.equals(startTime)) {
            view.showToast(OrderCache.getInstance().getTranslation("scheduled_order_minimum"));
        } else if (scheduledCal.after(endTime)) {
            view.showToast(OrderCache.getInstance().getTranslation("scheduled_order_maximum"));
        } else {
            if (open) {
                view.resetPayment();
            } else {
                view.clearCart();

                // When the pick equals the window start exactly, the time sent is recomputed from
                // now plus 15 minutes 30 seconds, so it still lies past the minimum when the
                // server receives it.
                Calendar later = Calendar.getInstance();
                later.setTime(new Date());
                later.add(Calendar.MINUTE, 15);
                later.add(Calendar.SECOND, 30);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                String scheduledTime = dateFormat.format(scheduledCal.getTime());

                if (scheduledCal.equals(startTime)) {
                    scheduledTime = dateFormat.format(later.getTime());
                }
                // The local time text is converted to UTC before it reaches setOrderTime, which
                // also uses it for the open check.
                scheduledTime = AppUtilsKt.toUtcDate(scheduledTime);
                setOrderTime(true, scheduledTime);
            }
        }
    }

    /**
     * Only stores the amount; it is sent later as cash-presented.
     */
    @Override
    public void setTip(double cash) {
        cashPresented = cash;
    }

    /**
     * Returns the line price: a unit cost built from the base price, the first selected size
     * (non-promo items only), the first selected drink and fries modifiers, selected ingredients
     * and the paid part of each visible modifier group, then multiplied by the line quantity. For
     * an upsell, the upsell quantity is used when it does not exceed the quantity.
     */
    @Override
    public double getItemPrice(boolean isUpsell, MenuItem item) {
        double cost = item.getPrice();
        double extraCost;
        if (!item.isPromo()) {
            // A non-promo item with sizes drops its base price, and only the first selected size
            // is added through CartUtils.addSelectedPrice. Promo items keep their own price but
            // still add drink, fries, ingredient and group costs.
            if (CartUtils.sizeCount(item) > 0) {
                cost = 0;
                Iterator sizeIterator = CartUtils.sizeIterator(item);
                while (sizeIterator.hasNext()) {
                    ModifierItem modifierItem = (ModifierItem) sizeIterator.next();
                    if (modifierItem.getAttributes().isSelected()) {
                        cost = CartUtils.addSelectedPrice(modifierItem, cost);
                        break;
                    }
                }
            }
        }

        Iterator modifierIterator = CartUtils.drinksIterator(item);
        while (modifierIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) modifierIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                cost = CartUtils.addSelectedPrice(modifierItem, cost); // additional cost
                break;
            }
        }

        Iterator optionIterator = CartUtils.friesIterator(item);
        while (optionIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) optionIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                cost = CartUtils.addSelectedPrice(modifierItem, cost); // additional cost
                break;
            }
        }

        // Selected ingredients add their price here, while buildOrderPayload sends the unselected
        // ones and bindMenuItem lists those as removed.
        for (Ingredient ingredient : item.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                cost += ingredient.getAttributes().getPrice();
            }
        }

        for (ModifierGroup modifierGroup : item.getModifierGroups()) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }

            int nextFree = 0;

            // Free-allowance pricing uses a strict less-than, so a modifier that exactly reaches
            // the allowance falls to the else branch and adds price times zero, which matches the
            // all-free entry in the payload. Example: allowance 2, and nextFreeCount returns 3 for
            // a modifier priced 1.00, adds 1.00 once.
            for (ModifierItem modifier : modifierGroup.getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && nextFree < modifierGroup.getAttributes().getFreeModifiersCount()) {
                        if (CartUtils.nextFreeCount(modifier, nextFree) < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            nextFree = CartUtils.nextFreeCount(modifier, nextFree);
                        } else {
                            int next = CartUtils.nextFreeCount(modifier, nextFree);
                            nextFree = modifierGroup.getAttributes().getFreeModifiersCount();
                            cost = cost + (modifier.getAttributes().getPrice() * (next - modifierGroup.getAttributes().getFreeModifiersCount()));
                        }
                    } else {
                        // Past the allowance, each selected modifier adds its price times its own
                        // quantity to the unit cost.
                        cost = cost + (modifier.getAttributes().getPrice() * modifier.getAttributes().getQuantity());
                    }
                }
            }
        }

        // Example: unit cost 5.00, quantity 3. As an upsell with upsellQuantity 2 it returns
        // 10.00; with upsellQuantity 4 it falls back to the quantity and returns 15.00.
        if (isUpsell && item.getAttributes().getUpsellQuantity() <= item.getAttributes().getQuantity()) {
            extraCost = cost * item.getAttributes().getUpsellQuantity();
        } else {
            extraCost = cost * item.getAttributes().getQuantity();

        }
        return extraCost;
    }

    /**
     * Offers payment methods for the current local total: cash only for a zero total, otherwise
     * the application's delivery or pickup set, with cash removed when a positive cash limit is
     * exceeded. getTotal also updates the view's VAT status message each time it runs.
     */
    @Override
    public void refreshTotals() {
        Application application = OrderCache.getInstance().getApplication();
        LinkedHashSet<PaymentType> paymentTypes = new LinkedHashSet<>();
        if (getTotal() == 0d) {
            paymentTypes.add(PaymentType.CASH);
        } else {
            if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY) {
                paymentTypes = application.getAttributes().getDeliverPaymentTypes();
            } else {
                paymentTypes = application.getAttributes().getPickupPaymentTypes();
            }

            // Example: limit 200 and total 250 removes cash; a limit of 0 means no limit.
            double maxCash = OrderCache.getInstance().getConcept().getMaximumOrderAmountCash();
            if (maxCash > 0 && getTotal() > maxCash) {
                paymentTypes.remove(PaymentType.CASH);
            }

        }

        view.showPaymentMethods(paymentTypes);
    }

    /**
     * Fills one order summary row from cartItems: the name followed by "x" and the quantity in the
     * concept's main colour, the line price or FREE, the selected modifier names with quantities,
     * and the removed ingredients.
     */
    @Override
    public void bindMenuItem(int position, OrderSummaryMenuItemViewHolder holder) {
        MenuItem item = cartItems.get(position);

        // The colour string is normalised to exactly one leading hash, whether or not the cached
        // value already has one.
        String color = "#" + OrderCache.getInstance().getColorMain().replace("#", "");
        StringBuilder sb = CartUtils.builderOf("<font color=#1E1E1E>");

        sb.append(item.getName(LanguageManager.getInstance().getLocaleTag()));
        sb.append("</font> ");
        sb.append("<font color=")
                .append(color)
                .append(">x")
                .append(AppUtilsKt.toArabicDigits(String.valueOf(item.getAttributes().getQuantity())))
                .append("</font>");

        holder.name.setText(Html.fromHtml(sb.toString()));

        // Non-promo lines are priced through the holder's own presenter; promo lines show FREE for
        // a zero price, or price times quantity with modifiers ignored.
        if (!item.isPromo()) {
            double cost = holder.presenter.getItemPrice(item.getAttributes().isUpsell(), item);
            holder.price.setText(AppUtilsKt.formatCurrency(cost));
        } else {
            double cost = item.getPrice();
            if (cost == 0.0) {
                holder.price.setText(OrderCache.getInstance().getTranslationOrDefault("free_caps", "FREE"));
            } else {
                holder.price.setText(AppUtilsKt.formatCurrency((item.getPrice() * item.getAttributes().getQuantity())));
            }
        }

        // restore is true until the first name is written, so a comma goes before every later name
        // in all six lists.
        boolean restore = true;
        StringBuilder builder = new StringBuilder();
        Iterator sizeIterator = CartUtils.sizeIterator(item);
        while (sizeIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) sizeIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                if (restore) {
                    restore = false;
                } else {
                    builder.append(", ");
                }
                builder.append(modifierItem.getAttributes().getName() + "(" + AppUtilsKt.toArabicDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }

        Iterator modifierIterator = CartUtils.drinksIterator(item);
        while (modifierIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) modifierIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                if (restore) {
                    restore = false;
                } else {
                    builder.append(", ");
                }
                builder.append(modifierItem.getAttributes().getName() + "(" + AppUtilsKt.toArabicDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }

        Iterator optionIterator = CartUtils.friesIterator(item);
        while (optionIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) optionIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                if (restore) {
                    restore = false;
                } else {
                    builder.append(", ");
                }
                builder.append(modifierItem.getAttributes().getName() + "(" + AppUtilsKt.toArabicDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }

        // Groups and modifiers whose location ids contain the current order store are left out of
        // the text; the hidden-group rule still applies when no store is cached.
        boolean atStore = OrderCache.getInstance().getOrderStore() != null;
        for (ModifierGroup modifierGroup : item.getModifierGroups()) {

            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (!(atStore && modifierGroup.getLocationIds().contains(OrderCache.getInstance().getOrderStore().getId())) && (visibilityConfig == null || !visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))) {
                for (ModifierItem modifier : modifierGroup.getModifierItems()) {
                    if (!(atStore && modifier.getLocationIds().contains(OrderCache.getInstance().getOrderStore().getId())) && modifier.getAttributes().isSelected()) {
                        if (restore) {
                            restore = false;
                        } else {
                            builder.append(", ");
                        }
                        builder.append(modifier.getAttributes().getName() + "(" + AppUtilsKt.toArabicDigits(String.valueOf(modifier.getAttributes().getQuantity())) + ")");
                    }
                }
            }
        }

        for (ModifierItem modifierItem : item.getModifierItems()) {
            if (!(atStore && modifierItem.getLocationIds().contains(OrderCache.getInstance().getOrderStore().getId())) && modifierItem.getAttributes().isSelected()) {
                if (restore) {
                    restore = false;
                } else {
                    builder.append(", ");
                }
                builder.append(modifierItem.getAttributes().getName() + "(" + AppUtilsKt.toArabicDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }

        if (builder.toString().length() > 0) {
            holder.modifierItems.setText(builder.toString());
            holder.modifierItems.setVisibility(View.VISIBLE);
        } else {
            holder.modifierItems.setVisibility(View.GONE);
        }

        StringBuilder ingredientsBuilder = new StringBuilder();
        int removedIngredients = 0;
        // The translated "remove" label, with any colon stripped, is written first, but the text
        // is shown only when at least one ingredient is deselected.
        if (item.getIngredients().size() > 0) {
            String remove = OrderCache.getInstance().getTranslation("remove").replace(":", "");
            ingredientsBuilder.append(remove + " ");
            for (Ingredient ingredient : item.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    // Removed names are separated by commas, with none after the last one.
                    if (removedIngredients > 0) {
                        ingredientsBuilder.append(", ");
                    }
                    removedIngredients++;
                    ingredientsBuilder.append(ingredient.getAttributes().getName());
                }
            }
        }

        if (removedIngredients > 0) {
            holder.ingredients.setText(ingredientsBuilder.toString());
            holder.ingredients.setVisibility(View.VISIBLE);
        } else {
            holder.ingredients.setVisibility(View.GONE);
        }
    }

    @Override
    public double getCashPresented() {
        return cashPresented;
    }

    /**
     * Sums getItemPrice over the cached cart items, adds the promotion item priced the same way,
     * and adds the campaign promotion's fixed item price instead of a computed one. An exception
     * in the promotion part is printed, and the sum reached so far is returned.
     */
    public double calculateSubtotal() {
        double itemsTotal = 0;
        for (MenuItem item : OrderCache.getInstance().getCartMenuItems()) {
            itemsTotal += getItemPrice(false, item);
        }

        try {
            if (OrderCache.getInstance().getPromotionMenuItem() != null) {
                MenuItem promoItem = OrderCache.getInstance().getPromotionMenuItem();
                itemsTotal += getItemPrice(false, promoItem);
            }
            if (OrderCache.getInstance().getCampaignPromotionMenuItem() != null) {
                itemsTotal += OrderCache.getInstance().getCampaignPromo().getPromotion().getAttributes().getItemPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemsTotal;
    }

    /**
     * Computes the locally expected total: subtotal minus the promotion discount, plus delivery
     * for delivery orders unless a campaign waives it, plus VAT when prices are exclusive, rounded
     * to two decimals. It also tells the view whether VAT is inclusive and how much of the total
     * it is.
     */
    @Override
    public double getTotal() {

        double discountAmount = 0;
        double itemsTotal = calculateSubtotal();

        boolean deliveryOff = false;
        // A campaign promotion wins over a coupon promotion when a campaign promo is cached.
        if ((OrderCache.getInstance().getCampaignPromo() != null && OrderCache.getInstance().getCampaignPromotion() != null) || (OrderCache.getInstance().getCoupon() != null && OrderCache.getInstance().getPromotion() != null)) {
            Promotion promotion = null;
            if (OrderCache.getInstance().getCampaignPromo() != null) {
                promotion = OrderCache.getInstance().getCampaignPromotion();
            } else {
                promotion = OrderCache.getInstance().getPromotion();
            }
            // A fixed discount subtracts its value; a percentage discount is capped by discountMax
            // unless the cap is null or -1. Example: items 80 at 25% gives 20, cut to 15 when the
            // cap is 15.
            if (promotion.getAttributes().getType().equalsIgnoreCase("discount")) {
                if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
                    discountAmount = promotion.getAttributes().getDiscountValue();
                } else {
                    if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {
                        discountAmount = itemsTotal * (promotion.getAttributes().getDiscountValue() / 100);
                        if (promotion.getAttributes().getDiscountMax() != null && promotion.getAttributes().getDiscountMax() != -1) {
                            if (discountAmount > promotion.getAttributes().getDiscountMax()) {
                                discountAmount = promotion.getAttributes().getDiscountMax();
                            }
                        }
                    }
                }
            } else {
                // For a non-discount promotion, delivery is waived only when the campaign
                // promotion's type is "delivery".
                if (OrderCache.getInstance().getCampaignPromo() != null && !OrderCache.getInstance().getCampaignPromo().getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {
                    if (OrderCache.getInstance().getCampaignPromo().getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
                        deliveryOff = true;
                    }
                }
            }
        }

        Concept concept = OrderCache.getInstance().getConcept();
        double vat = 0;
        double deliveryCharge = 0;
        orderType = OrderCache.getInstance().getOrderType();
        // A missing order type is treated like delivery, and the same threshold rule as in
        // buildOrderPayload picks the charge.
        if (orderType == null || orderType == OrderType.DELIVERY) {
            deliveryCharge = concept.getDeliveryCharge();
            try {
                double minimumOrderAmountFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
                if (minimumOrderAmountFreeDelivery != 0.0 && itemsTotal >= minimumOrderAmountFreeDelivery) {
                    deliveryCharge = concept.getSpecialDeliveryPrice();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e("AAAASsDeliveryCharge", "AAA:" + deliveryCharge);
        }

        if (deliveryOff) {
            deliveryCharge = 0;
        }

        // The clamp keeps an oversized discount from making the items amount negative.
        double itemsPriceAfterDiscount = itemsTotal - discountAmount;

        if (itemsPriceAfterDiscount < 0) {
            itemsPriceAfterDiscount = 0;
        }

        double inclVat = 0;
        // With exclusive VAT the tax is added to the total and reported. Example: items 100,
        // delivery 0, rate 5 gives a total of 105.00.
        if (concept.getVatType().equalsIgnoreCase("exclusive")) {
            vat = itemsPriceAfterDiscount + deliveryCharge;
            vat = vat * (concept.getVatRate() / 100);
            inclVat = vat = ((itemsPriceAfterDiscount + deliveryCharge) * (concept.getVatRate() / 100));
        } else {
            // Any other VAT type adds nothing and reports the tax already inside the gross.
            // Example: gross 105 at rate 5 gives 105 - 105 / 1.05 = 5.00.
            vat = 0;
            inclVat = ((itemsPriceAfterDiscount + deliveryCharge) - ((itemsPriceAfterDiscount + deliveryCharge) / ((concept.getVatRate() / 100) + 1)));
        }

        itemsPriceAfterDiscount = itemsPriceAfterDiscount + deliveryCharge + vat + 0;
        if (itemsPriceAfterDiscount < 0) itemsPriceAfterDiscount = 0;
        if (inclVat <= 0) inclVat = 0;
        // The flag is true only when the VAT type is literally "inclusive", even though the branch
        // above handles every non-exclusive type.
        view.showStatusMessage(concept.getVatType().equalsIgnoreCase("inclusive"), AppUtilsKt.formatCurrency(inclVat));
        return Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", itemsPriceAfterDiscount));
    }

    /**
     * Counts the cart lines plus any promo lines appended to cartItems.
     */
    @Override
    public int getCartCount() {
        return cartItems.size();
    }

    /**
     * Loads data before setting up views and registering listeners, in that order.
     */
    @Override
    public void start() {
        view.loadData();
        view.setupViews();
        view.registerListeners();
    }
}
