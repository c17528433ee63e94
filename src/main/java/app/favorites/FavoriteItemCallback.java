/*
 * Handles the detail response for a favorite item that is being reordered. It parses the first
 * entry of the JSON "data" array into a MenuItem and rejects the item if it is disabled or not
 * offered for the current order type. Otherwise it rebuilds sizes, option groups, ingredients,
 * allergens and disabled stores from the "included" array, reapplies the saved modifier and
 * ingredient choices, auto-selects defaults and works out which groups start hidden. The item is
 * then either sent to customization or priced, tracked, added to the OrderCache cart and shown.
 * Every outcome reaches the user through presenter.view, and parse failures fall back to onError.
 */
package app.favorites;

import app.api.ResponseCallback;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is created for each reorder request, carrying the choices saved for that favorite;
 * onSuccess and onError are its only entry points.
 */
public class FavoriteItemCallback implements ResponseCallback {

    /**
     * Supplies the view that receives every message, alert and detail screen, plus findCategory,
     * detailImage and refreshCount, which are used on success.
     */
    public final FavoritesPresenterImpl  presenter;

    /**
     * Keyed by ingredient id: an ingredient whose id is a key is marked unselected when rebuilt,
     * and its value is never read.
     */
    public final HashMap selectedIngredients;
    /**
     * Keyed by modifier id with ModifierItem values: a matching modifier is marked selected and
     * takes the saved entry's quantity, so a value of any other type would fail the cast in
     * onSuccess.
     */
    public final HashMap savedModifiers;

    /**
     * Keeps the given references; the maps are read, not copied, when onSuccess runs.
     */
    public FavoriteItemCallback(FavoritesPresenterImpl presenter, HashMap selectedIngredients,
                                HashMap savedModifiers) {
        this.presenter = presenter;
        this.selectedIngredients = selectedIngredients;
        this.savedModifiers = savedModifiers;
    }

    /**
     * Called for request failures and also from onSuccess for an empty data array or a
     * JSONException; the argument is only logged, and the user sees the same translated
     * unavailable message every time.
     */
    @Override
    public void onError(Object o) {
        AppUtilsKt.logObject(o);
        this.presenter.view.showMessage(OrderCache.getInstance().getTranslation("item_no_longer_available"));
    }

    @Override
    public void onSuccess(Object body) {


        try {

            // The body is turned into text with toString, so it must render as a JSON object;
            // getJSONArray throws a JSONException when "data" is missing, which the catch below
            // handles.
            JSONObject responseObject = new JSONObject(body.toString());

            JSONArray dataArray = responseObject.getJSONArray("data");

            // Only index 0 of the array is used; an empty array is treated as an unavailable item
            // and routed to onError with an empty string.
            if (dataArray.length() > 0) {

                JSONObject detailedJObject = dataArray.getJSONObject(0);

                Gson gson = new Gson();

                // The modifier group, ingredient, allergen and location id lists that the included
                // pass checks are read from this deserialized item.
                MenuItem detailedItem = gson.fromJson(detailedJObject.toString(), MenuItem.class);
                detailedItem.toCdn();
                // Looked up before any checks because both customization alerts pass the category
                // to showAlert.
                String category = presenter.findCategory(detailedItem.getId());

                // The availability checks run in order and stop at the first failure: a disabled
                // item, then a delivery order with delivery disabled, then a pickup or dine-in
                // order with pickup disabled; the last two put the item name in place of "(x)",
                // and no failure adds anything to the cart.
                if (detailedItem.getAttributes().getEnabled() == 0)
                    this.presenter.view.showError(OrderCache.getInstance().getTranslation("item_no_longer_available"));
                else if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY && detailedItem.getAttributes().getDisableForDelivery() == 1)
                    this.presenter.view.showError(OrderCache.getInstance().getTranslationOrDefault("item_not_available_for_delivery", "(x) is not available for Delivery.").replace("(x)", detailedItem.getAttributes().getName()));
                else if (((OrderCache.getInstance().getOrderType() == OrderType.PICKUP) || (OrderCache.getInstance().getOrderType() == OrderType.DINE_IN))
                        && detailedItem.getAttributes().getDisableForPickup() == 1)
                    this.presenter.view.showError(OrderCache.getInstance().getTranslationOrDefault("item_not_available_for_pickup", "(x) is not available for Pickup.").replace("(x)", detailedItem.getAttributes().getName()));
                else {

                    //get included
                    if (responseObject.has("included") && !responseObject.isNull("included")) {
                        // The included array is optional; without it no groups, ingredients or
                        // stores are rebuilt, and the item goes straight to the store and
                        // customization checks below.
                        JSONArray includedArray = responseObject.getJSONArray("included");

                        //modifier groups, ingredients, allergens and locations; only the
                        //locations among the item's location ids become disabled stores
                        for (int j = 0; j < includedArray.length(); j++) {
                            JSONObject modGroupJsonObject = includedArray.getJSONObject(j);

                            // Entries without a non-null id and type are skipped in both passes,
                            // and type comparisons ignore case.
                            if (modGroupJsonObject.has("id") && !modGroupJsonObject.isNull("id")
                                    && modGroupJsonObject.has("type") && !modGroupJsonObject.isNull("type")) {

                                String id = modGroupJsonObject.getString("id");
                                String type = modGroupJsonObject.getString("type");

                                if (type.equalsIgnoreCase("modifier-group")) {

                                    // Groups that are not listed in the item's modifier group ids
                                    // are ignored, even when enabled.
                                    if (!detailedItem.getModifierGroupsIds().contains(id))
                                        continue;

                                    Gson modifierGroupGson = new Gson();
                                    ModifierGroup modifierGroup = modifierGroupGson.fromJson(modGroupJsonObject.toString(), new TypeToken<ModifierGroup>() {
                                    }.getType());

                                    //check if disabled  
                                    if (modifierGroup.getAttributes().getEnabled() == 1) {
                                        // Code, type and label are trimmed and lowercased, with
                                        // null treated as empty, so any one of them reading
                                        // "sizes" makes the group the size selector; for example,
                                        // a label of " Sizes " matches.
                                        String code = modifierGroup.getAttributes().getCode() != null ? modifierGroup.getAttributes().getCode().trim().toLowerCase() : "";
                                        String typeI = modifierGroup.getAttributes().getType() != null ? modifierGroup.getAttributes().getType().trim().toLowerCase() : "";
                                        String label = modifierGroup.getAttributes().getLabel() != null ? modifierGroup.getAttributes().getLabel().trim().toLowerCase() : "";
                                        if (code.equals("sizes") || typeI.equals("sizes") || label.equals("sizes")) {
                                            modifierGroup.setType(ModifierGroupType.SIZES);
                                            detailedItem.setSizes(modifierGroup);
                                        } else {
                                            //Options
                                            modifierGroup.setType(ModifierGroupType.OPTIONS);
                                            // Every other enabled group becomes an option group;
                                            // disabled groups are dropped, so their modifiers find
                                            // no group to join in the second pass.
                                            detailedItem.getModifierGroups().add(modifierGroup);
                                        }
                                    }
                                }
                                else if (type.equalsIgnoreCase("ingredient")) {

                                    if (!detailedItem.getIngredientsIds().contains(id))
                                        continue;

                                    Gson ingredientGson = new Gson();
                                    Ingredient ingredient = ingredientGson.fromJson(modGroupJsonObject.toString(), new TypeToken<Ingredient>() {
                                    }.getType());

                                    // deselect ingredients found in the saved map
                                    if (selectedIngredients.containsKey(ingredient.getId())) {
                                        // Ingredients whose ids are keys of selectedIngredients
                                        // end up unselected, and the price tracking below adds the
                                        // price of every kept ingredient that is unselected.
                                        ingredient.getAttributes().setSelected(false);
                                    }

                                    //check if disabled
                                    if (ingredient.getAttributes().getEnabled() == 1)
                                        detailedItem.getIngredients().add(ingredient);
                                }
                                else if (type.equalsIgnoreCase("allergen")) {

                                    // Allergens are only collected onto the item; nothing later in
                                    // this method uses them for pricing or for the reorder checks.
                                    if (detailedItem.getAllergenIds().contains(id)) {

                                        Gson allergenGson = new Gson();
                                        Allergen allergen = allergenGson.fromJson(modGroupJsonObject.toString(), new TypeToken<Allergen>() {
                                        }.getType());

                                        //check if disabled
                                        if (allergen.getAttributes().getEnabled() == 1)
                                            detailedItem.getAllergens().add(allergen);
                                    }
                                }
                                else if (type.equalsIgnoreCase("location")) {

                                    // Only locations listed on the item go into its disabled store
                                    // map, keyed by store id, which is checked against the order's
                                    // store later on.
                                    if (detailedItem.getLocationIds().contains(id)) {
                                        Store store = Store.parseStore(includedArray.getJSONObject(j));
                                        detailedItem.getDisabledStores().put(store.getId(), store);
                                    }
                                }
                            }
                        }

                        //Modifiers
                        for (int j = 0; j < includedArray.length(); j++) {
                            // Second pass: it runs only after every group exists, because each
                            // enabled modifier is attached by id either to the sizes group or to
                            // the option groups built above.
                            JSONObject modiferJsonObject = includedArray.getJSONObject(j);

                            if (modiferJsonObject.has("id") && !modiferJsonObject.isNull("id")
                                    && modiferJsonObject.has("type") && !modiferJsonObject.isNull("type")) {

                                String id = modiferJsonObject.getString("id");
                                String type = modiferJsonObject.getString("type");

                                if (type.equalsIgnoreCase("modifier")) {

                                    Gson modifierGson = new Gson();
                                    ModifierItem modifierItem = modifierGson.fromJson(modiferJsonObject.toString(), new TypeToken<ModifierItem>() {
                                    }.getType());

                                    //selected check if already chosen
                                    if (this.savedModifiers.containsKey(modifierItem.getId())) {
                                        // A saved modifier is marked selected and takes the saved
                                        // quantity before the enabled check, so a saved modifier
                                        // that is now disabled is still dropped.
                                        modifierItem.getAttributes().setSelected(true);
                                        modifierItem.getAttributes().setQuantity(((ModifierItem) savedModifiers.get(modifierItem.getId())).getAttributes().getQuantity());
                                    }

                                    //check if disabled
                                    if (modifierItem.getAttributes().getEnabled() == 1) {
                                        // Size membership is checked first, and a size modifier is
                                        // never offered to option groups; a modifier listed by
                                        // several option groups is added to each of them.
                                        if (detailedItem.getSizes().getModifierItemsIds().contains(id)) {
                                            detailedItem.getSizes().getModifierItems().add(modifierItem);
                                        }
                                        else {
                                            //add to the modifier group 
                                            for (ModifierGroup group : detailedItem.getModifierGroups()) {
                                                if (group.getModifierItemsIds().contains(id)) {
                                                    group.getModifierItems().add(modifierItem);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        //Sort modifier groups by display order and remove empty groups
                        LinkedList<ModifierGroup> sortedList = new LinkedList<>();
                        // Groups left with no enabled modifiers are dropped, so later loops and
                        // the minimum check never see them.
                        for (ModifierGroup modifierGroup : detailedItem.getModifierGroups()) {
                            if (modifierGroup.getModifierItems().size() > 0)
                                sortedList.add(modifierGroup);
                        }

                        Collections.sort(sortedList, new Comparator() {
                            public int compare(Object o1, Object o2) {
                                ModifierGroup p1 = (ModifierGroup) o1;
                                ModifierGroup p2 = (ModifierGroup) o2;
                                // Sorts in ascending display order: for orders 3 and 1 the
                                // difference is 2, so the group with order 1 comes first.
                                return (p1.getAttributes().getDisplayOrder() - p2.getAttributes().getDisplayOrder());
                            }
                        });

                        // The sorted copy replaces the item's list, so every later loop sees only
                        // non-empty groups in display order.
                        detailedItem.setModifierGroups(sortedList);
                        
                        // Automatically select the first size when no size is already selected
                        if (detailedItem.getSizes().getModifierItems().size() > 0 && !hasSelectedItem(detailedItem.getSizes()))
                            detailedItem.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);

                        // Automatically select the first item from all modifier groups with minimum 1
                        for (ModifierGroup group : detailedItem.getModifierGroups()) {
                            // Only groups whose minimum is exactly 1 get a default; a group with
                            // minimum 2 keeps no selection and fails the satisfaction check below,
                            // which sends the user to customize.
                            if (group.getAttributes().getMinimum() == 1) {
                                if (group.getModifierItems().size() > 0 && !hasSelectedItem(group)) {
                                    group.getModifierItems().get(0).getAttributes().setSelected(true);
                                }
                            }
                        }

                        //handle sizes visibility
                        VisibilityConfig visibilityConfig = detailedItem.getSizes().getAttributes().getVisibilityConfig();
                        // The sizes group's visibility depends on the option groups' selections
                        // after the defaults are applied, so this step has to run after the
                        // auto-selection above.
                        if (visibilityConfig != null) {
                            List<VisibilityConfigRule> rules = visibilityConfig.getRules();

                            // Make sure there is at least one rule
                            if (rules != null && rules.size() > 0) {

                                // Only the first rule is evaluated; any further rules are ignored.
                                VisibilityConfigRule rule = rules.get(0); // Get the first rule

                                if ((rule.getTargetType() != null) && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                    for (ModifierGroup group : detailedItem.getModifierGroups()) {
                                        // A group sharing the sizes group's id is skipped, so the
                                        // sizes rule never evaluates the sizes group against
                                        // itself.
                                        if (detailedItem.getSizes().getAttributes().getId().equals(group.getAttributes().getId()))
                                            continue;

                                        if (rule.getTargetId().equals(group.getAttributes().getId())) {
                                            if ((rule.getTargetIs() != null) && rule.getTargetIs().equalsIgnoreCase("selected")) {

                                                // Get selected items
                                                int selectedTotal = 0;
                                                for (ModifierItem modifierItem : group.getModifierItems()) {
                                                    if (modifierItem.getAttributes().isSelected())
                                                        selectedTotal++;
                                                }

                                                // Visibility follows how many items are selected,
                                                // not their quantities: any selected item in the
                                                // target group leaves sizes shown (empty initial
                                                // value), and none marks it hidden.
                                                if (selectedTotal > 0)
                                                    detailedItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                                                else
                                                    detailedItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                            }
                                            // The scan stops at the first group with the target
                                            // id, whether or not the rule's targetIs is
                                            // "selected".
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        //handle modifier group visibility
                        for (ModifierGroup group : detailedItem.getModifierGroups()) {

                            // Groups are evaluated in display order against current selections
                            // only; a group hidden by its own rule does not hide groups that
                            // target it, because only selection is counted.
                            visibilityConfig = group.getAttributes().getVisibilityConfig();

                            if (visibilityConfig != null) {
                                List<VisibilityConfigRule> rules = visibilityConfig.getRules();

                                // Make sure there is at least one rule
                                if (rules != null && rules.size() > 0) {

                                    VisibilityConfigRule rule = rules.get(0); // Get the first rule

                                    if ((rule.getTargetType() != null) && rule.getTargetType().equalsIgnoreCase("modifier-group")) {

                                        // Check if the rule of another group targets the sizes modifier
                                        if (!group.getAttributes().getId().equals(detailedItem.getSizes().getAttributes().getId())
                                                && rule.getTargetId().equals(detailedItem.getSizes().getAttributes().getId())) {

                                            if ((rule.getTargetIs() != null) && rule.getTargetIs().equalsIgnoreCase("selected")) {

                                                // Get selected items
                                                int selectedTotal = 0;
                                                for (ModifierItem modifierItem : detailedItem.getSizes().getModifierItems()) {
                                                    if (modifierItem.getAttributes().isSelected())
                                                        selectedTotal++;
                                                }

                                                if (selectedTotal > 0)
                                                    group.getAttributes().getVisibilityConfig().setInitialValue("");
                                                else
                                                    group.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                            }
                                        }

                                        // The same rule is also matched against the other option
                                        // groups; a group never targets itself, and the first id
                                        // match ends the scan.
                                        for (ModifierGroup targetGroup : detailedItem.getModifierGroups()) {

                                            // Check if this is not the current parent group
                                            if (!group.getAttributes().getId().equals(targetGroup.getAttributes().getId())
                                                    && rule.getTargetId().equals(targetGroup.getAttributes().getId())) {

                                                if ((rule.getTargetIs() != null) && rule.getTargetIs().equalsIgnoreCase("selected")) {

                                                    // Get selected items
                                                    int selectedTotal = 0;
                                                    for (ModifierItem modifierItem : targetGroup.getModifierItems()) {
                                                        if (modifierItem.getAttributes().isSelected())
                                                            selectedTotal++;
                                                    }

                                                    // For example, a target group with two selected
                                                    // items gives selectedTotal 2, so this group starts
                                                    // visible; with none it starts hidden.
                                                    if (selectedTotal > 0)
                                                        group.getAttributes().getVisibilityConfig().setInitialValue("");
                                                    else
                                                        group.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // This check and everything after it also run when the response had no
                    // included array.
                    Store selectedStore = OrderCache.getInstance().getOrderStore();

                    // A selected store that is among the item's locations blocks the reorder, with
                    // a message naming the store in place of "(x)".
                    if (selectedStore != null && detailedItem.getDisabledStores().containsKey(selectedStore.getId()))
                         this.presenter.view.showMessage(OrderCache.getInstance().getTranslation("location_available").replace("(x)", selectedStore.getAttributes().getName()));
                    else if (detailedItem.getAttributes().isMustBeCustomized())
                        this.presenter.view.showAlert(category, detailedItem.getId());
                    else {
                        // Groups whose initial visibility value is "hidden" are left out, so their
                        // minimums cannot block the reorder; a group with no config counts as
                        // visible.
                        LinkedList<ModifierGroup> visibleModifierGroups = new LinkedList<>();
                        for (ModifierGroup group : detailedItem.getModifierGroups()) {

                            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();

                            if (visibilityConfig != null) {
                                if (visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                                    continue;
                            }

                            visibleModifierGroups.add(group);
                        }

                        //Are Selected Modifier Groups Satisfied
                        boolean groupRequiredNotSatisfied = false;
                        for (ModifierGroup modifierGroup : visibleModifierGroups) {

                            //  Only selected
                            int groupSelectedCount = 0;
                            for (ModifierItem item : modifierGroup.getModifierItems()) {
                                if (item.getAttributes().isSelected()) {
                                    // Quantities are summed: one selected item with quantity 2
                                    // meets a minimum of 2, while one with quantity 1 gives 1 < 2
                                    // and triggers the alert; the sizes group is not in this list,
                                    // so it is never checked here.
                                    groupSelectedCount = groupSelectedCount + item.getAttributes().getQuantity();
                                }
                            }

                            if (groupSelectedCount < modifierGroup.getAttributes().getMinimum()) {
                                groupRequiredNotSatisfied = true;
                                break;
                            }

                        }

                        // An unmet minimum sends the user to the same customization alert as
                        // mustBeCustomized.
                        if (groupRequiredNotSatisfied)
                             this.presenter.view.showAlert(category, detailedItem.getId());
                        else {
                            // Each put replaces the earlier value for the same key, so the event
                            // carries the name and quantity of the last modifier and the last
                            // ingredient visited.
                            HashMap<String, String> params = new HashMap<>();

                            params.put("Item Name", detailedItem.getAttributes().getName());
                            params.put("Item Quantity", String.valueOf(detailedItem.getAttributes().getQuantity()));

                            // Starts at the base price. Selected size, drink and fries prices are
                            // added once each, selected options in visible groups are multiplied
                            // by their quantities, the item's own modifier items are added without
                            // a selection check, and unselected ingredients add their price.
                            double itemTotal = detailedItem.getAttributes().getPrice();

                            //Track Sizes
                            for (ModifierItem modifierItem : detailedItem.getSizes().getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    params.put("Modifier Name", modifierItem.getAttributes().getName());
                                    params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                                    itemTotal += modifierItem.getAttributes().getPrice();
                                }
                            }

                            //Track Drinks
                            for (ModifierItem modifierItem : detailedItem.getDrinks().getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    params.put("Modifier Name", modifierItem.getAttributes().getName());
                                    params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                                    itemTotal += modifierItem.getAttributes().getPrice();
                                }
                            }

                            //Track Fries
                            for (ModifierItem modifierItem : detailedItem.getFries().getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    params.put("Modifier Name", modifierItem.getAttributes().getName());
                                    params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                                    itemTotal += modifierItem.getAttributes().getPrice();
                                }
                            }

                            //Track selected options of visible groups
                            for (ModifierGroup modifierGrp : detailedItem.getModifierGroups()) {
                                VisibilityConfig visibilityConfig = modifierGrp.getAttributes().getVisibilityConfig();

                                if (visibilityConfig != null) {
                                    if (visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                                        continue;
                                }

                                for (ModifierItem modifierItem : modifierGrp.getModifierItems()) {
                                    if (modifierItem.getAttributes().isSelected()) {
                                        params.put("Modifier Name", modifierItem.getAttributes().getName());
                                        params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                                        // Example: an option priced 0.5 with quantity 2 adds 1.0,
                                        // while options in hidden groups add nothing.
                                        itemTotal += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                                    }
                                }
                            }

                            // Unlike the loops above, these items are added without checking a
                            // selected flag.
                            for (ModifierItem modifierItem : detailedItem.getModifierItems()) {
                                params.put("Modifier Name", modifierItem.getAttributes().getName());
                                params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                                itemTotal += modifierItem.getAttributes().getPrice();
                            }

                            //Track Ingredient Price
                            for (Ingredient ingredient : detailedItem.getIngredients()) {
                                if (!ingredient.getAttributes().isSelected()) {
                                    params.put("Ingredient Name", ingredient.getAttributes().getName());
                                    params.put("Ingredient Quantity", String.valueOf(ingredient.getAttributes().getQuantity()));
                                    itemTotal += ingredient.getAttributes().getPrice();
                                }
                            }

                            // The per-unit total is scaled by the item quantity: a base of 5 plus
                            // a size of 1 plus that option's 1.0 gives 7, so a quantity of 2
                            // tracks 14.
                            itemTotal = itemTotal * detailedItem.getAttributes().getQuantity();

                            this.presenter.view.trackEvent("AddToCartFromFavorites", params, "Price", itemTotal);

                            detailedItem.getAttributes().setReorder(true);

                            // Read before addCartItem, so a value of 0 means this item starts a
                            // new cart and the expiry alarm is scheduled; a read taken afterwards
                            // would include the new item.
                            int cartSize = OrderCache.getInstance().getCartQuantity();

                            OrderCache.getInstance().addCartItem(detailedItem);

                            if (cartSize == 0) {
                                this.presenter.view.scheduleCartExpiryAlarm();
                            }

                            // The detail screen receives the fully rebuilt item and the
                            // presenter's detail image, and the presenter's refreshCount is called
                            // afterwards.
                            this.presenter.view.showItemDetail(detailedItem, presenter.detailImage);

                            this.presenter.refreshCount();
                        }
                    }
                }
            } else onError("");
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON, a missing "data" array or a failing typed getter ends up here and is
            // reported like an unavailable item.
            onError(e);
        }
    }

    /**
     * Returns true at the first selected item; an empty group returns false, although both callers
     * check for items first.
     */
    private static boolean hasSelectedItem(ModifierGroup group) {
        for (ModifierItem item : group.getModifierItems()) {
            if (item.getAttributes().isSelected())
                return true;
        }
        return false;
    }

}
