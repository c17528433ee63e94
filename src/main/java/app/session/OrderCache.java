/*
 * Keeps the customer's order session and cart in one private preferences file, one key per value,
 * so the state outlives the screen that set it. Objects are saved as Gson JSON through
 * CartUtils.putString and parsed again by every getter. Order type, payment, mode and boolean
 * flags go through an editor with apply. The cart is a JSON list of MenuItem: addCartItem asks
 * mergeCartItem whether an equal entry already exists, then either keeps the raised quantity or
 * appends, and saves the list. clearOrder and clearSession reset groups of keys through the same
 * setters, and getCartQuantity reads the cart and promotion items through the shared static
 * instance.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Coupon;
import com.ixravel.solosdk.api.models.objects.Financial;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CartUtils;

/**
 * Holds session and cart state in the private "Cache" preferences file, mostly as Gson JSON
 * strings. Each getter parses anew, so edits to a returned object are kept only after it is passed
 * back to a setter.
 */
public class OrderCache {

    /**
     * Nothing in this class assigns this field, so getInstance returns null until it is set from
     * outside.
     */
    public static OrderCache instance;
    /**
     * Opened once in the constructor and used by every getter and setter. Objects built with the
     * same app context therefore read and write the same stored values.
     */
    public SharedPreferences preferences;

    /**
     * Only opens the preferences file. No key is read or written until a getter or setter runs.
     */
    public OrderCache(Context context) {
        preferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
    }

    /**
     * Synchronization covers only this read. It does not cover creation or the preference writes.
     */
    public static synchronized OrderCache getInstance() {
        return instance;
    }

    /**
     * Returns null when the value was never stored or was stored as null.
     */
    public String getOrderDeliveryLabel() {
        return preferences.getString("OrderDeliveryLabel", null);
    }

    /**
     * Kept as text, so callers must parse the coordinate themselves. Null means no delivery point
     * was set or clearOrder ran.
     */
    public String getOrderDeliveryLatitude() {
        return preferences.getString("OrderDeliveryLatitude", null);
    }

    public String getOrderDeliveryLongitude() {
        return preferences.getString("OrderDeliveryLongitude", null);
    }

    public String getOrderDeliveryTelephone() {
        return preferences.getString("OrderDeliveryTelephone", null);
    }

    /**
     * Falls back to a fixed coordinate when nothing is stored. A null written by clearOrder counts
     * as nothing stored, so this default comes back after a clear.
     */
    public String getOrderLatitude() {
        return preferences.getString("OrderLatitude", String.valueOf(24.7193534));
    }

    public String getOrderLongitude() {
        // Falls back to a fixed coordinate string in the same way as getOrderLatitude.
        return preferences.getString("OrderLongitude", String.valueOf(46.4861749));
    }

    /**
     * The payment is stored as its string value and matched case-insensitively. A missing or
     * unrecognised value maps to NONE.
     */
    public PaymentType getOrderPayment() {
        // A missing key reads as NONE's own value, so it fails the four comparisons below and
        // reaches the final NONE branch.
        String payment = preferences.getString("OrderPayment", PaymentType.NONE.getValue());

        if (payment.equalsIgnoreCase(PaymentType.CASH.getValue())) return PaymentType.CASH;
        else if (payment.equalsIgnoreCase(PaymentType.CARD.getValue())) return PaymentType.CARD;
        else if (payment.equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue())) return PaymentType.CARD_ON_DELIVERY;
        else if (payment.equalsIgnoreCase(PaymentType.CARD_ON_PICKUP.getValue())) return PaymentType.CARD_ON_PICKUP;
        else return PaymentType.NONE;
    }

    /**
     * Setters write Gson's JSON for null as "null". Parsing that back yields null, so a cleared
     * store reads as absent, just like a missing key.
     */
    public Store getOrderStore() {
        // Reads the JSON that setOrderStore writes. clearOrder and clearSession both reset this
        // key through that setter.
        String store = preferences.getString("OrderStore", null);

        return store != null ? new Gson().fromJson(store, new TypeToken<Store>() {
        }.getType()) : null;
    }


    /**
     * Codes 1 to 4 must match the values setOrderType writes through getValue(). Any other stored
     * int gives NONE.
     */
    public OrderType getOrderType() {
        // A missing key reads as OrderType.NONE's own code, and the switch maps it like any stored
        // value.
        int order = preferences.getInt("OrderType", OrderType.NONE.getValue());

        switch (order) {
            case 1: {
                return OrderType.PICKUP;
            }
            case 2: {
                return OrderType.DINE_IN;
            }
            case 3: {
                return OrderType.DELIVERY;
            }
            case 4: {
                return OrderType.ELVETRO;
            }
        }

        return OrderType.NONE;
    }

    public Promotion getPromotion() {
        // getCartQuantity needs this, a coupon and the promotion item all to be non-null before it
        // counts the promotion item.
        String promotion = preferences.getString("Promotion", null);

        return promotion != null ? new Gson().fromJson(promotion, new TypeToken<Promotion>() {
        }.getType()) : null;
    }

    /**
     * Each call parses a new MenuItem, so getCartQuantity builds this object twice when it counts
     * it.
     */
    public MenuItem getPromotionMenuItem() {
        String promotionMenuItem = preferences.getString("PromotionMenuItem", null);

        return promotionMenuItem != null ? new Gson().fromJson(promotionMenuItem, new TypeToken<MenuItem>() {
        }.getType()) : null;
    }

    /**
     * Returns an empty string, not null, when the key was never stored.
     */
    public String getSliderMenuCategory() {
        return preferences.getString("SliderMenuCategory", "");
    }

    /**
     * Returns the English or Arabic text for the tag, chosen by the current language. It returns
     * the tag itself when no translations are stored, the tag is absent, or a JSON error occurs. A
     * missing locale key also makes getString throw, which lands in the same error path.
     */
    public String getTranslation(String tag) {
        // The stored text must be a JSON object keyed by tag, each tag holding an object with
        // en_US and ar_SA strings, for example {"greet": {"en_US": "Hi", "ar_SA": "..."}}.
        String translations = preferences.getString("Translations", null);

        if (translations != null) {
            try {
                JSONObject translationsJSON = new JSONObject(translations);

                // has() keeps an absent tag out of getJSONObject. A tag whose value is not an
                // object still throws JSONException, and the method then returns the tag.
                if (translationsJSON.has(tag)) {
                    JSONObject tagJSON = translationsJSON.getJSONObject(tag);

                    if (tagJSON != null)
                        return LanguageManager.getInstance().isEnglish() ? tagJSON.getString("en_US") : tagJSON.getString("ar_SA");
                    else
                        return tag;
                }
            } catch (JSONException ex) {
                // The error is only printed. Control falls through to return the tag unchanged.
                ex.printStackTrace();
            }
        }

        // Reached when no translations are stored, the tag is absent, or a JSON step failed. The
        // language is read on each call, so a switch applies to the next lookup.
        return tag;
    }

    /**
     * Same lookup as getTranslation, but every failure path returns defaultValue instead of the
     * tag.
     */
    public String getTranslationOrDefault(String tag, String defaultValue) {
        String translations = preferences.getString("Translations", null);

        if (translations != null) {
            try {
                JSONObject translationsJSON = new JSONObject(translations);

                if (translationsJSON.has(tag)) {

                    JSONObject tagJSON = translationsJSON.getJSONObject(tag);
                    if (tagJSON != null)
                        return LanguageManager.getInstance().isEnglish() ? tagJSON.getString("en_US") : tagJSON.getString("ar_SA");

                } else {
                    // An absent tag returns the caller's default at once, where getTranslation
                    // would return the tag.
                    return defaultValue;
                }
            } catch (JSONException ex) {
                // Printed only. Control continues to the final return of defaultValue.
                ex.printStackTrace();
            }
        }

        return defaultValue;
    }

    /**
     * Defaults to true when never set. clearSession also restores true.
     */
    public boolean isUpsell2() {
        return preferences.getBoolean("Upsell", true);
    }

    public void setCampaignPromo(Campaign campaignPromo) {
        // getCampaignPromo reads this back. setOrderStore and getCartQuantity both depend on it.
        CartUtils.putString(preferences, "CampaignPromo", new Gson().toJson(campaignPromo));
    }

    public void setCampaignPromotion(Promotion campaignPromotion) {
        CartUtils.putString(preferences, "CampaignPromotion", new Gson().toJson(campaignPromotion));
    }

    public void setCampaignPromotionMenuItem(MenuItem campaignPromotionMenuItem) {
        CartUtils.putString(preferences, "CampaignPromotionMenuItem", new Gson().toJson(campaignPromotionMenuItem));
    }

    public void setCartMenuItems(LinkedList<MenuItem> cartMenuItems) {
        // Replaces the whole stored cart. mergeCartItem and getCartMenuItems both parse this same
        // key as a LinkedList of MenuItem.
        CartUtils.putString(preferences, "CartMenuItems", new Gson().toJson(cartMenuItems));
    }

    public void setConcept(Concept concept) {
        CartUtils.putString(preferences, "Concept", new Gson().toJson(concept));
    }

    public void setCoupon(Coupon coupon) {
        CartUtils.putString(preferences, "Coupon", new Gson().toJson(coupon));
    }

    public void setElvetroCar(CustomerCar elvetroCar) {
        // getElvetroCar reads this key. clearOrder and clearSession reset it by passing null.
        CartUtils.putString(preferences, "ElvetroCar", new Gson().toJson(elvetroCar));
    }

    public void setDigitalCoupon(Campaign digitalCoupon) {
        CartUtils.putString(preferences, "DigitalCoupon", new Gson().toJson(digitalCoupon));
    }

    public void setDigitalCoupons(String digitalCoupons) {
        // Written as given, without Gson, so callers pass finished text. clearSession sets this
        // key to an empty string.
        CartUtils.putString(preferences, "DigitalCoupons", digitalCoupons);
    }

    public void setFavoriteMenuCategory(MenuCategory favoriteMenuCategory) {
        // Saved as one JSON object that getFavoriteMenuCategory parses back.
        CartUtils.putString(preferences, "FavoriteMenuCategory", new Gson().toJson(favoriteMenuCategory));
    }

    public void setFavoriteMenuItem(MenuItem favoriteMenuItem) {
        // Saved as one JSON object that getFavoriteMenuItem parses back.
        CartUtils.putString(preferences, "FavoriteMenuItem", new Gson().toJson(favoriteMenuItem));
    }

    /**
     * Passing -1 means no cart entry is skipped. If a matching entry exists, its quantity has
     * already been increased inside the returned list. Otherwise the item is appended as a new
     * entry, and either way the whole list is saved.
     */
    public void addCartItem(MenuItem menuItem) {
        Pair<Boolean, LinkedList<MenuItem>> result = mergeCartItem(-1, menuItem);

        if (!result.first) {
            // Appends the caller's own object, so its current quantity becomes the new entry's
            // quantity.
            result.second.add(menuItem);
        }

        // This write is what keeps a merge. Without it the raised quantity would exist only in the
        // discarded list.
        CartUtils.putString(preferences, "CartMenuItems", new Gson().toJson(result.second));
    }

    public void setFavorites(Set<String> favorites) {
        // Saved as a JSON array of strings, which getFavorites parses back into a Set.
        CartUtils.putString(preferences, "Favorites", new Gson().toJson(favorites));
    }

    /**
     * Resets only the order destination fields. The cart, payment, coupons and promotions stay;
     * clearSession resets those too.
     */
    public void clearOrder() {
        setOrderType(OrderType.NONE);
        // After these null writes, getOrderLatitude and getOrderLongitude return their fixed
        // fallback strings rather than null.
        setOrderLatitude(null);
        setOrderLongitude(null);
        // Passing null skips setOrderStore's campaign step through its null check, so only the
        // store key changes.
        setOrderStore(null);
        setElvetroCar(null);
        setOrderAddress(null);
        setOrderDeliveryAddress(null);
        setOrderDeliveryLatitude(null);
        setOrderDeliveryLongitude(null);
        setOrderDeliveryTelephone(null);
        setOrderDeliveryLabel(null);
        setOrderDeliveryInstructions(null);
    }

    public void setFinancial(Financial financial) {
        // Saved as one JSON object. Nothing in this class reads the Financial key back.
        CartUtils.putString(preferences, "Financial", new Gson().toJson(financial));
    }

    public void setIntegration(Integration integration) {
        // Saved as one JSON object under the Integration key.
        CartUtils.putString(preferences, "Integration", new Gson().toJson(integration));
    }

    // Looks for a cart entry (other than the one at index) with the same item and selections;
    // if found, its quantity is increased. Returns whether a merge happened and the cart list.
    public final Pair<Boolean, LinkedList<MenuItem>> mergeCartItem(int index, MenuItem menuItem) {
        // This flag is false at the start of every loop pass, because a true result always ends
        // the loop with a break.
        boolean status = false;

        // Starts empty, so with no stored cart the loop never runs and the result is false with an
        // empty list.
        LinkedList<MenuItem> cartMenuItems = new LinkedList<>();
        // Works on a freshly parsed copy of the stored cart. The caller must save the returned
        // list for any merge to persist.
        String cartMenuItemsJSON = preferences.getString("CartMenuItems", null);

        if (cartMenuItemsJSON != null) {
            // Parsed as a LinkedList so the returned list is the same type that addCartItem
            // appends to and saves.
            cartMenuItems = new Gson().fromJson(cartMenuItemsJSON, new TypeToken<LinkedList<MenuItem>>() {
            }.getType());
        }

        for (MenuItem cartMenuItem : cartMenuItems) {

            // indexOf uses equals and returns the first match. If two entries compare equal, the
            // skip may hit the earlier one rather than the entry at index.
            if (index == cartMenuItems.indexOf(cartMenuItem)) continue;

            // An entry with a different id never matches. status stays false from the start of the
            // pass, and the entry is skipped at the end of the loop body.
            if (menuItem.getId().equals(cartMenuItem.getId())) {

                // Primary modifiers match when neither item has any. Otherwise one shared selected
                // modifier id is enough to set status.
                int menuItemModifierItems = CartUtils.sizeCount(menuItem);

                // CartUtils.sizeCount and sizeIterator supply the primary modifier list. If only
                // one side has modifiers, or they share no selected id, status stays false and
                // every later check is skipped.
                if (menuItemModifierItems == 0 && CartUtils.sizeCount(cartMenuItem) == 0) {

                    status = true;
                } else {

                    Iterator menuItemModifierIterator = CartUtils.sizeIterator(menuItem);
                    // The inner break leaves only the cart-side loop. The outer loop keeps
                    // scanning, but nothing in it can clear status again.
                    while (menuItemModifierIterator.hasNext()) {
                        ModifierItem menuItemModifierItem = (ModifierItem) menuItemModifierIterator.next();

                        // Unselected modifiers on the new item are ignored, so they never make two
                        // entries match.
                        if (menuItemModifierItem.getAttributes().isSelected()) {
                            Iterator cartMenuItemModifierIterator = CartUtils.sizeIterator(cartMenuItem);
                            while (cartMenuItemModifierIterator.hasNext()) {
                                ModifierItem cartMenuItemModifierItem = (ModifierItem) cartMenuItemModifierIterator.next();
                                if ((cartMenuItemModifierItem.getAttributes().isSelected()) && (cartMenuItemModifierItem.getId().equals(menuItemModifierItem.getId()))) {
                                    status = true;

                                    break;
                                }
                            }
                        }
                    }
                }

                if (status) {
                    // Drink modifiers use the same rule. Status is first cleared, so at least one
                    // shared selected drink is required unless both lists are empty.
                    if (menuItem.getDrinks().getModifierItems().size() == 0 && cartMenuItem.getDrinks().getModifierItems().size() == 0) {
                        status = true;
                    } else {
                        // CartUtils.drinksIterator walks the drink modifiers. The emptiness check
                        // above reads getDrinks() directly instead.
                        Iterator menuItemModifierIterator = CartUtils.drinksIterator(menuItem);
                        status = false;

                        while (menuItemModifierIterator.hasNext()) {
                            ModifierItem menuItemModifierItem = (ModifierItem) menuItemModifierIterator.next();

                            if (menuItemModifierItem.getAttributes().isSelected()) {
                                Iterator cartMenuItemModifierIterator = CartUtils.drinksIterator(cartMenuItem);
                                while (cartMenuItemModifierIterator.hasNext()) {
                                    ModifierItem cartMenuItemModifierItem = (ModifierItem) cartMenuItemModifierIterator.next();
                                    if ((cartMenuItemModifierItem.getAttributes().isSelected()) && (cartMenuItemModifierItem.getId().equals(menuItemModifierItem.getId()))) {
                                        status = true;

                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                if (status) {
                    // Fries modifiers follow the same overlap rule as drinks.
                    if (menuItem.getFries().getModifierItems().size() == 0 && cartMenuItem.getFries().getModifierItems().size() == 0) {
                        status = true;
                    } else {
                        Iterator menuItemModifierIterator = CartUtils.friesIterator(menuItem);
                        status = false;

                        while (menuItemModifierIterator.hasNext()) {
                            ModifierItem menuItemModifierItem = (ModifierItem) menuItemModifierIterator.next();

                            if (menuItemModifierItem.getAttributes().isSelected()) {
                                Iterator cartMenuItemModifierIterator = CartUtils.friesIterator(cartMenuItem);
                                while (cartMenuItemModifierIterator.hasNext()) {
                                    ModifierItem cartMenuItemModifierItem = (ModifierItem) cartMenuItemModifierIterator.next();
                                    if ((cartMenuItemModifierItem.getAttributes().isSelected()) && (cartMenuItemModifierItem.getId().equals(menuItemModifierItem.getId()))) {
                                        status = true;

                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Groups whose visibility starts as "hidden" are ignored on both sides. The
                // selected ids must form identical sets with equal quantities. For example, {A:1,
                // B:2} against {A:1, B:2} merges, while {A:1, B:1} does not.
                if (status) {
                    // When either side has groups, each side is reduced to a map of its selected
                    // items keyed by modifier id.
                    if (menuItem.getModifierGroups().size() == 0 && cartMenuItem.getModifierGroups().size() == 0) {
                        status = true;
                    } else {
                        // Keying by id keeps one item per id. If the same id is selected in two
                        // groups, only the last one seen is compared by quantity.
                        HashMap<String, ModifierItem> mergeItemSet = new HashMap<>();
                        HashMap<String, ModifierItem> cartMenuItemSet = new HashMap<>();
                        for (ModifierGroup mergeItemModifierGroup : menuItem.getModifierGroups()) {

                            VisibilityConfig visibilityConfig = mergeItemModifierGroup.getAttributes().getVisibilityConfig();
                            if (visibilityConfig != null) {
                                // A null visibility config counts as visible. The comparison
                                // ignores case, so "Hidden" also skips the group.
                                if (visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) continue;
                            }

                            for (ModifierItem mergeItemModifierItem : mergeItemModifierGroup.getModifierItems()) {

                                if (mergeItemModifierItem.getAttributes().isSelected()) {
                                    mergeItemSet.put(mergeItemModifierItem.getId(), mergeItemModifierItem);
                                }
                            }
                        }

                        for (ModifierGroup cartMenuItemModifierGroup : cartMenuItem.getModifierGroups()) {

                            VisibilityConfig visibilityConfig = cartMenuItemModifierGroup.getAttributes().getVisibilityConfig();
                            if (visibilityConfig != null) {
                                if (visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) continue;
                            }

                            for (ModifierItem cartMenuItemModifierItem : cartMenuItemModifierGroup.getModifierItems()) {

                                if (cartMenuItemModifierItem.getAttributes().isSelected()) {
                                    cartMenuItemSet.put(cartMenuItemModifierItem.getId(), cartMenuItemModifierItem);
                                }
                            }
                        }

                        // The size check plus containment both ways means exact set equality of
                        // ids.
                        status = ((mergeItemSet.size() == cartMenuItemSet.size()) && (mergeItemSet.keySet().containsAll(cartMenuItemSet.keySet())) && (cartMenuItemSet.keySet().containsAll(mergeItemSet.keySet())));
                        if (status) {
                            for (String mergeItemSetId : mergeItemSet.keySet()) {

                                ModifierItem mergeItemModifierItem = mergeItemSet.get(mergeItemSetId);
                                ModifierItem cartMenuItemModifierItem = cartMenuItemSet.get(mergeItemSetId);

                                // The first id whose quantities differ stops the loop with status
                                // false. If every id agrees, status stays true.
                                status = (mergeItemModifierItem.getAttributes().getQuantity() == cartMenuItemModifierItem.getAttributes().getQuantity());

                                if (!status) {

                                    break;
                                }
                            }
                        }
                    }
                }

                // Ingredients are compared by the ids the customer left unselected. Entries merge
                // only if exactly the same ingredients were removed.
                if (status) {
                    if (menuItem.getIngredients().size() == 0 && cartMenuItem.getIngredients().size() == 0) {
                        status = true;
                    } else {
                        Set<String> mergeItemSet = new HashSet<>();
                        Set<String> cartMenuItemSet = new HashSet<>();
                        for (Ingredient mergeItemIngredient : menuItem.getIngredients()) {

                            // Selected ingredients are the ones kept, so only unselected ids are
                            // collected. Two entries that keep every ingredient match with two
                            // empty sets.
                            if (!mergeItemIngredient.getAttributes().isSelected()) {
                                mergeItemSet.add(mergeItemIngredient.getId());
                            }
                        }

                        for (Ingredient cartMenuItemIngredient : cartMenuItem.getIngredients()) {

                            if (!cartMenuItemIngredient.getAttributes().isSelected()) {
                                cartMenuItemSet.add(cartMenuItemIngredient.getId());
                            }
                        }

                        // Equal sizes plus containment both ways means both entries removed
                        // exactly the same ingredient ids.
                        status = ((mergeItemSet.size() == cartMenuItemSet.size()) && (mergeItemSet.containsAll(cartMenuItemSet)) && (cartMenuItemSet.containsAll(mergeItemSet)));
                    }
                }
            }

            // A non-matching entry moves on to the next cart entry.
            if (!status) continue;

            // Quantities add up. For example, 2 already in the cart plus 1 added gives 3.
            int quantity = cartMenuItem.getAttributes().getQuantity() + menuItem.getAttributes().getQuantity();
            // indexOf finds this same entry, so this updates the object held in cartMenuItems.
            cartMenuItems.get(cartMenuItems.indexOf(cartMenuItem)).getAttributes().setQuantity(quantity);

            // Only entries already marked as upsell grow their upsell quantity by the added
            // amount. For example, 1 plus 2 gives 3.
            if (cartMenuItem.getAttributes().isUpsell()) {
                // cartMenuItem is the same object held in cartMenuItems, so this upsell change
                // goes out in the returned list.
                cartMenuItem.getAttributes().setUpsellQuantity(!cartMenuItem.getAttributes().isUpsell() ? menuItem.getAttributes().getQuantity() : cartMenuItem.getAttributes().getUpsellQuantity() + menuItem.getAttributes().getQuantity());
                cartMenuItem.getAttributes().setUpsell(true);
            }

            // At most one cart entry absorbs the new item.
            break;
        }

        // The list is returned whether or not a merge happened. The boolean tells the caller
        // whether to append.
        return new Pair<>(status, cartMenuItems);
    }

    public void setMenuCategories(HashMap<String, Pair<MenuCategory, Set<String>>> menuCategories) {
        // The whole map is stored as one JSON string. getMenuCategories parses it back with the
        // matching generic type.
        CartUtils.putString(preferences, "MenuCategories", new Gson().toJson(menuCategories));
    }

    /**
     * Returns null when no application JSON is stored under this key.
     */
    public Application getApplication() {
        String application = preferences.getString("Application", null);

        return application != null ? new Gson().fromJson(application, new TypeToken<Application>() {
        }.getType()) : null;
    }

    public void setMidSliderId(String midSliderId) {
        // Written raw, without Gson, under the MidSliderId key.
        CartUtils.putString(preferences, "MidSliderId", midSliderId);
    }

    /**
     * setOrderStore and getCartQuantity also read this. Each call parses a new Campaign.
     */
    public Campaign getCampaignPromo() {
        String campaignPromo = preferences.getString("CampaignPromo", null);

        return campaignPromo != null ? new Gson().fromJson(campaignPromo, new TypeToken<Campaign>() {
        }.getType()) : null;
    }

    /**
     * clearOrder and clearSession pass null here, and getOrderAddress then yields null.
     */
    public void setOrderAddress(Address orderAddress) {
        CartUtils.putString(preferences, "OrderAddress", new Gson().toJson(orderAddress));
    }

    public Promotion getCampaignPromotion() {
        String campaignPromotion = preferences.getString("CampaignPromotion", null);

        return campaignPromotion != null ? new Gson().fromJson(campaignPromotion, new TypeToken<Promotion>() {
        }.getType()) : null;
    }

    public void setOrderDeliveryAddress(String orderDeliveryAddress) {
        // Plain text, unlike OrderAddress, which holds a serialized Address object.
        CartUtils.putString(preferences, "OrderDeliveryAddress", orderDeliveryAddress);
    }

    public MenuItem getCampaignPromotionMenuItem() {
        String campaignPromotionMenuItem = preferences.getString("CampaignPromotionMenuItem", null);

        return campaignPromotionMenuItem != null ? new Gson().fromJson(campaignPromotionMenuItem, new TypeToken<MenuItem>() {
        }.getType()) : null;
    }

    /**
     * Always stores null, whatever argument is passed.
     */
    public void setOrderDeliveryInstructions(String orderDeliveryInstructions) {
        CartUtils.putString(preferences, "OrderDeliveryInstructions", null);
    }

    /**
     * Returns an empty list rather than null when no cart has been saved.
     */
    public LinkedList<MenuItem> getCartMenuItems() {
        String cartMenuItems = preferences.getString("CartMenuItems", null);

        return cartMenuItems != null ? new Gson().fromJson(cartMenuItems, new TypeToken<LinkedList<MenuItem>>() {
        }.getType()) : new LinkedList<>();
    }

    public void setOrderDeliveryLabel(String orderDeliveryLabel) {
        // Plain text that getOrderDeliveryLabel returns as stored.
        CartUtils.putString(preferences, "OrderDeliveryLabel", orderDeliveryLabel);
    }

    /**
     * Sums the quantities of all cart entries. It adds the promotion item only when coupon,
     * promotion and promotion item are all stored. Likewise it adds the campaign item only when
     * campaign, campaign promotion and its item are all stored. It reads through getInstance, so
     * the static instance must be set first.
     */
    public int getCartQuantity() {
        // Stays 0 when no cart key exists. Promotion items are counted only inside the branch
        // below, so a stored promotion item with no saved cart adds nothing.
        int quantity = 0;

        String cartMenuItems = preferences.getString("CartMenuItems", null);
        if (cartMenuItems != null) {
            try {
                // Parsed as an ArrayList here. Only iteration is needed, so this list type differs
                // from getCartMenuItems with no effect on the sum.
                List<MenuItem> cartMenuItemsList = new Gson().fromJson(cartMenuItems, new TypeToken<ArrayList<MenuItem>>() {
                }.getType());

                for (MenuItem cartMenuItem : cartMenuItemsList) {
                    // For example, entries with quantities 2 and 3 give 5. With a coupon,
                    // promotion and promotion item of quantity 1 also stored, the result is 6.
                    quantity += cartMenuItem.getAttributes().getQuantity();
                }

                // Every getter here parses its JSON again. The counted item is parsed once for the
                // null check and once for its quantity.
                if (getInstance().getCoupon() != null && getInstance().getPromotion() != null && getInstance().getPromotionMenuItem() != null)
                    quantity += getInstance().getPromotionMenuItem().getAttributes().getQuantity();

                if (getInstance().getCampaignPromo() != null && getInstance().getCampaignPromotion() != null && getInstance().getCampaignPromotionMenuItem() != null)
                    quantity += getInstance().getCampaignPromotionMenuItem().getAttributes().getQuantity();

            } catch (Exception ex) {
                ex.printStackTrace();

                // Any failure, such as malformed cart JSON or a null from getInstance, overwrites
                // the stored cart with an empty list. The method then reports 0, so the whole cart
                // is discarded.
                setCartMenuItems(new LinkedList<>());
                return 0;
            }
        }

        return quantity;
    }

    public void setOrderDeliveryLatitude(String orderDeliveryLatitude) {
        CartUtils.putString(preferences, "OrderDeliveryLatitude", orderDeliveryLatitude);
    }

    public String getColorMain() {
        // Returns this fixed colour string until ColorMain is stored.
        return preferences.getString("ColorMain", "#F26224");
    }

    public void setOrderDeliveryLongitude(String orderDeliveryLongitude) {
        // Plain text that getOrderDeliveryLongitude returns as stored.
        CartUtils.putString(preferences, "OrderDeliveryLongitude", orderDeliveryLongitude);
    }

    public Concept getConcept() {
        String concept = preferences.getString("Concept", null);

        return concept != null ? new Gson().fromJson(concept, new TypeToken<Concept>() {
        }.getType()) : null;
    }

    public void setOrderDeliveryTelephone(String orderDeliveryTelephone) {
        // Plain text. clearOrder and clearSession set it to null.
        CartUtils.putString(preferences, "OrderDeliveryTelephone", orderDeliveryTelephone);
    }

    public String getConceptKey() {
        // Returns the fixed default text until Concept_Key is stored.
        return preferences.getString("Concept_Key", "CONCEPT_KEY_PLACEHOLDER");
    }

    public void setOrderLatitude(String orderLatitude) {
        CartUtils.putString(preferences, "OrderLatitude", orderLatitude);
    }

    public Coupon getCoupon() {
        String coupon = preferences.getString("Coupon", null);

        // getCartQuantity needs a non-null coupon before it counts the promotion item.
        return coupon != null ? new Gson().fromJson(coupon, new TypeToken<Coupon>() {
        }.getType()) : null;
    }

    public void setOrderLongitude(String orderLongitude) {
        CartUtils.putString(preferences, "OrderLongitude", orderLongitude);
    }

    public CustomerCar getElvetroCar() {
        String elvetroCar = preferences.getString("ElvetroCar", null);

        // Returns null when no car is stored or after clearOrder wrote null.
        return elvetroCar != null ? new Gson().fromJson(elvetroCar, new TypeToken<CustomerCar>() {
        }.getType()) : null;
    }

    /**
     * apply writes asynchronously, but in-memory reads see the new value at once. A null argument
     * would throw on getValue.
     */
    public void setOrderPayment(PaymentType orderPayment) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("OrderPayment", orderPayment.getValue());
        editor.apply();
    }

    public Campaign getDigitalCoupon() {
        String digitalCoupon = preferences.getString("DigitalCoupon", null);

        return digitalCoupon != null ? new Gson().fromJson(digitalCoupon, new TypeToken<Campaign>() {
        }.getType()) : null;
    }

    public void setOrderRatings(boolean orderRatings) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as a boolean under OrderRatings and written with apply.
        editor.putBoolean("OrderRatings", orderRatings);
        editor.apply();
    }

    public MenuCategory getFavoriteMenuCategory() {
        String favoriteMenuCategory = preferences.getString("FavoriteMenuCategory", null);

        // Parses a new MenuCategory on every call.
        return favoriteMenuCategory != null ? new Gson().fromJson(favoriteMenuCategory, new TypeToken<MenuCategory>() {
        }.getType()) : null;
    }

    /**
     * The campaign JSON built here is a local copy and is never stored. Only the store itself is
     * persisted.
     */
    public void setOrderStore(Store orderStore) {

        if (getCampaignPromo() != null && orderStore != null) {
            // getCampaignPromo parses its JSON twice here, once for the null check and once for
            // this copy.
            JsonObject campaignJSON = new JsonParser().parse(new Gson().toJson(getCampaignPromo())).getAsJsonObject();
            campaignJSON.addProperty("location", orderStore.getId());
        }

        CartUtils.putString(preferences, "OrderStore", new Gson().toJson(orderStore));
    }

    public MenuItem getFavoriteMenuItem() {
        String favoriteMenuItem = preferences.getString("FavoriteMenuItem", null);

        return favoriteMenuItem != null ? new Gson().fromJson(favoriteMenuItem, new TypeToken<MenuItem>() {
        }.getType()) : null;
    }

    /**
     * Stores the numeric code that getOrderType maps back. A null argument would throw.
     */
    public void setOrderType(OrderType orderType) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("OrderType", orderType.getValue());
        editor.apply();
    }

    /**
     * Returns an empty set rather than null when nothing is stored.
     */
    public Set<String> getFavorites() {
        String favorites = preferences.getString("Favorites", null);

        return favorites != null ? new Gson().fromJson(favorites, new TypeToken<Set<String>>() {
        }.getType()) : new HashSet<>();
    }

    public void setPromotion(Promotion promotion) {
        CartUtils.putString(preferences, "Promotion", new Gson().toJson(promotion));
    }

    public void setPromotionMenuItem(MenuItem promotionMenuItem) {
        // Read back by getPromotionMenuItem. clearSession resets it to null.
        CartUtils.putString(preferences, "PromotionMenuItem", new Gson().toJson(promotionMenuItem));
    }

    /**
     * Returns 0 when the menu was never cached.
     */
    public long getMenuCached() {
        return preferences.getLong("MenuCached", 0);
    }

    public void setMode(int mode) {
        SharedPreferences.Editor editor = preferences.edit();
        // The int is written as given under MODE_KEY, with no range check.
        editor.putInt("MODE_KEY", mode);
        editor.apply();
    }

    /**
     * Returns an empty map when nothing is stored.
     */
    public HashMap<String, Pair<MenuCategory, Set<String>>> getMenuCategories() {
        String menuCategories = preferences.getString("MenuCategories", null);

        return menuCategories != null ? new Gson().fromJson(menuCategories, new TypeToken<HashMap<String, Pair<MenuCategory, Set<String>>>>() {
        }.getType()) : new HashMap<String, Pair<MenuCategory, Set<String>>>();
    }

    public void setUpsell2(boolean upsell2) {
        SharedPreferences.Editor editor = preferences.edit();
        // Writes the Upsell key that isUpsell2 reads.
        editor.putBoolean("Upsell", upsell2);
        editor.apply();
    }

    public String getMenuId() {
        // Returns an empty string, not null, when the key was never stored.
        return preferences.getString("MenuId", "");
    }

    public Address getOrderAddress() {
        String orderAddress = preferences.getString("OrderAddress", null);

        return orderAddress != null ? new Gson().fromJson(orderAddress, new TypeToken<Address>() {
        }.getType()) : null;
    }

    public String getOrderDeliveryAddress() {
        // Returns the stored text, or null after clearOrder.
        return preferences.getString("OrderDeliveryAddress", null);
    }

    public String getOrderDeliveryInstructions() {
        // Because the setter always writes null, this returns null after any call to it.
        return preferences.getString("OrderDeliveryInstructions", null);
    }

    /**
     * Full reset: empties the cart and clears the order, payment, coupons and promotions. It also
     * sets upsell back to true.
     */
    public void clearSession() {
        // The cart is written as an empty JSON list, so getCartMenuItems and getCartQuantity then
        // see an empty cart.
        setCartMenuItems(new LinkedList<>());

        // Upsell goes back to true, the same value isUpsell2 returns when the key was never set.
        setUpsell2(true);
        setOrderType(OrderType.NONE);
        setOrderLatitude(null);
        setOrderLongitude(null);
        // Passing null skips setOrderStore's campaign step. The order of this call against
        // setCampaignPromo below therefore does not matter.
        setOrderStore(null);
        setOrderAddress(null);
        setElvetroCar(null);
        setOrderDeliveryAddress(null);
        setOrderDeliveryLatitude(null);
        setOrderDeliveryLongitude(null);
        setOrderDeliveryTelephone(null);
        setOrderDeliveryLabel(null);
        setOrderDeliveryInstructions(null);
        // Stores NONE's own value, which getOrderPayment maps back to NONE.
        setOrderPayment(PaymentType.NONE);
        setCoupon(null);
        setPromotion(null);
        setPromotionMenuItem(null);
        setCampaignPromo(null);

        // DigitalCoupons is cleared to an empty string, not null, unlike the other keys.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("DigitalCoupons", "");
        editor.apply();

        // With the campaign promotion and its item cleared, getCartQuantity no longer counts the
        // campaign item.
        setCampaignPromotion(null);
        setCampaignPromotionMenuItem(null);
    }
}
