/*
 * Drives the cart screen. It keeps a working list of cart items taken from OrderCache, prices each
 * item and the whole cart locally, and turns that cart into JSON order bodies that go to the
 * coupon, campaign and promotion endpoints through the app's service classes. Server answers flow
 * back into the shared OrderCache singleton (coupon, promotion, campaign, cart items, addresses,
 * store) and into the PromoPresenterView, which is also the CartFragment this presenter registers
 * itself on. A typed code goes through setPromoCode and then applyPromo. Campaign lists come from
 * setButtonsVisible, which may pick one through setPromoIndex and validate it with showCampaign.
 * The checkout path runs showPromoError, which checks minimums and addresses and then either asks
 * whether the store is open or calls applyPromo with changeScreen set, ending in loadUpsells or
 * the view's onCouponRemoved.
 */
package app.cart.promo;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppUtilsKt;
import app.util.CartUtils;
import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.ConceptsService;
import app.api.request.CouponsService;
import app.api.request.CustomersService;
import app.api.request.IntegrationsService;
import app.api.request.LocationService;
import app.api.request.MenuService;
import app.api.request.TranslationCallback;
import app.cart.listeners.HolderDeleteClickListener;
import app.cart.listeners.HolderDeselectClickListener;
import app.cart.listeners.HolderNegativeClickListener;
import app.cart.listeners.HolderPositiveClickListener;
import app.cart.listeners.ImageLoadListener;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.CartMenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Coupon;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Methods that send requests return at once. Cached and on-screen state that depends on the answer
 * changes later, inside the anonymous callbacks.
 */
public class CartPresenter implements CartPromoView {
    /**
     * Cart items that bindMenuItem, setSelection and updateItemQuantity address by position. It is
     * reassigned to whatever OrderCache.getCartMenuItems returns at the start of showCampaign,
     * setButtonsVisible, applyPromo, updateTotal and refreshCart, so positions match the screen
     * only while the view shows the same list.
     */
    public LinkedList<MenuItem> menuItems = new LinkedList<>();
    /**
     * Keyed by item id, since clearCart compares its keys with MenuItem.getId. When it holds any
     * entry it takes precedence over secondaryItems in getMenuItems, clearCart and getPromoCode.
     */
    public HashMap<String, MenuItem> unavailableItems = new HashMap<>();
    /**
     * Consulted only when unavailableItems is empty, as the fallback set of items to list or strip
     * from the cart.
     */
    public HashMap<String, MenuItem> secondaryItems = new HashMap<>();
    /**
     * Campaigns offered for the current cart, replaced by each setButtonsVisible response. The
     * index passed to setPromoIndex points into this list, and several rejection paths clear it.
     */
    public List<Campaign> campaigns = new ArrayList<>();
    /**
     * Last campaigns request sent by setButtonsVisible, kept so that setSelection can cancel it
     * when an item is removed.
     */
    public Call<ResponseBody> campaignCall = null;
    /**
     * The screen this presenter drives; the constructor requires it to be a CartFragment.
     */
    public final PromoPresenterView view;

    /**
     * Casts the view to CartFragment and stores this presenter on it, so passing any other
     * PromoPresenterView throws ClassCastException here.
     */
    public CartPresenter(PromoPresenterView view) {
        this.view = view;
        ((CartFragment) view).cartPresenter = this;
    }

    /**
     * Builds the promo message for a cached discount coupon. Nothing is sent to the view unless a
     * coupon and a promotion are both cached and the promotion type is "discount", ignoring case.
     */
    public final void updateDiscountText() {
        // Despite its name, getDiscount returns the cart subtotal: the sum of each item's unit
        // price times its quantity.
        double discount = getDiscount();
        // A coupon cached without a promotion, as setPromoCode's fallback stores it, shows no
        // message here.
        if (OrderCache.getInstance().getCoupon() != null && OrderCache.getInstance().getPromotion() != null) {
            Promotion promotion = OrderCache.getInstance().getPromotion();
            if (promotion.getAttributes().getType().equalsIgnoreCase("discount")) {

                String code;
                boolean addText = false;

                // Fixed discounts show the raw discount value and keep addText false.
                if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
                    code = String.valueOf(promotion.getAttributes().getDiscountValue());
                } else if (!promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {
                    code = "";
                } else {
                    // Percentage of the subtotal: a 10 percent promotion on a subtotal of 250
                    // gives 25.
                    double discountProm = promotion.getAttributes().getDiscountValue() / 100.0 * discount;
                    code = String.valueOf(promotion.getAttributes().getDiscountValue());
                    // A cap of -1 means no cap. With value 10, subtotal 250 and cap 30, the 25
                    // stays within it, so the percentage is shown with addText true. With cap 20
                    // the branch below shows the cap instead.
                    if (promotion.getAttributes().getDiscountMax().doubleValue() == -1.0
                            || !(discountProm > promotion.getAttributes().getDiscountMax())) {
                        addText = true;
                    } else {
                        // The cap replaces the percentage in the message, and addText stays false.
                        code = String.valueOf(promotion.getAttributes().getDiscountMax());
                    }
                }
                // The view receives the percentage, the fixed value, the cap or an empty string,
                // plus whether extra text goes with it.
                this.view.showPromoMessage(code, addText);
            }
        }
    }

    // Method to add a coupon
    @Override
    public void setPromoCode(String code) {
        // Validates a typed coupon code. An empty code shows a message and sends nothing. A null
        // code throws NullPointerException at isEmpty.
        if (code.isEmpty()) {
            this.view.showMessage(OrderCache.getInstance().getTranslationOrDefault("please_input_a_coupon_code_first", "Coupon code is required"));
            return;
        }
        // A fresh service instance per request; its enqueue delivers the answer to the callback
        // below.
        CouponsService couponsService = new CouponsService();

        // Validate the coupon, store it with its promotion and apply it.
        couponsService.enqueue(couponsService.couponsHandler.getCoupon(HeaderProvider.instance.jsonConceptHeaders(), code, "promotion"), new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {

                try {
                    // Re-parses object.toString(), so any response object whose text is JSON is
                    // accepted.
                    JSONObject jsonObject = new JSONObject(object.toString());

                    // The "data" and "included" arrays must both be present, non-null and
                    // non-empty. Otherwise the response goes to onError, which still validates the
                    // bare code through applyPromo.
                    if (!jsonObject.has("data") || jsonObject.isNull("data") || jsonObject.getJSONArray("data").length() <= 0 || (!jsonObject.has("included") || jsonObject.isNull("included") || jsonObject.getJSONArray("included").length() <= 0)) {
                        onError("");
                        return;
                    }

                    // Parse the coupon and promotion
                    Coupon coupon = new Gson().fromJson(jsonObject.getJSONArray("data").getJSONObject(0).toString(), new TypeToken<Coupon>() {
                    }.getType());
                    // The first included entry is taken as the coupon's promotion.
                    Promotion promotion = new Gson().fromJson(jsonObject.getJSONArray("included").getJSONObject(0).toString(), new TypeToken<Promotion>() {
                    }.getType());

                    // Both are cached before branching, because applyPromo and onOrderPlaced read
                    // them from OrderCache rather than receiving them as arguments.
                    OrderCache.getInstance().setCoupon(coupon);
                    OrderCache.getInstance().setPromotion(promotion);

                    String type = promotion.getAttributes().getType().toLowerCase();

                    // Item promotions need their menu item first. The answer to that lookup is
                    // handled by CouponCallback, which receives this presenter and the promotion.
                    if (type.equalsIgnoreCase("item") && promotion.getAttributes().getItemId() != null) {

                        // Reads back the promotion cached two steps earlier.
                        Promotion promotion1 = OrderCache.getInstance().getPromotion();
                        if (promotion1 != null) {
                            MenuService menuService = MenuService.getInstance();
                            menuService.enqueue(menuService.menuHandler.callItem(HeaderProvider.instance.jsonConceptHeaders(), promotion1.getAttributes().getItemId(), "allergen"), new CouponCallback(CartPresenter.this, promotion1));
                        }
                    } else if (type.equalsIgnoreCase("discount")) {
                        // Discount promotions are validated straight away, with showError true and
                        // no screen change. Other promotion types are only cached and get no
                        // further call here.
                        applyPromo(true, false, null);
                    }

                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    // JSON failures take the same fallback as a failed lookup.
                    onError(jSONException);
                }
            }

            @Override
            public void onError(Object sessionCallback) {
                AppUtilsKt.logObject(sessionCallback);
                // On any failure, the cached coupon is replaced by a new one that carries only the
                // typed code, and the cached promotion is left as it is. applyPromo then sends
                // that code, so the server's answer decides what the user sees.
                Coupon coupon = new Coupon();
                coupon.getAttributes().setCode(code);
                OrderCache.getInstance().setCoupon(coupon);
                // showError is true so that a rejected code produces a visible message.
                applyPromo(true, false, null);
            }
        });
    }

    // Method to set the promo index
    @Override
    public void setPromoIndex(int index) {
        // Validates the campaign at this position in campaigns; an index outside the list throws
        // IndexOutOfBoundsException. Item campaigns first fetch their menu item; all others go
        // straight to showCampaign.
        Campaign campaign = this.campaigns.get(index); // Get the campaign at the given index
        if (campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) { // Check if the campaign type is "item"
            Promotion promotion = campaign.getPromotion();
            if (promotion != null) {
                MenuService menuService = MenuService.getInstance();
                // The item id comes from the promotion, and "allergen" is passed as the last
                // argument of the item request.
                menuService.enqueue(menuService.menuHandler.callItem(HeaderProvider.instance.jsonConceptHeaders(), promotion.getAttributes().getItemId(), "allergen"), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) { // Success callback
                        try {
                            JSONObject jSONObject = new JSONObject(object.toString()); // Parse the JSON object
                            JSONArray jSONArray = jSONObject.getJSONArray("data"); // Get the data array from the JSON object
                            // An empty data array is treated as a failure and reaches onError with
                            // an empty string.
                            if (jSONArray.length() > 0) { // Check if the data array has at least one element
                                MenuItem menuItem = new Gson().fromJson(jSONArray.getJSONObject(0).toString(), MenuItem.class); // Parse the first element of the data array as a MenuItem
                                menuItem.setPromo(true); // Set the menu item as promotional
                                // Quantity comes from the promotion when it is positive and is
                                // otherwise 1; an item quantity of 0 becomes 1.
                                if (promotion.getAttributes().getItemQuantity() > 0) { // Check if the promotion has a specific item quantity
                                    menuItem.getAttributes().setQuantity(promotion.getAttributes().getItemQuantity()); // Set the item quantity
                                } else {
                                    menuItem.getAttributes().setQuantity(1); // Set the item quantity to 1
                                }
                                // The item is priced at the promotion's item price rather than its
                                // menu price.
                                menuItem.getAttributes().setPrice(promotion.getAttributes().getItemPrice()); // Set the item price
                                menuItem.toCdn();
                                // Cached only until validation. showCampaign's success path clears
                                // the cached promotion item and sets it again only from promotion
                                // items in the server's answer.
                                OrderCache.getInstance().setCampaignPromotionMenuItem(menuItem); // Save the menu item in the order cache

                                // The campaign is validated against the cart only after its item
                                // is cached.
                                showCampaign(campaign); // Show the campaign
                            } else {
                                onError("");
                            }
                        } catch (JSONException jSONException) {
                            jSONException.printStackTrace();
                            onError(jSONException);
                        }
                    }

                    @Override
                    public void onError(Object sessionCallback) {
                        AppUtilsKt.logObject(sessionCallback);
                        // The view's campaign is cleared before any message, so a failed lookup
                        // leaves no campaign selected.
                        CartPresenter.this.view.setCampaign(null);
                        // Error text comes from error.detail when error is an object and from the
                        // first element's detail when it is an array; otherwise it is the
                        // an_error_occurred translation. Non-JSON errors and malformed error
                        // bodies show sign_in_error instead.
                        if (sessionCallback instanceof JSONObject) {
                            try {
                                Object obj = ((JSONObject) sessionCallback).get("error");
                                // Default text, kept when the error value is neither an object nor
                                // an array.
                                String string = OrderCache.getInstance().getTranslation("an_error_occurred");
                                if (obj instanceof JSONObject) {
                                    string = ((JSONObject) obj).getString("detail");
                                } else if (obj instanceof JSONArray) {
                                    string = ((JSONArray) obj).getJSONObject(0).getString("detail");
                                }
                                CartPresenter.this.view.showCouponError(string);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed error body, such as an array without a detail field,
                                // falls back to sign_in_error.
                                CartPresenter.this.view.showCouponError(OrderCache.getInstance().getTranslation("sign_in_error"));

                            }
                        } else {
                            CartPresenter.this.view.showCouponError(OrderCache.getInstance().getTranslation("sign_in_error"));
                        }
                    }
                });
            }
        } else {
            showCampaign(campaign);
        }
    }

    /**
     * Picks the order address from the customer's saved addresses. With z false it looks for one
     * matching the cached delivery coordinates; with z true it takes the first one returned.
     * Nothing happens without a signed-in customer.
     */
    public void loadAddresses(boolean z) {
        // hasCustomer guards both the customer lookup and the request.
        if (CustomerStore.instance.hasCustomer()) {

            CustomersService customersService = new CustomersService();
            Customer customer = CustomerStore.instance.getCustomer();

            final ResponseCallback responseCallback = new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {

                    try {
                        // Every entry of data is parsed. A missing data array throws JSONException
                        // and goes to onError.
                        JSONArray jSONArray = new JSONObject(object.toString()).getJSONArray("data");
                        LinkedList<Address> addressList = new LinkedList<>();
                        for (int jSONArrayCounter = 0; jSONArrayCounter < jSONArray.length(); jSONArrayCounter++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(jSONArrayCounter);
                            addressList.add(Address.parseAddress(jSONObject2));
                        }

                        // Within this class, z false comes from showPromoError's checkout path and
                        // z true from saveNewAddress.
                        if (!z) {
                            for (Address address : addressList) {
                                // Matches with equals on latitude and longitude, so both must be
                                // exactly equal, not merely close.
                                if (address.getAttributes().getLat().equals(OrderCache.getInstance().getOrderDeliveryLatitude()) &&
                                        address.getAttributes().getLongt().equals(OrderCache.getInstance().getOrderDeliveryLongitude())) {

                                    // select the address matching the chosen location
                                    OrderCache.getInstance().setOrderAddress(address);
                                    break;
                                }
                            }

                            // Checks the cache rather than whether the loop matched, so an order
                            // address cached before this call also passes.
                            if (OrderCache.getInstance().getOrderAddress() != null) {
                                // Upsells come next when the cache flag is set; otherwise the
                                // view's onCouponRemoved continues. These are the same two exits
                                // applyPromo uses after a screen change.
                                if (OrderCache.getInstance().isUpsell2()) {
                                    loadUpsells();
                                } else {
                                    view.onCouponRemoved();
                                }
                            } else {
                                // With no cached address, a typed delivery address can be saved;
                                // otherwise the generic error is shown.
                                if (OrderCache.getInstance().getOrderDeliveryAddress() != null) {
                                    // saveNewAddress creates the typed address and then calls back
                                    // into this method with z true.
                                    saveNewAddress();
                                } else {
                                    view.showMessage(OrderCache.getInstance().getTranslation("an_error_occurred"));
                                }
                            }
                        } else {
                            // Any saved address will do; the first one in the order returned
                            // becomes the order address.
                            if (addressList.size() > 0) {
                                //use first
                                Address address = addressList.get(0);
                                OrderCache.getInstance().setOrderAddress(address);
                                if (OrderCache.getInstance().isUpsell2()) {
                                    loadUpsells();
                                } else {
                                    view.onCouponRemoved();
                                }
                            } else {
                                view.showMessage(OrderCache.getInstance().getTranslation("an_error_occurred"));
                            }
                        }
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                        // Only the exception message reaches onError. Being a String rather than a
                        // JSONObject, it shows the generic message.
                        onError(jSONException.getMessage());
                    }
                }

                @Override
                public void onError(Object sessionCallback) {
                    // Every failure is logged before a message is chosen.
                    AppUtilsKt.logObject(sessionCallback);

                    if (sessionCallback instanceof JSONObject) {
                        try {
                            Object obj = ((JSONObject) sessionCallback).get("error");
                            String string = OrderCache.getInstance().getTranslation("an_error_occurred");
                            if (obj instanceof JSONObject) {
                                string = ((JSONObject) obj).getString("detail");
                            } else if (obj instanceof JSONArray) {
                                string = ((JSONArray) obj).getJSONObject(0).getString("detail");
                            }
                            CartPresenter.this.view.showMessage(string);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CartPresenter.this.view.showMessage(OrderCache.getInstance().getTranslation("an_error_occurred"));
                        }
                    } else {
                        CartPresenter.this.view.showMessage(OrderCache.getInstance().getTranslation("an_error_occurred"));
                    }
                }
            };

            // The "1" argument is passed as is; results arrive in responseCallback above.
            customersService.fetchAddresses(customer.getId(), "1", responseCallback);
        }
    }

    /**
     * Fetches the upsell items for the cached menu id and then moves on. A non-empty list opens
     * the upsell screen through showUpsells. An empty list, a response that is not a JSONObject,
     * or any failure calls onCouponRemoved instead.
     */
    public void loadUpsells() {
        MenuService menuService = MenuService.getInstance();
        menuService.enqueue(menuService.menuHandler.getUpsells(HeaderProvider.instance.jsonConceptHeaders(), OrderCache.getInstance().getMenuId()), new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                Object error;
                // Unlike most callbacks here, this one needs the response to already be a
                // JSONObject instance instead of re-parsing its text.
                if (object instanceof JSONObject) {
                    try {
                        JSONArray jSONArray = ((JSONObject) object).getJSONArray("data");
                        LinkedList<MenuItem> menuItemList = new Gson().fromJson(jSONArray.toString(), new TypeToken<LinkedList<MenuItem>>() {
                        }.getType());
                        // A null or empty list skips the upsell screen.
                        if (menuItemList != null && menuItemList.size() > 0) {

                            for (MenuItem menuItem : menuItemList) {
                                // Quantities are reset to 0 on the parsed objects.
                                menuItem.getAttributes().setQuantity(0);
                            }

                            Collections.sort(menuItemList, new Comparator<MenuItem>() {
                                @Override
                                public int compare(MenuItem o1, MenuItem o2) {
                                    // Ascending display order: items with orders 5, 1 and 3 end up
                                    // as 1, 3, 5.
                                    return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
                                }
                            });

                            // The sorted list stays local; the upsell screen loads its own.
                            view.showUpsells();
                            return;
                        }
                        // Reached for an empty list, which still lets the checkout continue.
                        view.onCouponRemoved();
                        return;
                    } catch (JSONException jSONException) {
                        error = jSONException;
                        jSONException.printStackTrace();
                    }
                } else {
                    // Responses that are not JSONObject go through onError, which still advances
                    // with onCouponRemoved.
                    error = "";
                }
                onError(error);
            }

            @Override
            public void onError(Object sessionCallback) {
                AppUtilsKt.logObject(sessionCallback);
                // Failures also continue the flow rather than stopping it.
                CartPresenter.this.view.onCouponRemoved();
            }
        });
    }

    public void saveNewAddress() {
        // Builds the address body from the delivery label, address, coordinates, telephone and
        // instructions cached in OrderCache; the constructor's other text fields are sent empty.
        CreateCustomerAddressBody createCustomerAddressBody = new CreateCustomerAddressBody("",
                OrderCache.getInstance().getOrderDeliveryLabel(),
                "",
                "",
                "",
                "",
                "",
                OrderCache.getInstance().getOrderDeliveryAddress(),
                Double.valueOf(OrderCache.getInstance().getOrderDeliveryLatitude()),
                Double.valueOf(OrderCache.getInstance().getOrderDeliveryLongitude()),
                OrderCache.getInstance().getOrderDeliveryTelephone(),
                OrderCache.getInstance().getOrderDeliveryInstructions(), "");


        CustomersService customersService = new CustomersService();
        Customer customer = CustomerStore.instance.getCustomer();

        final ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // After the address is created, a reload with z true selects a saved address and
                // continues the checkout.
                loadAddresses(true);
            }

            @Override
            public void onError(Object sessionCallback) {
                AppUtilsKt.logObject(sessionCallback);
                if (sessionCallback instanceof JSONObject) {
                    try {
                        Object obj = ((JSONObject) sessionCallback).get("error");
                        String string = OrderCache.getInstance().getTranslation("an_error_occurred");
                        if (obj instanceof JSONObject) {
                            string = ((JSONObject) obj).getString("detail");
                        } else if (obj instanceof JSONArray) {
                            string = ((JSONArray) obj).getJSONObject(0).getString("detail");
                        }
                        CartPresenter.this.view.showMessage(string);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CartPresenter.this.view.showMessage(OrderCache.getInstance().getTranslation("an_error_occurred"));
                    }
                } else {
                    CartPresenter.this.view.showMessage(OrderCache.getInstance().getTranslation("an_error_occurred"));
                }
            }
        };

        // Requires a signed-in customer, because customer.getId() is called directly;
        // loadAddresses reaches this method only after its own hasCustomer check.
        customersService.createAddress(createCustomerAddressBody, customer.getId(), "1", responseCallback);
    }

    /**
     * Validates one campaign against the current cart. It builds an order body carrying
     * campaign-id and posts it to validatePromotion. On success it caches the campaign and its
     * promotion and shows the server's totals; an error in the answer resets all campaign state.
     */
    @Override
    public void showCampaign(Campaign campaign) {
        Customer customer = CustomerStore.instance.getCustomer();
        Concept c2 = OrderCache.getInstance().getConcept();
        Store store = OrderCache.getInstance().getOrderStore();
        // Reloads the cart first, because getDiscount below sums menuItems.
        menuItems = OrderCache.getInstance().getCartMenuItems();
        double subTotal = getDiscount();
        // Starts from the concept's delivery charge; the block below may replace it.
        double deliveryPrice = c2.getDeliveryCharge();
        double netSubtotal = 0.0;


        try {
            // A non-zero free-delivery threshold that the subtotal reaches switches to the special
            // delivery price: with a threshold of 100, a subtotal of 120 uses the special price
            // and 80 keeps the normal charge. Any exception from these getters is logged and the
            // current value is kept.
            if (c2.getMinimumOrderAmountFreeDelivery() != 0 && subTotal >= c2.getMinimumOrderAmountFreeDelivery()) {
                deliveryPrice = c2.getSpecialDeliveryPrice();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        JsonObject jsonObject = new JsonObject();
        // Guests send no customer field.
        if (customer != null) {
            jsonObject.addProperty("customer", customer.getId());
        }
        jsonObject.addProperty("campaign-id", campaign.getId());
        jsonObject.addProperty("source", "Android");
        // Rounding through String.format with Locale.ENGLISH always writes a dot, so
        // Double.parseDouble can read the text back whatever the device locale; 12.3456 becomes
        // 12.35.
        jsonObject.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subTotal)));

        // a negative subtotal is reported as the discount, otherwise the discount is zero
        double dis = subTotal - 0.0;
        // A subtotal of 40 sends discount 0 and keeps 40 as netSubtotal. A subtotal of -5 sends
        // discount -5 and leaves netSubtotal at 0.
        if (!(dis < 0)) {
            subTotal = 0;
            netSubtotal = dis;
        }
        jsonObject.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subTotal)));

        // The order type decides the type, location, address and delivery fields. Only DELIVERY
        // keeps a delivery price in the total.
        switch (OrderCache.getInstance().getOrderType()) {

            case NONE: {
                // NONE adds no type or location field and drops the delivery price.
                deliveryPrice = 0;
                break;
            }
            case DELIVERY: {
                jsonObject.addProperty("type", "deliver");
                // The delivery charge is rounded the same way as the subtotal.
                jsonObject.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", deliveryPrice)));
                Address a = OrderCache.getInstance().getOrderAddress();
                if (a != null) {
                    jsonObject.addProperty("address", a.getId());
                    // Delivery notes come from the saved address's instructions.
                    jsonObject.addProperty("notes", a.getAttributes().getInstructions());
                }

                break;
            }
            case PICKUP: {
                // Apps that offer three order types, or dine-in among them, call pickup "to-go";
                // all others call it "pickup".
                if (OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 || OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
                    jsonObject.addProperty("type", "to-go");
                } else {
                    jsonObject.addProperty("type", "pickup");
                }
                if (store != null) {
                    jsonObject.addProperty("location", store.getId());
                }
                // Store-based types drop the delivery price from the total.
                deliveryPrice = 0;
                break;
            }
            case DINE_IN: {
                jsonObject.addProperty("type", "eat-in");
                if (store != null) {
                    jsonObject.addProperty("location", store.getId());
                }
                deliveryPrice = 0;
                break;
            }
            case ELVETRO: {
                // Elvetro sends "type" only when a car is chosen, so without a car the body
                // carries a location but no type.
                if (OrderCache.getInstance().getOrderStore() != null) {
                    jsonObject.addProperty("location", OrderCache.getInstance().getOrderStore().getId());
                }
                if (OrderCache.getInstance().getElvetroCar() != null) {
                    jsonObject.addProperty("type", "elvetro");
                    jsonObject.addProperty("car-id", OrderCache.getInstance().getElvetroCar().id);
                }
                deliveryPrice = 0;
                break;
            }
        }

        // This body has no VAT: total is netSubtotal plus delivery, so 40 plus 5 for delivery
        // gives 45. A negative total is sent as 0.
        double total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", (netSubtotal + deliveryPrice + 0.0)));
        jsonObject.addProperty("total", !(total < 0) ? total : 0.0);

        JsonArray promoOrderItems = new JsonArray();

        // Every cart item is sent, promotion items included, each with its price, quantity,
        // reorder flag and promotion flag.
        for (MenuItem promo : menuItems) {
            JsonObject promoOrderItem = new JsonObject();
            JsonArray promoOrderItemSizes = new JsonArray();
            JsonArray promoOrderItemExtras = new JsonArray();
            promoOrderItem.addProperty("id", promo.getId());
            // The item price comes from getPrice, not from the unit price that getItemPrice2
            // computes.
            promoOrderItem.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", promo.getPrice())));
            promoOrderItem.addProperty("quantity", promo.getAttributes().getQuantity());
            promoOrderItem.addProperty("is-reorder", promo.getAttributes().isReorder());
            promoOrderItem.addProperty("is-promotion", promo.isPromo());

            // Only selected sizes are sent. When CartUtils.addIdIfPromo returns true the entry is
            // sent at price 0; otherwise it is sent at CartUtils.modifierPrice rounded to two
            // places. CartUtils.addPriceAndQuantity then fills price and quantity. Drinks, fries
            // and groups below follow the same pattern.
            for (ModifierItem msf : promo.getSizes().getModifierItems()) {
                if (msf.getAttributes().isSelected()) {

                    JsonObject promoOrderItemSize = new JsonObject();
                    double price = 0;

                    if (CartUtils.addIdIfPromo(msf, promoOrderItemSize, "id", promo)) {
                        price = 0;
                    } else {
                        price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msf)));
                    }

                    CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msf, "quantity");


                    promoOrderItemSizes.add(promoOrderItemSize);
                }
            }

            // Drinks, fries and group choices share the sizes' modifiers array, so the server
            // receives one flat list per item.
            Iterator drinks = CartUtils.drinksIterator(promo);
            while (drinks.hasNext()) {
                ModifierItem msf = (ModifierItem) drinks.next();
                if (msf.getAttributes().isSelected()) {

                    JsonObject promoOrderItemSize = new JsonObject();
                    double price = 0;

                    if (CartUtils.addIdIfPromo(msf, promoOrderItemSize, "id", promo)) {
                        price = 0;
                    } else {
                        price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msf)));
                    }

                    CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msf, "quantity");


                    promoOrderItemSizes.add(promoOrderItemSize);
                }
            }

            Iterator fries = CartUtils.friesIterator(promo);
            while (fries.hasNext()) {
                ModifierItem msf = (ModifierItem) fries.next();
                if (msf.getAttributes().isSelected()) {

                    JsonObject promoOrderItemSize = new JsonObject();
                    double price = 0;

                    if (CartUtils.addIdIfPromo(msf, promoOrderItemSize, "id", promo)) {
                        price = 0;
                    } else {
                        price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msf)));
                    }

                    CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msf, "quantity");


                    promoOrderItemSizes.add(promoOrderItemSize);
                }
            }

            for (ModifierGroup modifierGroup : promo.getModifierGroups()) {
                // Groups whose visibility config starts as "hidden" are left out. A group with no
                // visibility config counts as visible.
                if (modifierGroup.getAttributes().getVisibilityConfig() == null || !modifierGroup.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden")) {
                    for (ModifierItem msn : modifierGroup.getModifierItems()) {
                        if (msn.getAttributes().isSelected()) {
                            JsonObject promoOrderItemSize = new JsonObject();
                            double price = 0;

                            if (CartUtils.addIdIfPromo(msn, promoOrderItemSize, "id", promo)) {
                                price = 0;
                            } else {
                                price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msn)));
                            }

                            CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msn, "quantity");


                            promoOrderItemSizes.add(promoOrderItemSize);

                        }
                    }
                }
            }

            // Unlike the lists above, every entry of getModifierItems is sent, whether selected or
            // not.
            for (ModifierItem msd : promo.getModifierItems()) {
                JsonObject promoOrderItemSize = new JsonObject();
                double price = 0;

                if (CartUtils.addIdIfPromo(msd, promoOrderItemSize, "id", promo)) {
                    price = 0;
                } else {
                    price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msd)));
                }

                CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msd, "quantity");

                promoOrderItemSizes.add(promoOrderItemSize);

            }

            // removed ingredients
            for (Ingredient msni : promo.getIngredients()) {
                // Unselected ingredients are the ones the customer removed. Each is sent at its
                // own price, or at 0 on a promotion item.
                if (!msni.getAttributes().isSelected()) {
                    JsonObject promoOrderItemExtra = new JsonObject();
                    promoOrderItemExtra.addProperty("id", msni.getId());

                    double price = 0;

                    if (!promo.isPromo()) {
                        price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", msni.getAttributes().getPrice()));
                    }

                    promoOrderItemExtra.addProperty("price", price);
                    promoOrderItemExtra.addProperty("quantity", msni.getAttributes().getQuantity());

                    promoOrderItemExtras.add(promoOrderItemExtra);
                }
            }

            // Each item carries its removed ingredients and one modifiers list holding sizes,
            // drinks, fries, visible groups and then plain modifiers.
            promoOrderItem.add("ingredients", promoOrderItemExtras);
            promoOrderItem.add("modifiers", promoOrderItemSizes);
            promoOrderItems.add(promoOrderItem);
        }

        jsonObject.add("items", promoOrderItems);

        // The answer decides whether the campaign stays. Both reset paths below also empty the
        // DigitalCoupons preference.
        new CouponsService().validatePromotion(jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {

                try {
                    JSONObject jSONObject = new JSONObject(object.toString());
                    // An absent or null error field means the campaign is accepted. The cached
                    // promotion item is cleared here and rebuilt below only if the answer lists a
                    // promotion item.
                    if (!jSONObject.has("error") || jSONObject.isNull("error")) {
                        // Caching both the campaign and its promotion is what the campaign-id
                        // condition in setButtonsVisible and applyPromo checks for.
                        OrderCache.getInstance().setCampaignPromo(campaign);
                        OrderCache.getInstance().setCampaignPromotion(campaign.getPromotion());
                        OrderCache.getInstance().setCampaignPromotionMenuItem(null);
                    } else {
                        // On rejection, the campaign list, the saved digital coupons and the
                        // cached campaign are all dropped. refreshCart also clears any coupon and
                        // revalidates, and the server's error text is shown.
                        campaigns.clear();
                        SharedPreferences.Editor edit = OrderCache.getInstance().preferences.edit();
                        edit.putString("DigitalCoupons", "");
                        edit.apply();
                        OrderCache.getInstance().setCampaignPromo(null);
                        OrderCache.getInstance().setCampaignPromotion(null);
                        OrderCache.getInstance().setCampaignPromotionMenuItem(null);
                        view.setCampaign(null);
                        refreshCart();
                        // The error value is shown as a string, whatever its JSON shape.
                        view.showCouponError(jSONObject.getString("error"));
                        return;
                    }

                    jSONObject = new JSONObject(object.toString());
                    // OrderData.parse reads the totals from the same answer.
                    final OrderData campaignOrderData = OrderData.parse(jSONObject);
                    // A negative total from the server is shown as 0.
                    if (campaignOrderData.getTotal() < 0) {
                        campaignOrderData.setTotal(0.0);
                    }

                    // If the cart emptied while the request ran, the same reset happens, but
                    // without an error message.
                    if (OrderCache.getInstance().getCartQuantity() <= 0) {
                        campaigns.clear();
                        SharedPreferences.Editor edit = OrderCache.getInstance().preferences.edit();
                        edit.putString("DigitalCoupons", "");
                        edit.apply();
                        OrderCache.getInstance().setCampaignPromo(null);
                        OrderCache.getInstance().setCampaignPromotion(null);
                        OrderCache.getInstance().setCampaignPromotionMenuItem(null);
                        view.setCampaign(null);
                        refreshCart();
                        return;
                    }


                    try {


                        String itemDetails = "";

                        // When items is absent or null, itemDetails stays empty. Gson returns null
                        // for empty input, so size() then throws, and the catch below skips the
                        // rebuild while the totals still update.
                        if (!jSONObject.isNull("items")) {
                            itemDetails = jSONObject.optString("items");
                        }
                        List<MenuItem> orderItems = new Gson().fromJson(itemDetails, new TypeToken<List<MenuItem>>() {
                        }.getType());
                        int itemsCount = orderItems.size();
                        for (int c = 0; c < itemsCount; c++) {
                            // Each promotion item in the answer is rebuilt from the campaign: the
                            // image, the promotion's item name and price, the campaign description
                            // or else the promotion name, and the promotion quantity or 1.
                            // Attributes are replaced as a whole, so other attributes in the
                            // answer are dropped. With several promotion items, each one
                            // overwrites the cached item.
                            if (orderItems.get(c).getIsPromotion()) {

                                MenuItem menuItem = orderItems.get(c);
                                MenuItemAttributes menuItemAttributes = new MenuItemAttributes();
                                menuItemAttributes.setImage(campaign.getAttributes().getImageUri());

                                menuItemAttributes.setName(campaign.getPromotion().getAttributes().getItemName());
                                menuItemAttributes.setPrice(campaign.getPromotion().getAttributes().getItemPrice());

                                if (campaign.getAttributes().getDescription() != null && !campaign.getAttributes().getDescription().isEmpty()) {
                                    menuItemAttributes.setDescription(campaign.getAttributes().getDescription());
                                } else {
                                    menuItemAttributes.setDescription(campaign.getPromotion().getAttributes().getName());
                                }

                                menuItem.setAttributes(menuItemAttributes);


                                if (campaign.getPromotion().getAttributes().getItemQuantity() > 0) { // Check if the promotion has a specific item quantity
                                    menuItem.getAttributes().setQuantity(campaign.getPromotion().getAttributes().getItemQuantity()); // Set the item quantity
                                } else {
                                    menuItem.getAttributes().setQuantity(1); // Set the item quantity to 1
                                }

                                menuItem.toCdn();
                                // The rebuilt item replaces the null cached after acceptance.
                                OrderCache.getInstance().setCampaignPromotionMenuItem(menuItem);

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    Log.e("AAAAASubtotal:", "AA:" + campaignOrderData.getSubtotal());
                    Log.e("AAAAADiscount:", "AA:" + campaignOrderData.getDiscount());
                    Log.e("AAAAATotal:", "AA:" + campaignOrderData.getTotal());

                    // VAT comes from the server's answer. The first argument tells the view
                    // whether prices include VAT.
                    view.showDiscount(c2.getVatType().equalsIgnoreCase("inclusive"), AppUtilsKt.formatCurrency(campaignOrderData.getVatAmount()), campaignOrderData.getVatAmount());
                    // The totals shown are the server's, not the local figures used to build the
                    // request.
                    view.updateTotals(
                            campaignOrderData.getSubtotal(),
                            campaignOrderData.getDiscount(),
                            campaignOrderData.getTotal(),
                            OrderCache.getInstance().getOrderType() == OrderType.DELIVERY,
                            campaignOrderData.getDeliverCharge());

                    // The view gets the campaign only after the totals are updated.
                    view.setCampaign(campaign);
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    onError("");
                }

            }

            @Override
            public void onError(Object sessionCallback) {
                AppUtilsKt.logObject(sessionCallback);
                // A failure clears the view's campaign; the message is chosen as in
                // setPromoIndex's error path.
                CartPresenter.this.view.setCampaign(null);

                if (sessionCallback instanceof JSONObject) {
                    try {
                        Object obj = ((JSONObject) sessionCallback).get("error");
                        String string = OrderCache.getInstance().getTranslation("an_error_occurred");
                        if (obj instanceof JSONObject) {
                            string = ((JSONObject) obj).getString("detail");
                        } else if (obj instanceof JSONArray) {
                            string = ((JSONArray) obj).getJSONObject(0).getString("detail");
                        }
                        CartPresenter.this.view.showCouponError(string);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CartPresenter.this.view.showCouponError(OrderCache.getInstance().getTranslation("sign_in_error"));
                    }
                } else {
                    CartPresenter.this.view.showCouponError(OrderCache.getInstance().getTranslation("sign_in_error"));
                }
            }
        });

    }

    /**
     * Refreshes the cached order address from the server and then shows a notice with its first
     * line. The notice uses the address object read before the request, so the refreshed copy's
     * line is not the one shown. Without a customer or a saved address, a typed delivery address
     * is shown instead; with neither, nothing happens.
     */
    @Override
    public void resetSchedule() {
        Address address = OrderCache.getInstance().getOrderAddress();
        if (CustomerStore.instance.hasCustomer() && address != null) {
            CustomersService customersService = new CustomersService();
            Customer customer = CustomerStore.instance.getCustomer();

            customersService.fetchAddress(customer.getId(), address.getId(), new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {

                    try {
                        JSONObject jSONObject2;
                        if (object instanceof JSONObject) {
                            // The response must already be a JSONObject; anything else goes to
                            // onError, which still shows the notice.
                            jSONObject2 = ((JSONObject) object).getJSONObject("data");
                            Address addr = Address.parseAddress(jSONObject2);

                            // update address with new attribute
                            OrderCache.getInstance().setOrderAddress(addr);

                            view.showNotice(address.getAttributes().getLine1());

                        } else {
                            onError("");
                        }
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                        onError(jSONException);
                    }
                }

                @Override
                public void onError(Object sessionCallback) {
                    AppUtilsKt.logObject(sessionCallback);
                    // show notice to the user
                    view.showNotice(address.getAttributes().getLine1());
                }
            });
        } else if (OrderCache.getInstance().getOrderDeliveryAddress() != null) {
            view.showNotice(OrderCache.getInstance().getOrderDeliveryAddress());
        }
    }

    /**
     * Reloads the concept into OrderCache, then requests its financials, which FinancialCallback
     * handles, and calls onOrderPlaced without waiting for that second answer. A failed concept
     * load also calls onOrderPlaced, so it runs on every outcome.
     */
    @Override
    public void showCartEmpty() {
        // Reload the concept, then its financials
        final ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {

                try {
                    JSONObject jSONObject = new JSONObject(object.toString());
                    JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                    Concept concept = Concept.parse(jSONObject2);
                    OrderCache.getInstance().setConcept(concept);

                    ConceptsService conceptsService = new ConceptsService();
                    // The financials request is sent only after the concept has parsed and been
                    // cached.
                    conceptsService.enqueue(conceptsService.conceptsHandler.getFinancials(OrderCache.getInstance().getConceptKey(), HeaderProvider.instance.jsonConceptHeaders()), new FinancialCallback(CartPresenter.this));

                    onOrderPlaced();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Object sessionCallback) {
                AppUtilsKt.logObject(sessionCallback);
                onOrderPlaced();
            }
        };

        ConceptsService conceptsService = new ConceptsService();
        conceptsService.enqueue(conceptsService.conceptsHandler.getConcept(OrderCache.getInstance().getConceptKey(), HeaderProvider.instance.jsonConceptHeaders()), responseCallback);

    }

    /**
     * Requests the campaigns valid for the current cart and then picks, applies or clears one. z
     * decides whether the campaign list is handed to the view. z2 lets the error path show the
     * list even when it is empty. Nothing is sent while the cart is empty.
     */
    @Override
    public void setButtonsVisible(boolean z, boolean z2) {
        if (OrderCache.getInstance().getCartQuantity() > 0) {

            // Delivery counts as located with either a saved or a typed address.
            boolean showAddress = OrderCache.getInstance().getOrderType() == OrderType.DELIVERY
                    && (OrderCache.getInstance().getOrderAddress() != null || OrderCache.getInstance().getOrderDeliveryAddress() != null);

            // Store-based types count as located only with a cached store.
            boolean showLocation = (OrderCache.getInstance().getOrderType() == OrderType.PICKUP
                    || OrderCache.getInstance().getOrderType() == OrderType.DINE_IN || OrderCache.getInstance().getOrderType() == OrderType.ELVETRO)
                    && OrderCache.getInstance().getOrderStore() != null;


            Customer customer = CustomerStore.instance.getCustomer();
            Concept c2 = OrderCache.getInstance().getConcept();
            Store store = OrderCache.getInstance().getOrderStore();
            menuItems = OrderCache.getInstance().getCartMenuItems();
            double subTotal = getDiscount();
            double deliveryPrice = c2.getDeliveryCharge();
            double vatPrice = 0;


            try {
                if (c2.getMinimumOrderAmountFreeDelivery() != 0 && subTotal >= c2.getMinimumOrderAmountFreeDelivery()) {
                    deliveryPrice = c2.getSpecialDeliveryPrice();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            JsonObject jsonObject = new JsonObject();

            // Uses hasCustomer rather than a null check, so getCustomer is relied on to be
            // non-null whenever hasCustomer is true.
            if (CustomerStore.instance.hasCustomer()) {
                jsonObject.addProperty("customer", customer.getId());
            }

            jsonObject.addProperty("source", "Android");
            jsonObject.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subTotal)));


            // The coupon travels as a one-element coupons array holding its code.
            if (OrderCache.getInstance().getCoupon() != null) {
                JsonArray couponArray = new JsonArray();
                couponArray.add(OrderCache.getInstance().getCoupon().getAttributes().getCode());
                jsonObject.add("coupons", couponArray);
            }

            // The chosen campaign is sent only when the campaign and its promotion are both
            // cached.
            if (OrderCache.getInstance().getCampaignPromo() != null && OrderCache.getInstance().getCampaignPromotion() != null) {
                jsonObject.addProperty("campaign-id", OrderCache.getInstance().getCampaignPromo().getId());
            }

            // a negative subtotal is reported as the discount, otherwise the discount is zero
            double dis = subTotal - 0.0;

            // Here dis holds the non-negative subtotal. A subtotal of 40 gives dis 40 and discount
            // 0; a subtotal of -5 gives dis 0 and discount -5.
            if (dis < 0) {
                dis = 0;
            } else {
                subTotal = 0;
            }

            jsonObject.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subTotal)));

            // Without a known address or store, no type or location is sent. deliveryPrice then
            // keeps the concept charge, which still counts in the VAT and the total.
            if (showAddress || showLocation) {
                switch (OrderCache.getInstance().getOrderType()) {

                    case NONE: {
                        deliveryPrice = 0;
                        break;
                    }
                    case DELIVERY: {
                        jsonObject.addProperty("type", "deliver");
                        jsonObject.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", deliveryPrice)));
                        Address a = OrderCache.getInstance().getOrderAddress();
                        if (a != null) {
                            jsonObject.addProperty("address", a.getId());
                            jsonObject.addProperty("notes", a.getAttributes().getInstructions());
                        }

                        break;
                    }
                    case PICKUP: {
                        if (OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 || OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
                            jsonObject.addProperty("type", "to-go");
                        } else {
                            jsonObject.addProperty("type", "pickup");
                        }
                        if (store != null) {
                            jsonObject.addProperty("location", store.getId());
                        }
                        deliveryPrice = 0;
                        break;
                    }
                    case DINE_IN: {
                        jsonObject.addProperty("type", "eat-in");
                        if (store != null) {
                            jsonObject.addProperty("location", store.getId());
                        }
                        deliveryPrice = 0;
                        break;
                    }
                    case ELVETRO: {
                        if (OrderCache.getInstance().getOrderStore() != null) {
                            jsonObject.addProperty("location", OrderCache.getInstance().getOrderStore().getId());
                        }
                        if (OrderCache.getInstance().getElvetroCar() != null) {
                            jsonObject.addProperty("type", "elvetro");
                            jsonObject.addProperty("car-id", OrderCache.getInstance().getElvetroCar().id);
                        }
                        deliveryPrice = 0;
                        break;
                    }
                }
            }


            // add VAT when it is exclusive
            if (c2.getVatType().equalsIgnoreCase("exclusive")) {
                // Exclusive VAT is charged on subtotal plus delivery: a rate of 5, dis of 100 and
                // delivery of 10 give 5.5.
                vatPrice = c2.getVatRate() / 100.0 * (dis + deliveryPrice);
                jsonObject.addProperty("vat-amount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", vatPrice)));
            }

            // Total is dis plus delivery plus VAT, rounded, so 100, 10 and 5.5 give 115.5. A
            // negative total is sent as 0.
            double total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", (dis + deliveryPrice + vatPrice)));
            jsonObject.addProperty("total", !(total < 0) ? total : 0.0);

            JsonArray promoOrderItems = new JsonArray();

            // As in showCampaign, every cart item, promotion items included, goes into the request
            // with the same modifier rules.
            for (MenuItem promo : menuItems) {
                JsonObject promoOrderItem = new JsonObject();
                JsonArray promoOrderItemSizes = new JsonArray();
                JsonArray promoOrderItemExtras = new JsonArray();
                promoOrderItem.addProperty("id", promo.getId());
                promoOrderItem.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", promo.getPrice())));
                promoOrderItem.addProperty("quantity", promo.getAttributes().getQuantity());
                promoOrderItem.addProperty("is-reorder", promo.getAttributes().isReorder());
                promoOrderItem.addProperty("is-promotion", promo.isPromo());

                for (ModifierItem msf : promo.getSizes().getModifierItems()) {
                    if (msf.getAttributes().isSelected()) {

                        JsonObject promoOrderItemSize = new JsonObject();
                        double price = 0;

                        if (CartUtils.addIdIfPromo(msf, promoOrderItemSize, "id", promo)) {
                            price = 0;
                        } else {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msf)));
                        }

                        CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msf, "quantity");


                        promoOrderItemSizes.add(promoOrderItemSize);
                    }
                }

                Iterator drinks = CartUtils.drinksIterator(promo);
                while (drinks.hasNext()) {
                    ModifierItem msf = (ModifierItem) drinks.next();
                    if (msf.getAttributes().isSelected()) {

                        JsonObject promoOrderItemSize = new JsonObject();
                        double price = 0;

                        if (CartUtils.addIdIfPromo(msf, promoOrderItemSize, "id", promo)) {
                            price = 0;
                        } else {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msf)));
                        }

                        CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msf, "quantity");


                        promoOrderItemSizes.add(promoOrderItemSize);
                    }
                }

                Iterator fries = CartUtils.friesIterator(promo);
                while (fries.hasNext()) {
                    ModifierItem msf = (ModifierItem) fries.next();
                    if (msf.getAttributes().isSelected()) {

                        JsonObject promoOrderItemSize = new JsonObject();
                        double price = 0;

                        if (CartUtils.addIdIfPromo(msf, promoOrderItemSize, "id", promo)) {
                            price = 0;
                        } else {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msf)));
                        }

                        CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msf, "quantity");


                        promoOrderItemSizes.add(promoOrderItemSize);
                    }
                }

                for (ModifierGroup modifierGroup : promo.getModifierGroups()) {
                    if (modifierGroup.getAttributes().getVisibilityConfig() == null || !modifierGroup.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden")) {
                        for (ModifierItem msn : modifierGroup.getModifierItems()) {
                            if (msn.getAttributes().isSelected()) {
                                JsonObject promoOrderItemSize = new JsonObject();
                                double price = 0;

                                if (CartUtils.addIdIfPromo(msn, promoOrderItemSize, "id", promo)) {
                                    price = 0;
                                } else {
                                    price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msn)));
                                }

                                CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msn, "quantity");


                                promoOrderItemSizes.add(promoOrderItemSize);

                            }
                        }
                    }
                }

                for (ModifierItem msd : promo.getModifierItems()) {
                    JsonObject promoOrderItemSize = new JsonObject();
                    double price = 0;

                    if (CartUtils.addIdIfPromo(msd, promoOrderItemSize, "id", promo)) {
                        price = 0;
                    } else {
                        price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msd)));
                    }

                    CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msd, "quantity");

                    promoOrderItemSizes.add(promoOrderItemSize);

                }

                // removed ingredients
                for (Ingredient msni : promo.getIngredients()) {
                    if (!msni.getAttributes().isSelected()) {
                        JsonObject promoOrderItemExtra = new JsonObject();
                        promoOrderItemExtra.addProperty("id", msni.getId());

                        double price = 0;

                        if (!promo.isPromo()) {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", msni.getAttributes().getPrice()));
                        }

                        promoOrderItemExtra.addProperty("price", price);
                        promoOrderItemExtra.addProperty("quantity", msni.getAttributes().getQuantity());

                        promoOrderItemExtras.add(promoOrderItemExtra);
                    }
                }

                promoOrderItem.add("ingredients", promoOrderItemExtras);
                promoOrderItem.add("modifiers", promoOrderItemSizes);
                promoOrderItems.add(promoOrderItem);

            }

            jsonObject.add("items", promoOrderItems);

            CouponsService couponsService = new CouponsService();
            ResponseCallback responseCallback = new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    try {
                        JSONArray jSONArray;
                        JSONObject jSONObject = new JSONObject(object.toString());
                        // The old list is cleared and then replaced by the parsed data array.
                        CartPresenter.this.campaigns.clear();
                        CartPresenter cartPresent = CartPresenter.this;
                        // Gson maps each data entry to a Campaign. A missing data array throws
                        // JSONException and goes to onError.
                        cartPresent.campaigns = new Gson().fromJson(jSONObject.getJSONArray("data").toString(), new TypeToken<List<Campaign>>() {
                        }.getType());

                        // With included promotions, each campaign gets its promotion by id. Only
                        // eligible campaigns stay, and campaigns with a "delivery" promotion stay
                        // only for delivery orders. Without included, the list is not filtered.
                        if (jSONObject.has("included")) {

                            jSONArray = jSONObject.getJSONArray("included");
                            LinkedList<Promotion> promotions = new Gson().fromJson(jSONArray.toString(), new TypeToken<LinkedList<Promotion>>() {
                            }.getType());


                            HashMap<String, Promotion> promoIDHashMap = new HashMap<>();
                            for (Promotion promotion : promotions) {
                                promoIDHashMap.put(promotion.getId(), promotion);
                            }

                            for (Campaign campaign : CartPresenter.this.campaigns) {
                                // A campaign whose promotion id is not among the included
                                // promotions gets null here.
                                campaign.setPromotion(promoIDHashMap.get(campaign.getAttributes().getPromotionId()));
                            }

                            // keep eligible campaigns; delivery campaigns only for delivery orders
                            ArrayList<Campaign> validCampaigns = new ArrayList<>();

                            for (Campaign campc : CartPresenter.this.campaigns) {
                                if (campc.getAttributes().isEligible()) {
                                    if (!campc.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery") || OrderCache.getInstance().getOrderType() == OrderType.DELIVERY) {
                                        validCampaigns.add(campc);
                                    }
                                }
                            }

                            CartPresenter.this.campaigns.clear();
                            CartPresenter.this.campaigns.addAll(validCampaigns);
                        }

                        // The filtered list is serialised once, here, and stored with
                        // setDigitalCoupons in most branches below.
                        String digitalCoupons = new Gson().toJson(CartPresenter.this.campaigns);

                        if (CartPresenter.this.campaigns.size() > 0) {

                            // A single campaign with autoApply set is applied at once when it is
                            // eligible. After the included filtering it is always eligible, so the
                            // other branch is reached only when included was absent.
                            if (CartPresenter.this.campaigns.size() == 1) {
                                Promotion promotionSo = campaigns.get(0).getPromotion();
                                if (promotionSo.getAttributes().getAutoApply() != null
                                        && promotionSo.getAttributes().getAutoApply()) {
                                    if (CartPresenter.this.campaigns.get(0).getAttributes().isEligible()) {
                                        // setPromoIndex(0) validates it through showCampaign,
                                        // fetching its item first for item promotions.
                                        setPromoIndex(0);
                                    } else {
                                        if (z && OrderCache.getInstance().getCampaignPromo() == null) {
                                            // An ineligible auto-apply campaign is only listed,
                                            // with nothing selected, and only when no campaign is
                                            // cached.
                                            CartPresenter.this.view.setCampaigns(CartPresenter.this.campaigns, -1);
                                        }
                                    }
                                    // Saved even when nothing was applied.
                                    OrderCache.getInstance().setDigitalCoupons(digitalCoupons);
                                } else {

                                    // A single campaign without autoApply: an empty cart clears
                                    // everything. Otherwise the cached campaign's position is
                                    // looked up by id, ignoring case, so that the list can show it
                                    // as selected.
                                    if (OrderCache.getInstance().getCartQuantity() <= 0) {
                                        SharedPreferences.Editor edit = OrderCache.getInstance().preferences.edit();
                                        edit.putString("DigitalCoupons", "");
                                        edit.apply();
                                        OrderCache.getInstance().setCampaignPromo(null);
                                        OrderCache.getInstance().setCampaignPromotion(null);
                                        OrderCache.getInstance().setCampaignPromotionMenuItem(null);
                                        view.setCampaign(null);
                                    } else {

                                        int selected = -1;
                                        if (OrderCache.getInstance().getCampaignPromo() != null) {
                                            for (int Campagn = 0; Campagn < CartPresenter.this.campaigns.size(); Campagn++) {
                                                if (CartPresenter.this.campaigns.get(Campagn).getId().equalsIgnoreCase(OrderCache.getInstance().getCampaignPromo().getId())) {
                                                    selected = Campagn;
                                                    break;
                                                }
                                            }
                                        }

                                        if (z) {
                                            view.setCampaigns(CartPresenter.this.campaigns, selected);
                                        }


                                        // The cached campaign is validated again against the
                                        // current cart so that the totals include it.
                                        if (OrderCache.getInstance().getCampaignPromo() != null) {
                                            showCampaign(OrderCache.getInstance().getCampaignPromo());
                                        }


                                        OrderCache.getInstance().setDigitalCoupons(digitalCoupons);
                                        // The view ends up with the cached campaign, or null when
                                        // none is cached.
                                        view.setCampaign(OrderCache.getInstance().getCampaignPromo());
                                    }
                                }
                            } else {
                                // With several campaigns, the cached campaign's index is looked up
                                // and is -1 when nothing matches.
                                int selected = -1;
                                if (OrderCache.getInstance().getCampaignPromo() != null) {
                                    for (int Campagn = 0; Campagn < CartPresenter.this.campaigns.size(); Campagn++) {
                                        if (CartPresenter.this.campaigns.get(Campagn).getId().equalsIgnoreCase(OrderCache.getInstance().getCampaignPromo().getId())) {
                                            selected = Campagn;
                                            break;
                                        }
                                    }
                                }

                                // An empty cart clears the cached campaign but, unlike the
                                // single-campaign branch, leaves the DigitalCoupons preference
                                // unchanged.
                                if (OrderCache.getInstance().getCartQuantity() <= 0) {
                                    OrderCache.getInstance().setCampaignPromo(null);
                                    OrderCache.getInstance().setCampaignPromotion(null);
                                    OrderCache.getInstance().setCampaignPromotionMenuItem(null);
                                    view.setCampaign(null);
                                } else {
                                    // The list is never empty in this branch, so it is handed to
                                    // the view whenever z is true.
                                    if (z && (z2 || CartPresenter.this.campaigns.size() > 0)) {
                                        view.setCampaigns(CartPresenter.this.campaigns, selected);
                                    }

                                    if (OrderCache.getInstance().getCampaignPromo() != null) {
                                        showCampaign(OrderCache.getInstance().getCampaignPromo());
                                    }


                                    OrderCache.getInstance().setDigitalCoupons(digitalCoupons);
                                    view.setCampaign(OrderCache.getInstance().getCampaignPromo());
                                }
                            }
                        } else {
                            // No campaigns: the empty list is still stored, then onError clears
                            // the cached campaign.
                            OrderCache.getInstance().setDigitalCoupons(digitalCoupons);
                            onError("");
                        }
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                        onError("");
                    }
                    // Runs after every path through onSuccess, including the JSON failure and the
                    // onError calls made from it, but not when the service reports a failure
                    // directly.
                    CartPresenter.this.view.onPromoApplied();
                }

                @Override
                public void onError(Object sessionCallback) {
                    // A failure drops the cached campaign. The list, when it may be shown, is
                    // shown with nothing selected.
                    AppUtilsKt.logObject(sessionCallback);
                    OrderCache.getInstance().setCampaignPromo(null);
                    OrderCache.getInstance().setCampaignPromotion(null);
                    OrderCache.getInstance().setCampaignPromotionMenuItem(null);
                    CartPresenter.this.view.setCampaign(null);
                    // Same condition as in the list branch: shown only with z, and then only with
                    // z2 or a non-empty list.
                    if (z && (z2 || CartPresenter.this.campaigns.size() > 0)) {
                        CartPresenter.this.view.setCampaigns(CartPresenter.this.campaigns, -1);
                    }
                }
            };

            // keep the call so that it can be cancelled when the cart changes
            Call<ResponseBody> call = couponsService.couponsHandler.getCampaigns(HeaderProvider.instance.jsonConceptHeaders(), jsonObject);
            couponsService.call = call;
            // TranslationCallback wraps responseCallback, and the service keeps a reference to the
            // same call.
            call.enqueue(new TranslationCallback(couponsService, responseCallback));
            this.campaignCall = call;
        }
    }

    /**
     * Acts only for apps whose payment gateway is "checkout", ignoring case. It fetches the
     * gateway keys with the app headers and caches them as an Integration. Failures are only
     * logged, and nothing changes on screen.
     */
    @Override
    public void showPromoDialog() {
        if (OrderCache.getInstance().getApplication().getAttributes().getPaymentGateway().equalsIgnoreCase("checkout")) {
            IntegrationsService integrationsService = new IntegrationsService();
            integrationsService.enqueue(integrationsService.integrationsHandler.getCheckoutKeys(HeaderProvider.instance.appHeaders()), new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    try {
                        JSONObject json = new JSONObject(object.toString());
                        // A missing or null data field leaves the cached integration unchanged.
                        if (json.has("data") && !json.isNull("data")) {
                            OrderCache.getInstance().setIntegration(new Gson().fromJson(json.getJSONObject("data").toString(), Integration.class));
                        }
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                    }

                }

                @Override
                public void onError(Object sessionCallback) {
                    // Logs only the error's text.
                    AppUtilsKt.logObject(sessionCallback.toString());
                }
            });
        }
    }

    // Validates the cart with the applied coupon or campaign and refreshes the totals
    @Override
    public void applyPromo(final boolean showError, final boolean changeScreen, String time) {
        // showError lets failures show messages. changeScreen opens the next screen after a clean
        // answer and also lets failures show messages. time is sent as scheduled-time only
        // together with changeScreen. Unlike the campaign requests, this body leaves out promotion
        // items.
        Customer customer = CustomerStore.instance.getCustomer();
        Concept c2 = OrderCache.getInstance().getConcept();
        menuItems = OrderCache.getInstance().getCartMenuItems();
        double subTotal = getDiscount();
        double deliveryPrice = c2.getDeliveryCharge();

        try {
            if (c2.getMinimumOrderAmountFreeDelivery() != 0 && subTotal >= c2.getMinimumOrderAmountFreeDelivery()) {
                deliveryPrice = c2.getSpecialDeliveryPrice();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        JsonObject jsonObject = new JsonObject();
        if (CustomerStore.instance.hasCustomer()) {
            jsonObject.addProperty("customer", customer.getId());
        }

        // A null time sends no scheduled-time, even when changeScreen is set.
        if (changeScreen && time != null) {
            jsonObject.addProperty("scheduled-time", time);
        }
        jsonObject.addProperty("source", "Android");
        jsonObject.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subTotal)));

        if (OrderCache.getInstance().getCoupon() != null) {
            JsonArray couponArray = new JsonArray();
            couponArray.add(OrderCache.getInstance().getCoupon().getAttributes().getCode());
            jsonObject.add("coupons", couponArray);
        }

        // The campaign id is sent only when the campaign and its promotion are both cached.
        if (OrderCache.getInstance().getCampaignPromo() != null && OrderCache.getInstance().getCampaignPromotion() != null) {
            jsonObject.addProperty("campaign-id", OrderCache.getInstance().getCampaignPromo().getId());
        }

        switch (OrderCache.getInstance().getOrderType()) {

            case NONE: {
                deliveryPrice = 0;
                break;
            }
            case DELIVERY: {
                jsonObject.addProperty("type", "deliver");
                jsonObject.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", deliveryPrice)));
                Address a = OrderCache.getInstance().getOrderAddress();
                if (a != null) {
                    // Unlike the campaign bodies, delivery here sends the address id without its
                    // instructions as notes.
                    jsonObject.addProperty("address", a.getId());
                }

                break;
            }
            case PICKUP: {
                if (OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 || OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
                    jsonObject.addProperty("type", "to-go");
                } else {
                    jsonObject.addProperty("type", "pickup");
                }
                if (OrderCache.getInstance().getOrderStore() != null) {
                    jsonObject.addProperty("location", OrderCache.getInstance().getOrderStore().getId());
                }
                deliveryPrice = 0;
                break;
            }
            case DINE_IN: {
                jsonObject.addProperty("type", "eat-in");
                if (OrderCache.getInstance().getOrderStore() != null) {
                    jsonObject.addProperty("location", OrderCache.getInstance().getOrderStore().getId());
                }
                deliveryPrice = 0;
                break;
            }
            case ELVETRO: {
                if (OrderCache.getInstance().getOrderStore() != null) {
                    jsonObject.addProperty("location", OrderCache.getInstance().getOrderStore().getId());
                }
                if (OrderCache.getInstance().getElvetroCar() != null) {
                    jsonObject.addProperty("type", "elvetro");
                    jsonObject.addProperty("car-id", OrderCache.getInstance().getElvetroCar().id);
                }
                deliveryPrice = 0;
                break;
            }
        }

        Log.e("AAAAAASs", "AAAADiscount:0.0");
        // a negative subtotal is reported as the discount, otherwise the discount is zero
        double dis = subTotal - 0.0;
        // With a subtotal of 60, dis is 60 and the discount is 0; with -5, dis is 0 and the
        // discount is -5.
        if (dis < 0) {
            dis = 0;
        } else {
            subTotal = 0;
        }


        jsonObject.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subTotal)));

        double vatPrice = 0;

        // add VAT when it is exclusive
        if (c2.getVatType().equalsIgnoreCase("exclusive")) {
            // VAT is worked out as in setButtonsVisible: a rate of 10, dis of 60 and delivery of 0
            // give 6.
            vatPrice = c2.getVatRate() / 100.0 * (dis + deliveryPrice);
            jsonObject.addProperty("vat-amount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", vatPrice)));
        }
        Log.e("AAAASs", "AAAA:" + vatPrice + " - false");
        // The rounded total of 60, 0 for delivery and 6 for VAT is 66; a negative total is sent as
        // 0.
        double total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", (dis + deliveryPrice + vatPrice + 0.0)));
        jsonObject.addProperty("total", !(total < 0) ? total : 0.0);

        JsonArray promoOrderItems = new JsonArray();

        for (final MenuItem promo : menuItems) {

            // Promotion items are skipped, so is-promotion below is always false in this body.
            if (!promo.isPromo()) {

                JsonObject promoOrderItem = new JsonObject();
                JsonArray promoOrderItemSizes = new JsonArray();
                JsonArray promoOrderItemExtras = new JsonArray();
                promoOrderItem.addProperty("id", promo.getId());
                promoOrderItem.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", promo.getPrice())));
                promoOrderItem.addProperty("quantity", promo.getAttributes().getQuantity());
                promoOrderItem.addProperty("is-reorder", promo.getAttributes().isReorder());
                promoOrderItem.addProperty("is-promotion", promo.isPromo());

                for (ModifierItem msf : promo.getSizes().getModifierItems()) {
                    if (msf.getAttributes().isSelected()) {

                        JsonObject promoOrderItemSize = new JsonObject();
                        double price = 0;

                        if (CartUtils.addIdIfPromo(msf, promoOrderItemSize, "id", promo)) {
                            price = 0;
                        } else {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msf)));
                        }

                        CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msf, "quantity");


                        promoOrderItemSizes.add(promoOrderItemSize);
                    }
                }

                Iterator drinks = CartUtils.drinksIterator(promo);
                while (drinks.hasNext()) {
                    ModifierItem msf = (ModifierItem) drinks.next();
                    if (msf.getAttributes().isSelected()) {

                        JsonObject promoOrderItemSize = new JsonObject();
                        double price = 0;

                        if (CartUtils.addIdIfPromo(msf, promoOrderItemSize, "id", promo)) {
                            price = 0;
                        } else {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msf)));
                        }

                        CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msf, "quantity");


                        promoOrderItemSizes.add(promoOrderItemSize);
                    }
                }

                Iterator fries = CartUtils.friesIterator(promo);
                while (fries.hasNext()) {
                    ModifierItem msf = (ModifierItem) fries.next();
                    if (msf.getAttributes().isSelected()) {

                        JsonObject promoOrderItemSize = new JsonObject();
                        double price = 0;

                        if (CartUtils.addIdIfPromo(msf, promoOrderItemSize, "id", promo)) {
                            price = 0;
                        } else {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msf)));
                        }

                        CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msf, "quantity");


                        promoOrderItemSizes.add(promoOrderItemSize);
                    }
                }

                for (ModifierGroup modifierGroup : promo.getModifierGroups()) {
                    if (modifierGroup.getAttributes().getVisibilityConfig() == null || !modifierGroup.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden")) {
                        // number of free modifiers already used in this group
                        int count = 0;
                        // The count is shared by every item of the group, so an earlier item can
                        // use up the allowance for later ones.
                        for (ModifierItem msn : modifierGroup.getModifierItems()) {
                            if (msn.getAttributes().isSelected()) {
                                JsonObject promoOrderItemSize = null;
                                JsonObject promoOrderItemSize2 = null;
                                double price = 0;


                                // While the group still has free modifiers left, selected items
                                // are sent free, split in two if they cross the limit. Once count
                                // reaches the limit, items are priced normally in the else branch.
                                if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && count < modifierGroup.getAttributes().getFreeModifiersCount()) {
                                    // quant is the running free count after this item, as
                                    // CartUtils.nextFreeCount computes it.
                                    int quant = CartUtils.nextFreeCount(msn, count);
                                    // Still within the allowance, so the whole quantity goes at
                                    // price 0.
                                    if (quant <= modifierGroup.getAttributes().getFreeModifiersCount()) {
                                        count = CartUtils.nextFreeCount(msn, count);
                                        promoOrderItemSize = new JsonObject();
                                        promoOrderItemSize.addProperty("id", msn.getId());
                                        promoOrderItemSize.addProperty("price", 0);
                                        promoOrderItemSize.addProperty("quantity", msn.getAttributes().getQuantity());


                                    } else {
                                        // split into a free part and a charged part
                                        count = modifierGroup.getAttributes().getFreeModifiersCount();
                                        promoOrderItemSize = new JsonObject();
                                        promoOrderItemSize.addProperty("id", msn.getId());
                                        promoOrderItemSize.addProperty("price", 0);
                                        // Worked split: with an allowance of 2, an item quantity
                                        // of 3 and quant 3, the free entry gets 3 - (3 - 2) = 2
                                        // and the charged entry gets 1.
                                        promoOrderItemSize.addProperty("quantity", msn.getAttributes().getQuantity() - (quant - modifierGroup.getAttributes().getFreeModifiersCount()));

                                        promoOrderItemSize2 = new JsonObject();
                                        if (CartUtils.addIdIfPromo(msn, promoOrderItemSize2, "id", promo)) {
                                            price = 0;
                                        } else {
                                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msn)));
                                        }

                                        // The charged part keeps the usual rule: price 0 when
                                        // CartUtils.addIdIfPromo returns true, else the modifier
                                        // price rounded.
                                        promoOrderItemSize2.addProperty("price", price);

                                        int quantFinal = quant - modifierGroup.getAttributes().getFreeModifiersCount();
                                        promoOrderItemSize2.addProperty("quantity", quantFinal);

                                    }
                                } else {
                                    // Groups without an allowance, or with it used up, send the
                                    // whole quantity at the modifier price.
                                    promoOrderItemSize = new JsonObject();

                                    if (CartUtils.addIdIfPromo(msn, promoOrderItemSize, "id", promo)) {
                                        price = 0;
                                    } else {
                                        price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msn)));
                                    }

                                    CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msn, "quantity");
                                }


                                // One entry for a free or a normal item, two for a split.
                                if (promoOrderItemSize != null) {
                                    promoOrderItemSizes.add(promoOrderItemSize);
                                }

                                if (promoOrderItemSize2 != null) {
                                    promoOrderItemSizes.add(promoOrderItemSize2);
                                }

                            }
                        }
                    }
                }

                for (ModifierItem msd : promo.getModifierItems()) {
                    JsonObject promoOrderItemSize = new JsonObject();
                    double price = 0;

                    // Plain modifiers are again sent whether selected or not.
                    if (CartUtils.addIdIfPromo(msd, promoOrderItemSize, "id", promo)) {
                        price = 0;
                    } else {
                        price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", CartUtils.modifierPrice(msd)));
                    }

                    CartUtils.addPriceAndQuantity(price, promoOrderItemSize, "price", msd, "quantity");

                    promoOrderItemSizes.add(promoOrderItemSize);

                }

                // removed ingredients
                for (Ingredient msni : promo.getIngredients()) {
                    if (!msni.getAttributes().isSelected()) {
                        JsonObject promoOrderItemExtra = new JsonObject();
                        promoOrderItemExtra.addProperty("id", msni.getId());

                        double price = 0;

                        // Always true here because promotion items were skipped above, so each
                        // removed ingredient is sent at its own price.
                        if (!promo.isPromo()) {
                            price = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", msni.getAttributes().getPrice()));
                        }

                        promoOrderItemExtra.addProperty("price", price);
                        promoOrderItemExtra.addProperty("quantity", msni.getAttributes().getQuantity());

                        promoOrderItemExtras.add(promoOrderItemExtra);
                    }
                }

                promoOrderItem.add("ingredients", promoOrderItemExtras);
                promoOrderItem.add("modifiers", promoOrderItemSizes);
                promoOrderItems.add(promoOrderItem);
            }

        }

        jsonObject.add("items", promoOrderItems);

        // On success, updates the prices of the cart's promotion items from the answer and shows
        // the server's totals. Then it either clears all coupon and campaign state when an error
        // field is present, or moves the flow on.
        new CouponsService().validatePromotion(jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                boolean noData = false;

                try {
                    // The response must be a JSONObject. Any exception in this block, including a
                    // failed cast, is caught below; noData then stays false and the flow continues
                    // as it would after a clean answer.
                    JSONObject jsonObject2 = (JSONObject) object;

                    JSONArray jSONArray = jsonObject2.getJSONArray("items");
                    for (int k2 = 0; k2 < jSONArray.length(); k2++) {
                        JSONObject jsonObject = jSONArray.getJSONObject(k2);
                        MenuItem menuAPI = new Gson().fromJson(jsonObject.toString(), MenuItem.class);

                        boolean updated = false;
                        // Looks for a cart item flagged by getIsPromotion with the same id,
                        // ignoring case; the first match is the one updated.
                        for (MenuItem promotionItem : menuItems) {
                            if (promotionItem.getIsPromotion() && menuAPI.getId().equalsIgnoreCase(promotionItem.getId())) {
                                // Exact comparison of the two prices; any difference takes the
                                // server's price.
                                if (menuAPI.getPrice() != promotionItem.getPrice()) {

                                    int itemIndex = menuItems.indexOf(promotionItem);
                                    menuItems.get(itemIndex).getAttributes().setPrice(menuAPI.getPrice());
                                }

                                // modItems counts price updates. Each search stops at the first
                                // match, so at most one modifier price changes per returned item,
                                // searched in sizes, then drinks, then fries, then groups.
                                int modItems = 0;
                                for (ModifierItem modifierItemSize : promotionItem.getSizes().getModifierItems()) {
                                    for (ModifierItem modifier : menuAPI.getModifiers()) {
                                        if (modifier.getId().equalsIgnoreCase(modifierItemSize.getId())) {
                                            //update to latest price.
                                            int itemIndex = promotionItem.getSizes().getModifierItems().indexOf(modifierItemSize);
                                            ((ModifierItem) promotionItem.getSizes().getModifierItems().get(itemIndex)).getAttributes().setPrice(modifier.getPrice());
                                            modItems++;
                                            break;
                                        }
                                    }
                                    if (modItems > 0) {
                                        break;
                                    }
                                }

                                // Drinks are searched only if no size matched.
                                if (modItems == 0) {
                                    for (ModifierItem modifierItemSize : promotionItem.getDrinks().getModifierItems()) {
                                        for (ModifierItem modifier : menuAPI.getModifiers()) {
                                            if (modifier.getId().equalsIgnoreCase(modifierItemSize.getId())) {
                                                //update to latest price.
                                                int itemIndex = promotionItem.getDrinks().getModifierItems().indexOf(modifierItemSize);
                                                ((ModifierItem) promotionItem.getDrinks().getModifierItems().get(itemIndex)).getAttributes().setPrice(modifier.getPrice());
                                                modItems++;
                                                break;
                                            }
                                        }
                                        if (modItems > 0) {
                                            break;
                                        }
                                    }
                                }

                                if (modItems == 0) {
                                    for (ModifierItem modifierItemSize : promotionItem.getFries().getModifierItems()) {
                                        for (ModifierItem modifier : menuAPI.getModifiers()) {
                                            if (modifier.getId().equalsIgnoreCase(modifierItemSize.getId())) {
                                                //update to latest price.
                                                int itemIndex = promotionItem.getFries().getModifierItems().indexOf(modifierItemSize);
                                                ((ModifierItem) promotionItem.getFries().getModifierItems().get(itemIndex)).getAttributes().setPrice(modifier.getPrice());
                                                modItems++;
                                                break;
                                            }
                                        }
                                        if (modItems > 0) {
                                            break;
                                        }
                                    }
                                }

                                if (modItems == 0) {
                                    // Groups are searched last, and the search stops at the first
                                    // match in any group.
                                    for (ModifierGroup mod : promotionItem.getModifierGroups()) {
                                        for (ModifierItem modifierItemSize : mod.getModifierItems()) {
                                            for (ModifierItem modifier : menuAPI.getModifiers()) {
                                                if (modifier.getId().equalsIgnoreCase(modifierItemSize.getId())) {
                                                    //update to latest price.
                                                    LinkedList<ModifierItem> modifierItems = ((ModifierGroup) promotionItem.getModifierGroups().get(promotionItem.getModifierGroups().indexOf(mod))).getModifierItems();
                                                    modifierItems.get(modifierItems.indexOf(modifierItemSize)).getAttributes().setPrice(modifier.getPrice());
                                                    modItems++;
                                                    break;
                                                }
                                            }
                                            if (modItems > 0) {
                                                break;
                                            }
                                        }
                                        if (modItems > 0) {
                                            break;
                                        }
                                    }
                                }
                                // updated marks that a cart item matched this returned item.
                                updated = true;
                                break;
                            }
                        }

                        if (updated) {
                            // The cart is saved and redrawn once for every returned item that
                            // matched.
                            OrderCache.getInstance().setCartMenuItems(menuItems);
                            view.showMenuItems(menuItems);
                        }
                    }
                    // Totals come from the answer, as in showCampaign.
                    OrderData resertedOrder = OrderData.parse(jsonObject2);
                    view.showDiscount(c2.getVatType().equalsIgnoreCase("inclusive"), AppUtilsKt.formatCurrency(resertedOrder.getVatAmount()), resertedOrder.getVatAmount());

                    view.updateTotals(
                            resertedOrder.getSubtotal(),
                            resertedOrder.getDiscount(),
                            resertedOrder.getTotal(),
                            OrderCache.getInstance().getOrderType() == OrderType.DELIVERY,
                            resertedOrder.getDeliverCharge());

                    // With a discount, setTotal receives the sum before the discount: subtotal 50,
                    // delivery 5 and discount 10 give 55.
                    if (resertedOrder.getDiscount() > 0) {
                        view.setTotal(resertedOrder.getSubtotal() + resertedOrder.getDeliverCharge());
                    }

                    // An error field clears the coupon, promotion, promotion item, campaign list,
                    // saved digital coupons and cached campaign, then shows the error. noData
                    // blocks the screen change, and hideProgress is not called on this path.
                    if (jsonObject2.has("error") && !jsonObject2.isNull("error")) {
                        noData = true;
                        OrderCache.getInstance().setCoupon(null);
                        OrderCache.getInstance().setPromotion(null);
                        OrderCache.getInstance().setPromotionMenuItem(null);
                        // The view is refreshed before the campaign state is cleared.
                        view.refresh();
                        //clear voucher
                        campaigns.clear();
                        SharedPreferences.Editor edit = OrderCache.getInstance().preferences.edit();
                        edit.putString("DigitalCoupons", "");
                        edit.apply();
                        OrderCache.getInstance().setCampaignPromo(null);
                        OrderCache.getInstance().setCampaignPromotion(null);
                        OrderCache.getInstance().setCampaignPromotionMenuItem(null);
                        view.setCampaign(null);
                        view.showCouponError(jsonObject2.getString("error"));
                        noData = true;
                    } else {
                        // A clean answer with a coupon shows the applied code and its description
                        // through onOrderPlaced.
                        if (OrderCache.getInstance().getCoupon() != null) {
                            onOrderPlaced();

                        }
                        noData = false;
                    }
                } catch (Exception itemException) {
                    itemException.printStackTrace();
                }
                // With changeScreen, the next screen is opened once here, unless the response
                // carried an error.
                if (changeScreen && !noData) {
                    if (OrderCache.getInstance().isUpsell2()) {
                        loadUpsells();
                    } else {
                        view.onCouponRemoved();
                    }
                } else if (!noData) {
                    // Without changeScreen, a clean answer only hides the progress indicator.
                    view.hideProgress();
                }

            }

            @Override
            public void onError(Object sessionCallback) {
                AppUtilsKt.logObject(sessionCallback);
                // Progress is hidden on every failure, but messages appear only when changeScreen
                // or showError is set.
                view.hideProgress();

                if (changeScreen || showError) {
                    if (sessionCallback instanceof JSONObject) {
                        try {
                            JSONObject jSONObject = (JSONObject) sessionCallback;

                            // Without a messages field, a generic error is shown.
                            if (!jSONObject.has("messages") || jSONObject.isNull("messages")) {
                                view.showCouponError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                                return;
                            }

                            Object obj = jSONObject.get("messages");
                            // When messages is an object, every key holding an array of strings
                            // adds all its strings. For example, {"items":["a"],"time":["b","c"]}
                            // gives three warnings, all passed to setWarnings together.
                            if (obj instanceof JSONObject) {
                                JSONObject jSONObject2 = (JSONObject) obj;
                                List<String> errorMessages = new ArrayList<>();
                                Iterator<String> keys = jSONObject2.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    if (jSONObject2.get(key) instanceof JSONArray) {
                                        JSONArray jSONArray = (JSONArray) jSONObject2.get(key);
                                        Type typex = new TypeToken<List<String>>() {
                                        }.getType();
                                        List<String> error = new Gson().fromJson(jSONArray.toString(), typex);
                                        errorMessages.addAll(error);
                                    }
                                }

                                view.setWarnings(errorMessages);
                            } else {
                                // A messages value that is not an object, with no error field,
                                // shows nothing.
                                if (!jSONObject.has("error") || jSONObject.isNull("error")) {
                                    return;
                                }

                                // An error array supplies its first detail; any other shape keeps
                                // the generic message.
                                JSONArray jSONArray2 = jSONObject.optJSONArray("error");
                                String message = OrderCache.getInstance().getTranslation("an_error_occurred");
                                if (jSONArray2 != null && jSONArray2.length() > 0) {
                                    JSONObject jSONObject4 = jSONArray2.getJSONObject(0);
                                    if (jSONObject4.has("detail") && !jSONObject4.isNull("detail")) {
                                        message = jSONObject4.getString("detail");
                                    }
                                }

                                view.showCouponError(message);
                            }
                        } catch (JSONException jSONException) {
                            jSONException.printStackTrace();
                            view.showCouponError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                        }
                    } else {
                        view.showCouponError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                    }
                }
            }
        });
    }

    /**
     * Gates the checkout. The cart must not be empty, a customer must be signed in, and the order
     * type must have its store or address; each failed condition shows a message, shows the empty
     * state or clears the coupon. Orders that pass go through the minimum check and then either
     * the store-open check or applyPromo with changeScreen set.
     */
    @Override
    public void showPromoError(String time) {
        if (OrderCache.getInstance().getCartQuantity() > 0) {
            if (CustomerStore.instance.hasCustomer()) {
                OrderType type = OrderCache.getInstance().getOrderType();
                if (type != OrderType.NONE) {
                    boolean storeType = type == OrderType.PICKUP || type == OrderType.DINE_IN || type == OrderType.ELVETRO;
                    // Store types need a cached store; delivery needs a saved or a typed address.
                    if (storeType && OrderCache.getInstance().getOrderStore() != null
                            || type == OrderType.DELIVERY && (OrderCache.getInstance().getOrderAddress() != null || OrderCache.getInstance().getOrderDeliveryAddress() != null)) {
                        // check the minimum order amount for the order type
                        if (!storeType || !(getDiscount() >= OrderCache.getInstance().getConcept().getPickUpMinimum())) {
                            // A store order passes once the subtotal reaches the pickup minimum,
                            // and a delivery order once it reaches the delivery minimum. A
                            // delivery order with a minimum of 30 and a subtotal of 25 gets the
                            // order_minimum text followed by 30 formatted as currency.
                            if (type != OrderType.DELIVERY || !(getDiscount() >= OrderCache.getInstance().getConcept().getDeliveryMinimum())) {
                                Concept concept = OrderCache.getInstance().getConcept();
                                double minimum = type == OrderType.DELIVERY ? concept.getDeliveryMinimum() : concept.getPickUpMinimum();
                                view.showMessage(OrderCache.getInstance().getTranslation("order_minimum") + " " + AppUtilsKt.formatCurrency(minimum));
                                return;
                            }
                        }
                        // A delivery order with only a typed address skips this block and goes to
                        // loadAddresses below.
                        if (storeType || type == OrderType.DELIVERY && OrderCache.getInstance().getOrderAddress() != null) {
                            // With advance orders allowed, the store's opening is checked first,
                            // for the given time or, without one, for the current time.
                            if (OrderCache.getInstance().getConcept().isAllowAdvanceOrder()) {
                                String scheduledTime;
                                // A non-empty time is checked as given; StoreStatusCallback still
                                // receives the original argument.
                                if (time != null && !time.isEmpty()) {
                                    scheduledTime = time;
                                } else {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                                    // The fallback time is written in UTC, in the yyyy-MM-dd HH:mm
                                    // pattern.
                                    format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                                    scheduledTime = format.format(new Date());
                                }
                                // Uses the cached store's id; the answer goes to
                                // StoreStatusCallback together with this presenter.
                                new LocationService().fetchIsOpen(OrderCache.getInstance().getOrderStore().getId(), scheduledTime, new StoreStatusCallback(this, time));
                                return;
                            }
                            // Without advance orders, validation runs with changeScreen set, which
                            // opens the next screen after a clean answer.
                            applyPromo(false, true, time);
                            return;
                        }
                        if (OrderCache.getInstance().getOrderDeliveryAddress() != null) {
                            // loadAddresses(false) matches or creates the typed address and
                            // continues to the upsells or to onCouponRemoved.
                            loadAddresses(false);
                            return;
                        }
                    }
                }
                // Reached when the type is NONE or has no store or address.
                this.view.clearCoupon();
                return;
            }
            // Without a customer, the empty state is shown instead of the coupon path.
            this.view.showEmptyState();
            return;
        }
        view.showMessage(OrderCache.getInstance().getTranslation("cart_is_empty"));
    }

    /**
     * With z false it only moves the view to index. With z true it deletes the item at index;
     * promotion items are not deleted but trigger refreshCart instead. Removing the last item also
     * resets the campaign state. Finally the pending campaigns request is cancelled and the cart
     * is revalidated.
     */
    @Override
    public void setSelection(boolean z, int index) {

        if (!z) {
            view.setPosition(index);
            return;
        }

        // A promotion item stays in the list; refreshCart drops the cached coupon, promotion and
        // promotion item and redraws the cart.
        if (menuItems.get(index).isPromo()) {
            refreshCart();
            return;
        }

        menuItems.remove(index);
        // The shortened list is written back before any revalidation reads it.
        OrderCache.getInstance().setCartMenuItems(menuItems);

        if (menuItems.size() == 0) {
            // An empty cart turns the upsell flag back on.
            OrderCache.getInstance().setUpsell2(true);
            refreshCart();

            //clear discount
            campaigns.clear();
            SharedPreferences.Editor edit = OrderCache.getInstance().preferences.edit();
            edit.putString("DigitalCoupons", "");
            edit.apply();
            OrderCache.getInstance().setCampaignPromo(null);
            OrderCache.getInstance().setCampaignPromotion(null);
            OrderCache.getInstance().setCampaignPromotionMenuItem(null);
            view.setCampaign(null);
            // refreshCart has just cleared the coupon, so updateDiscountText finds nothing to
            // show.
            updateDiscountText();
        } else {
            this.view.setItemState(-1, true);
        }


        //cancel campaigns call
        if (campaignCall != null && campaignCall.isExecuted()) {
            campaignCall.cancel();
        }

        // Revalidates the remaining cart with showError true and no screen change.
        setCheckoutEnabled(true, true);
    }

    /**
     * Fills one cart row. Promotion items get no quantity buttons and no edit button.
     */
    @Override
    public void bindMenuItem(int index, CartMenuItemViewHolder holder) {

        MenuItem menuItem = menuItems.get(index);

        holder.plus.setVisibility(menuItem.isPromo() ? View.INVISIBLE : View.VISIBLE);
        holder.minus.setVisibility(menuItem.isPromo() ? View.INVISIBLE : View.VISIBLE);

        holder.plus.setOnClickListener(new HolderPositiveClickListener(holder));
        holder.minus.setOnClickListener(new HolderNegativeClickListener(holder));

        String image = menuItem.getImage();
        // A missing image, an empty one, the literal text "null" or a default image falls back to
        // the shared default image.
        if (image == null || image.equalsIgnoreCase("null") || image.isEmpty() || image.toLowerCase().contains("default-image.png")) {
            image = "https://cdn.example/system/default-image.png";
        }

        RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(holder.context).asDrawable();
        requestBuilder.load(image);
        // Glide loads it with the memory cache on, disk caching of original and transformed
        // images, and a center-crop transform; ImageLoadListener receives the result.
        RequestBuilder request = ((RequestBuilder) ((RequestBuilder) requestBuilder.skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL)).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform());
        request.listener(new ImageLoadListener(holder));
        request.into(holder.image);

        // The quantity text passes through AppUtilsKt.toArabicDigits.
        holder.quantity.setText(AppUtilsKt.toArabicDigits(String.valueOf(menuItem.getAttributes().getQuantity())));

        Log.e("--==AAAAAss", "AAAA" + holder.presenter.getItemPrice2(menuItem) + " = " + menuItem.getPrice());

        // Regular items show getItemPrice2's unit price times the quantity. Promotion items show
        // FREE at price 0 and otherwise their own price times the quantity, so a price of 2.5 with
        // quantity 2 shows 5.
        if (!menuItem.isPromo()) {
            double quant = holder.presenter.getItemPrice2(menuItem);
            holder.totalPrice.setText(AppUtilsKt.buildCurrencySpan((quant * menuItem.getAttributes().getQuantity())));
        } else if (menuItem.getPrice() == 0) {
            holder.totalPrice.setText(OrderCache.getInstance().getTranslationOrDefault("free_caps", "FREE"));
        } else {
            double quant = menuItem.getPrice();
            holder.totalPrice.setText(AppUtilsKt.buildCurrencySpan((quant * menuItem.getAttributes().getQuantity())));
        }

        // The name is taken for the locale tag from LanguageManager.
        holder.name.setText(menuItem.getName(LanguageManager.getInstance().getLocaleTag()));

        StringBuilder text = new StringBuilder();

        // firstItem puts ", " before every entry but the first, across sizes, drinks, fries,
        // groups and plain modifiers; each entry reads as name(quantity).
        boolean firstItem = true;
        Iterator sizes = CartUtils.sizeIterator(menuItem);
        while (sizes.hasNext()) {
            ModifierItem msf = (ModifierItem) sizes.next();
            if (msf.getAttributes().isSelected()) {

                if (!firstItem) {
                    text.append(", ");
                } else {
                    firstItem = false;
                }

                text.append(msf.getAttributes().getName())
                        .append("(").append(AppUtilsKt.toArabicDigits(msf.getAttributes().getQuantity() + ")"));
            }
        }

        Iterator drinks = CartUtils.drinksIterator(menuItem);
        while (drinks.hasNext()) {
            ModifierItem msf = (ModifierItem) drinks.next();
            if (msf.getAttributes().isSelected()) {

                if (!firstItem) {
                    text.append(", ");
                } else {
                    firstItem = false;
                }

                text.append(msf.getAttributes().getName())
                        .append("(").append(AppUtilsKt.toArabicDigits(msf.getAttributes().getQuantity() + ")"));
            }
        }

        Iterator fries = CartUtils.friesIterator(menuItem);
        while (fries.hasNext()) {
            ModifierItem msf = (ModifierItem) fries.next();
            if (msf.getAttributes().isSelected()) {

                if (!firstItem) {
                    text.append(", ");
                } else {
                    firstItem = false;
                }

                text.append(msf.getAttributes().getName())
                        .append("(").append(AppUtilsKt.toArabicDigits(msf.getAttributes().getQuantity() + ")"));
            }
        }

        for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
            if (modifierGroup.getAttributes().getVisibilityConfig() == null || !modifierGroup.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden")) {
                for (ModifierItem msn : modifierGroup.getModifierItems()) {
                    if (msn.getAttributes().isSelected()) {

                        if (!firstItem) {
                            text.append(", ");
                        } else {
                            firstItem = false;
                        }

                        text.append(msn.getAttributes().getName()).append("(").append(AppUtilsKt.toArabicDigits(msn.getAttributes().getQuantity() + ")"));
                    }
                }
            }
        }

        // Here, unlike in the request bodies, only selected plain modifiers are listed.
        for (ModifierItem msd : menuItem.getModifierItems()) {
            if (msd.getAttributes().isSelected()) {

                if (!firstItem) {
                    text.append(", ");
                } else {
                    firstItem = false;
                }

                text.append(msd.getAttributes().getName()).append("(").append(AppUtilsKt.toArabicDigits(String.valueOf(msd.getAttributes().getQuantity())) + ")");
            }
        }

        holder.modifierItems.setText(text.toString());


        // Counts removed ingredients; with none, the ingredients line is hidden.
        int count = 0;
        StringBuilder ingredients = new StringBuilder();
        firstItem = true;

        for (Ingredient msni : menuItem.getIngredients()) {
            if (!msni.getAttributes().isSelected()) {
                count++;

                if (!firstItem) {
                    ingredients.append(", ");
                } else {
                    firstItem = false;
                }

                ingredients.append(msni.getAttributes().getName());
            }
        }

        if (count > 0) {
            // Shows the remove translation followed by the removed names, such as Onion, Tomato.
            holder.ingredients.setText(OrderCache.getInstance().getTranslation("remove") + " " + ingredients.toString());
            holder.ingredients.setVisibility(View.VISIBLE);
        } else {
            holder.ingredients.setVisibility(View.GONE);
        }

        holder.delete.setOnClickListener(new HolderDeselectClickListener(holder));

        // Promotion items cannot be edited, matching the hidden quantity buttons.
        holder.edit.setVisibility(menuItem.isPromo() ? View.INVISIBLE : View.VISIBLE);
        holder.edit.setOnClickListener(new HolderDeleteClickListener(holder));
    }


    /**
     * Items to list in the warning: the unavailable items when there are any, otherwise the
     * secondary ones. Each call builds a new list, in HashMap iteration order, which is not
     * defined.
     */
    @Override
    public LinkedList<MenuItem> getMenuItems() {
        if (unavailableItems.size() > 0) {
            return new LinkedList<>(unavailableItems.values());
        } else {
            return new LinkedList<>(secondaryItems.values());
        }
    }

    /**
     * Returns the live list, so callers see later changes made by setButtonsVisible and the
     * rejection paths.
     */
    @Override
    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    /**
     * b is not used. reloadSchedule becomes applyPromo's showError, with no screen change and no
     * time.
     */
    @Override
    public void setCheckoutEnabled(boolean b, boolean reloadSchedule) {
        applyPromo(reloadSchedule, false, null);
    }

    /**
     * Unit price of one item, before it is multiplied by the quantity. A regular item with sizes
     * starts from 0 and adds the first selected size through CartUtils.addSelectedPrice; any other
     * item starts from its own price. The first selected drink and the first selected fries are
     * added the same way.
     */
    @Override
    public double getItemPrice2(MenuItem menuItem) {
        double initialCost = menuItem.getPrice();
        // Promotion items keep their own price even when they have sizes.
        if (!menuItem.isPromo() && CartUtils.sizeCount(menuItem) > 0) {
            initialCost = 0;

            Iterator sizes = CartUtils.sizeIterator(menuItem);
            while (sizes.hasNext()) {
                ModifierItem msf = (ModifierItem) sizes.next();
                if (msf.getAttributes().isSelected()) {
                    // Only the first selected size counts; the loop stops there.
                    initialCost = CartUtils.addSelectedPrice(msf, initialCost);
                    break;
                }
            }
        }

        Iterator drinks = CartUtils.drinksIterator(menuItem);
        while (drinks.hasNext()) {
            ModifierItem msf = (ModifierItem) drinks.next();
            if (msf.getAttributes().isSelected()) {
                initialCost = CartUtils.addSelectedPrice(msf, initialCost);
                break;
            }
        }

        Iterator fries = CartUtils.friesIterator(menuItem);
        while (fries.hasNext()) {
            ModifierItem msf = (ModifierItem) fries.next();
            if (msf.getAttributes().isSelected()) {
                initialCost = CartUtils.addSelectedPrice(msf, initialCost);
                break;
            }
        }

        // Selected ingredients add their price here, while the request bodies send the unselected
        // ones.
        for (Ingredient msni : menuItem.getIngredients()) {
            if (msni.getAttributes().isSelected()) {
                initialCost += msni.getAttributes().getPrice();
            }
        }

        for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
            if (modifierGroup.getAttributes().getVisibilityConfig() == null || !modifierGroup.getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden")) {
                // number of free modifiers already used in this group
                int freeCount = 0;
                // Allowance per group: freeCount carries the used count across the group's items,
                // and only the part beyond the allowance is charged. With an allowance of 2, price
                // 3 and a quant of 4 from CartUtils.nextFreeCount, freeCount becomes 2 and 3 × (4
                // - 2) = 6 is added. When quant equals the allowance, the charge is price × 0.
                for (ModifierItem msn : modifierGroup.getModifierItems()) {
                    if (msn.getAttributes().isSelected()) {
                        if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 //have free items
                                && freeCount < modifierGroup.getAttributes().getFreeModifiersCount()) //free items left
                        {
                            int quant = CartUtils.nextFreeCount(msn, freeCount);
                            if (quant < modifierGroup.getAttributes().getFreeModifiersCount()) {
                                freeCount = CartUtils.nextFreeCount(msn, freeCount);
                            } else {
                                freeCount = modifierGroup.getAttributes().getFreeModifiersCount();
                                initialCost += msn.getAttributes().getPrice() * (quant - modifierGroup.getAttributes().getFreeModifiersCount());
                            }
                        } else {
                            // Groups without an allowance, or with it used up, charge price times
                            // quantity.
                            initialCost += msn.getAttributes().getPrice() * msn.getAttributes().getQuantity();
                        }
                    }
                }
            }
        }

        return initialCost;
    }

    /**
     * Removes from the cart every item whose id is a key of unavailableItems, or of secondaryItems
     * when there are no unavailable items. The remaining items keep their order, are saved to
     * OrderCache, and the cart quantity is reported to the view.
     */
    @Override
    public void clearCart() {
        HashSet<String> unavailable = new HashSet<>(unavailableItems.keySet());
        HashSet<String> secondary = new HashSet<>(secondaryItems.keySet());

        LinkedList<MenuItem> secondaryMenu = new LinkedList<>();
        if (unavailable.size() > 0) {
            for (MenuItem menuItem : menuItems) {
                if (!unavailable.contains(menuItem.getId())) {
                    secondaryMenu.add(menuItem);
                }
            }
        } else {
            for (MenuItem menuItem : menuItems) {
                if (!secondary.contains(menuItem.getId())) {
                    secondaryMenu.add(menuItem);
                }
            }
        }
        OrderCache.getInstance().setCartMenuItems(secondaryMenu);
        menuItems = secondaryMenu;
        if (menuItems.size() == 0) {
            // An emptied cart turns the upsell flag back on, as in setSelection.
            OrderCache.getInstance().setUpsell2(true);
        }
        // The cart quantity is read from OrderCache after the new list has been saved.
        view.setSelectedIndex(OrderCache.getInstance().getCartQuantity());
    }

    /**
     * Reloads and redraws the cart without revalidating it.
     */
    @Override
    public void updateTotal() {
        menuItems = OrderCache.getInstance().getCartMenuItems();
        view.setCartItems(menuItems, false, false);
    }

    @Override
    public int getItemCount() {
        // Counts the working list as last assigned.
        return this.menuItems.size();
    }

    /**
     * Shows an applied coupon when a coupon and a promotion are both cached. For capped percentage
     * discounts the coupon description gets the maximum discount text appended; then the promo
     * message, the code and any promotion item go to the view. Otherwise the view is only
     * refreshed.
     */
    @Override
    public void onOrderPlaced() {
        Coupon coupon = OrderCache.getInstance().getCoupon();
        Promotion promotion = OrderCache.getInstance().getPromotion();

        if (coupon != null && promotion != null) {
            String couponDescription = coupon.getAttributes().getDescription();
            if (promotion.getAttributes().getType().equalsIgnoreCase("discount")) {
                if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage") && promotion.getAttributes().getDiscountMax().doubleValue() != -1.0) {

                    // The (x) in the translated text is replaced by the formatted cap. A
                    // description of "10% off" with a cap of 20 becomes that description, " - ",
                    // and the maximum text ending with 20 formatted as currency.
                    String maxFormatted = OrderCache.getInstance().getTranslationOrDefault("maximum_discount_amount", "Maximum discount amount (x)")
                            .replace("(x)", AppUtilsKt.formatCurrency(promotion.getAttributes().getDiscountMax().doubleValue()));

                    couponDescription = new StringBuilder().append(couponDescription).append(" - ").append(maxFormatted).toString();
                }
            }

            // updateDiscountText reads the same cached coupon and promotion.
            updateDiscountText();
            this.view.setAppliedCode(coupon.getAttributes().getCode(), couponDescription);
            // A cached promotion item is added to the displayed list.
            if (OrderCache.getInstance().getPromotionMenuItem() != null) {
                this.view.addItem(OrderCache.getInstance().getPromotionMenuItem());
            }
        } else {
            this.view.refresh();
        }
    }

    /**
     * Only forwards the index to the view's setCount.
     */
    @Override
    public void removeItem(int index) {
        view.setCount(index);
    }

    /**
     * Plus raises the quantity by one, and also the upsell quantity for upsell items. Minus never
     * goes below 1: at quantity 1 nothing changes, and the upsell quantity also stops at 1. The
     * cart is saved and revalidated in every case, including a minus at 1.
     */
    @Override
    public void updateItemQuantity(int index, boolean isPositive) {
        MenuItem menuItem = menuItems.get(index);
        // A minus at quantity 1 matches neither branch.
        if (!isPositive && menuItem.getAttributes().getQuantity() != 1) {
            menuItem.getAttributes().setQuantity(menuItem.getAttributes().getQuantity() - 1);
            if (menuItem.getAttributes().isUpsell() && menuItem.getAttributes().getUpsellQuantity() != 1) {
                menuItem.getAttributes().setUpsellQuantity(menuItem.getAttributes().getUpsellQuantity() - 1);
            }

        } else if (isPositive) {
            menuItem.getAttributes().setQuantity(menuItem.getAttributes().getQuantity() + 1);
            if (menuItem.getAttributes().isUpsell()) {
                menuItem.getAttributes().setUpsellQuantity(menuItem.getAttributes().getUpsellQuantity() + 1);
            }
        }

        OrderCache.getInstance().setCartMenuItems(this.menuItems);
        // Revalidates without error messages or a screen change.
        this.setCheckoutEnabled(false, false);
        this.view.setItemState(index, true);

        // A cached campaign is validated again so that its totals follow the new quantity.
        if (OrderCache.getInstance().getCampaignPromo() != null) {
            showCampaign(OrderCache.getInstance().getCampaignPromo());
        }

        updateDiscountText();
    }

    /**
     * Returns the cart subtotal despite its name: items at 5.0 × 2 and 3.5 × 1 give 13.5. It sums
     * the menuItems field, so callers reload that field from OrderCache first. An empty cart gives
     * 0.
     */
    @Override
    public double getDiscount() {
        double subTotal = 0;
        for (MenuItem item : menuItems) {
            subTotal += (getItemPrice2(item) * item.getAttributes().getQuantity());
        }

        return subTotal;
    }

    /**
     * Drops the coupon, the promotion and the promotion item, redraws the cart from OrderCache and
     * revalidates it.
     */
    @Override
    public void refreshCart() {
        OrderCache.getInstance().setCoupon(null);
        OrderCache.getInstance().setPromotion(null);
        OrderCache.getInstance().setPromotionMenuItem(null);
        // The view is refreshed before the list is reloaded.
        view.refresh();
        menuItems = OrderCache.getInstance().getCartMenuItems();
        view.setCartItems(menuItems, true, true);
        // Passing true and false here becomes applyPromo(false, false, null), so no errors are
        // shown.
        setCheckoutEnabled(true, false);
    }

    /**
     * The view is set up before its data loads, and the listeners are registered last.
     */
    @Override
    public void start() {
        this.view.setupViews();
        this.view.loadData();
        this.view.registerListeners();
    }

    /**
     * Fetches campaigns with z2 set; the list is shown only when b is true.
     */
    @Override
    public void setPickupMode(boolean b) {
        this.view.hideEmptyState();
        setButtonsVisible(b, true);
    }

    /**
     * Text for the unavailable-items notice: the delivery or pickup translation, replaced by the
     * general text whenever unavailableItems has entries.
     */
    @Override
    public String getPromoCode() {
        String disabled = OrderCache.getInstance().getTranslation("disabled_items_delivery");
        // Every type other than DELIVERY uses the pickup text.
        if (OrderCache.getInstance().getOrderType() != OrderType.DELIVERY) {
            disabled = OrderCache.getInstance().getTranslation("disabled_items_pickup");
        }

        if (unavailableItems.size() > 0) {
            disabled = OrderCache.getInstance().getTranslationOrDefault("disabled_items", "Sorry, the items listed below are no longer available. Kindly remove them to proceed to checkout.");
        }

        return disabled;
    }

    /**
     * Refreshes the cached store before checkout. The view gets the updated store, or the old one
     * if the request fails or the answer is not a JSONObject. Without a store, nothing happens.
     */
    @Override
    public void onCheckout() {

        Store store = OrderCache.getInstance().getOrderStore();

        if (store != null) {

            // Reload the store details
            final ResponseCallback responseCallback = new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    Object error;
                    if (object instanceof JSONObject) {
                        try {
                            JSONObject jSONObject = ((JSONObject) object).getJSONObject("data");
                            // The store is parsed from the answer's data object and replaces the
                            // cached one.
                            Store updatedStore = Store.parseStore(jSONObject);
                            OrderCache.getInstance().setOrderStore(updatedStore);

                            view.setStore(updatedStore);
                            return;
                        } catch (JSONException jSONException) {
                            error = jSONException;
                            jSONException.printStackTrace();
                        }
                    } else {
                        error = "";
                    }
                    onError(error);
                }

                @Override
                public void onError(Object sessionCallback) {
                    AppUtilsKt.logObject(sessionCallback);
                    // On failure the view gets the store read before the request.
                    view.setStore(store);
                }
            };


            new LocationService().fetchStoreDetails(store.getId(), responseCallback);
        }
    }

    /**
     * Checks a picked scheduled time against a window that runs from beforeTime plus 15 minutes to
     * beforeTime plus one day. A time that is too early or too late shows a message; otherwise the
     * picked time, converted by AppUtilsKt.toUtcDate, goes to the view's showError together with
     * true.
     */
    @Override
    public void setDateRange(final Calendar beforeTime, final Calendar selectedTime, boolean first) {

        // The lower bound is beforeTime plus 15 minutes.
        final Calendar copy = Calendar.getInstance();
        copy.setTime(beforeTime.getTime());
        copy.add(Calendar.MINUTE, 15);

        Calendar copy2 = Calendar.getInstance();
        copy2.setTime(beforeTime.getTime());
        // The upper bound is beforeTime plus one day; a pick exactly at it is still allowed,
        // because only after() rejects.
        copy2.add(Calendar.DAY_OF_MONTH, 1);

        // Seconds are set to 59 on the caller's calendar. With beforeTime at 12:00:00 the lower
        // bound is 12:15:00, and a pick of 12:15 becomes 12:15:59, which is not before it.
        selectedTime.set(Calendar.SECOND, 59);

        // A pick of 12:10 becomes 12:10:59, which is still before 12:15, so it shows the minimum
        // message. With beforeTime at 12:00 today, 12:01 tomorrow is after the upper bound and
        // shows the maximum message.
        if (selectedTime.before(copy) && !selectedTime.equals(copy)) {
            this.view.showMessage(OrderCache.getInstance().getTranslation("scheduled_order_minimum"));
        } else if (selectedTime.after(copy2)) {
            this.view.showMessage(OrderCache.getInstance().getTranslation("scheduled_order_maximum"));
        } else {

            // Built from the current clock, not from beforeTime.
            final Calendar minSelectedDate = Calendar.getInstance();
            minSelectedDate.setTime(new Date());
            minSelectedDate.add(Calendar.MINUTE, 15);
            minSelectedDate.add(Calendar.SECOND, 30);

            // The local wall time, written in this pattern, is what toUtcDate receives.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String allowedDate = AppUtilsKt.toUtcDate(simpleDateFormat.format(selectedTime.getTime()));

            // Calendar.equals compares the instant and the calendar settings, so only an exact
            // match with the lower bound is replaced below.
            if (selectedTime.equals(copy)) {
                // use the current time plus 15 minutes and 30 seconds
                allowedDate = AppUtilsKt.toUtcDate(simpleDateFormat.format(minSelectedDate.getTime()));
            }

            // The allowed time goes to the view as a UTC text.
            this.view.showError(true, allowedDate);
        }
    }

}
