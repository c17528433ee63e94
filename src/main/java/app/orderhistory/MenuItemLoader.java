/*
 * Rebuilds one menu item from a previous order out of local database rows and adds it to the cart
 * held by OrderCache. run reads the row for itemId and decodes it with Gson. It then fills in
 * allergens, ingredients, sizes and modifier groups from their own tables, converted with the
 * current locale tag and sorted by display order. Next it restores the earlier choices from
 * presenter.menuItems at presenter.itemIndex, applies visibility rules and group minimums, and
 * unselects removed ingredients. Whether or not the row exists, it then advances the presenter's
 * shared itemIndex and either calls addItemsToCart for the next item or resets the index and hides
 * loading.
 */
package app.orderhistory;

import app.storage.model.ItemGroupEntry;
import app.storage.model.MenuItemEntry;
import app.storage.model.StoreEntry;
import app.storage.model.ModifierGroupEntity;
import app.storage.model.ModifierItemEntity;

import app.session.LanguageManager;
import app.session.OrderCache;

import app.util.CartUtils;

import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Loads one item per run; the list of items and the current position live on the presenter, which
 * this class reads and advances.
 */
public class MenuItemLoader implements Runnable {

    public final OrderHistoryPresenter2 presenter;
    public final AppDatabase database;
    public final String itemId;
    /**
     * Replaces the quantity stored in the item's JSON.
     */
    public final int quantity;

    public MenuItemLoader(OrderHistoryPresenter2 presenter, AppDatabase database, String itemId, int quantity) {
        this.presenter = presenter;
        this.database = database;
        this.itemId = itemId;
        this.quantity = quantity;
    }

    @Override
    public void run() {
        // A null row skips all loading but still moves the presenter on to the next item in the
        // else branch at the end.
        final StoreEntry itemEntry = database.menuItemDao().getById(itemId);

        if (itemEntry != null) {
            // The whole MenuItem is decoded from the row's address field, and the constructor's
            // quantity then overwrites the stored one.
            final MenuItem menuItem = new Gson().fromJson(itemEntry.address, MenuItem.class);
            menuItem.getAttributes().setQuantity(quantity);

            // Load Allergens
            LinkedList<Allergen> allergens = new LinkedList<>();
            // All allergens listed on the item are fetched in one query; they come back in the
            // DAO's order, hence the sort below.
            List<ItemGroupEntry> allergensEntries = database.allergenDao().getByIds(
                    menuItem.getAllergensIds().toArray(new String[menuItem.getAllergensIds().size()])
            );
            for (ItemGroupEntry allergenEntry : allergensEntries) {
                AllergenCdn allergenCdn = new Gson().fromJson(allergenEntry.modifierGroupId, AllergenCdn.class);
                allergens.add(AllergenCdn.convert(allergenCdn, LanguageManager.getInstance().getLocaleTag()));
            }
            Collections.sort(allergens, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Allergen a1 = (Allergen) o1;
                    Allergen a2 = (Allergen) o2;

                    // Ascending by display order through subtraction; for example, orders 3 and 1
                    // give 2, so the second allergen is placed first.
                    return a1.getAttributes().getDisplayOrder() - a2.getAttributes().getDisplayOrder();
                }
            });
            menuItem.setAllergens(allergens);

            // Load Ingredients
            final LinkedList<Ingredient> ingredients = new LinkedList<>();
            // Keyed by ingredient id so each converted CDN ingredient can find the item's own
            // entry; a repeated id keeps only the last entry.
            final HashMap<String, Ingredient> ingredientHashMap = new HashMap<>();
            for (Ingredient i : menuItem.getIngredientIds()) {
                ingredientHashMap.put(i.getIngredientId(), i);
            }

            String[] ingredientsIds = ingredientHashMap.keySet().toArray(
                    new String[ingredientHashMap.size()]
            );
            List<MenuItemEntry> ingredientsEntries = database.ingredientDao().getByIds(ingredientsIds);
            for (MenuItemEntry entry : ingredientsEntries) {
                IngredientCdn ingredientCdn = new Gson().fromJson(entry.imageUrl, IngredientCdn.class);

                Ingredient ingredient = IngredientCdn.convert(ingredientCdn, LanguageManager.getInstance().getLocaleTag());
                // The new ingredient takes the id of the item's own Ingredient stored under the
                // CDN object's id.
                ingredient.setId(ingredientHashMap.get(ingredientCdn.getId()).getId());
                ingredients.add(ingredient);
            }
            Collections.sort(ingredients, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Ingredient i1 = (Ingredient) o1;
                    Ingredient i2 = (Ingredient) o2;

                    return i1.getAttributes().getDisplayOrder() - i2.getAttributes().getDisplayOrder();
                }
            });
            menuItem.setIngredients(ingredients);

            // Load ModifierGroups
            ModifierGroup sizes = new ModifierGroup();
            final LinkedList<ModifierGroup> modifierGroups = new LinkedList<>();
            // The item's own groups by id, holding the modifiers and limits of the order
            final HashMap<String, ModifierGroup> groupsMap = new HashMap<>();
            // Position of each group in the item, used as its display order
            final HashMap<String, Integer> groupsDisplayOrders = new HashMap<>();
            for (ModifierGroup group : menuItem.getModifierGroupIds()) {
                groupsMap.put(group.getId(), group);
                // indexOf gives the group's position in the item's list; for example, the third
                // group gets 2, which later becomes its display order.
                groupsDisplayOrders.put(group.getId(), menuItem.getModifierGroupIds().indexOf(group));
            }
            String[] groupsIds = groupsMap.keySet().toArray(new String[groupsMap.size()]);
            List<ModifierGroupEntity> groups = database.modifierGroupDao().getByIds(groupsIds);

            for (ModifierGroupEntity entity : groups) {
                ModifierGroupCdn groupCdn = new Gson().fromJson(entity.data, ModifierGroupCdn.class);
                LinkedList<ModifierItem> groupItems = new LinkedList<>();

                ArrayList<ModifierItem> groupItemsIds = groupsMap.get(groupCdn.getId()).getModifiers();
                ArrayList<String> itemsIds = new ArrayList<>();
                // Excluded modifiers are integers, while modifier ids are strings, so they are
                // turned into strings first; for example, exclusion 42 drops the modifier with id
                // "42".
                ArrayList<Integer> excludeModifiers = groupsMap.get(groupCdn.getId()).getExcludeModifiers();
                HashSet<String> excludeModifiersSet = new HashSet<>();
                for (Integer i : excludeModifiers) {
                    excludeModifiersSet.add(String.valueOf(i));
                }
                for (ModifierItem itemId : groupItemsIds) {
                    if (!excludeModifiersSet.contains(itemId.getId())) {
                        itemsIds.add(itemId.getId());
                    }
                }

                // Only the modifiers that are not excluded are loaded, and modifiers with no
                // stored row are simply missing from the group.
                List<ModifierItemEntity> items = database.modifierItemDao().findByIds(itemsIds.toArray(new String[itemsIds.size()]));

                for (ModifierItemEntity item : items) {
                    ModifierItemCdn itemCdn = new Gson().fromJson(item.data, ModifierItemCdn.class);
                    groupItems.add(ModifierItemCdn.convert(itemCdn, LanguageManager.getInstance().getLocaleTag()));
                }
                Collections.sort(groupItems, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        ModifierItem m1 = (ModifierItem) o1;
                        ModifierItem m2 = (ModifierItem) o2;

                        return m1.getAttributes().getDisplayOrder() - m2.getAttributes().getDisplayOrder();
                    }
                });

                ModifierGroup group = ModifierGroupCdn.convert(groupCdn, LanguageManager.getInstance().getLocaleTag());
                // The converted group is matched back to the item's own group by id; when found,
                // the order's minimum, maximum and free count replace the stored values.
                ModifierGroup originalGroup = groupsMap.get(group.getId());
                if (originalGroup != null) {
                    // Copy limits from the item's own group
                    group.getAttributes().setMinimum(originalGroup.getMin());
                    group.getAttributes().setMaximum(originalGroup.getMax());
                    group.getAttributes().setFreeModifiersCount(originalGroup.getFreeModifiersCount());
                    // Copy the default modifiers without sharing the original list
                    group.setDefaultModifiers(new ArrayList<>(originalGroup.getDefaultModifiers()));
                }
                // Save display orders
                if (groupsDisplayOrders.containsKey(group.getId()) && groupsDisplayOrders.get(group.getId()) != null) {
                    // The position in the item's list replaces the stored display order; for
                    // groups A, B and C, B gets 1.
                    group.getAttributes().setDisplayOrder(groupsDisplayOrders.get(group.getId()));
                }

                group.setModifierItems(groupItems);

                // A group whose stored type equals the SIZES value becomes the sizes group and is
                // kept out of modifierGroups; if several match, the last one read wins.
                if (entity.type == ModifierGroupType.SIZES.getValue()) {
                    sizes = group;
                } else {
                    modifierGroups.add(group);
                }
            }
            menuItem.setSizes(sizes);
            Collections.sort(modifierGroups, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ModifierGroup g1 = (ModifierGroup) o1;
                    ModifierGroup g2 = (ModifierGroup) o2;

                    // Uses the display orders set from the item's list positions.
                    return g1.getAttributes().getDisplayOrder() - g2.getAttributes().getDisplayOrder();
                }
            });
            menuItem.setModifierGroups(modifierGroups);


            // Remove empty Modifiers
            LinkedList<ModifierGroup> groupsNotEmpty = new LinkedList<>();
            for (ModifierGroup group : menuItem.getModifierGroups()) {
                // Groups left with no items, after exclusions and missing rows, are dropped.
                if (group.getModifierItems().size() > 0) {
                    groupsNotEmpty.add(group);
                }
            }

            // Sort ModifierGroups
            Collections.sort(groupsNotEmpty, new ModifierGroupOrderComparator(presenter));
            menuItem.setModifierGroups(groupsNotEmpty);

            // Set selected options from previous order
            final LinkedList<ModifierItem> selectedOptions = presenter.menuItems.get(presenter.itemIndex).getModifierItems();
            final HashSet<String> selectedIds = new HashSet<>();
            for (ModifierItem option : selectedOptions) {
                selectedIds.add(option.getAttributes().getId());
            }
            int selectedSize = 0;
            // Select exactly the sizes of the previous order
            Iterator sizesIterator = CartUtils.sizeIterator(menuItem);
            while (sizesIterator.hasNext()) {
                ModifierItem size = (ModifierItem) sizesIterator.next();
                boolean selected = selectedIds.contains(size.getId());
                if (selected) {
                    selectedSize++;
                }
                size.getAttributes().setSelected(selected);
            }
            if (selectedSize == 0) {
                // If there are no Sizes selected, select default size
                if (CartUtils.sizeCount(menuItem) > 0) {
                    menuItem.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);
                }
            }

            // Runs before the visibility rules, so those rules see the restored modifiers too.
            HashMap<String, Integer> selectedCount = new HashMap<>();
            // Count selected options in each group
            for (ModifierGroup group : menuItem.getModifierGroups()) {
                int count = 0;
                for (ModifierItem item : group.getModifierItems()) {
                    if (selectedIds.contains(item.getId())) {
                        count++;
                        item.getAttributes().setSelected(true);
                        for (ModifierItem option : selectedOptions) {
                            // The quantity comes from the first previous option whose id matches,
                            // ignoring case.
                            if (option.getAttributes().getId().equalsIgnoreCase(item.getId())) {
                                item.getAttributes().setQuantity(option.getAttributes().getQuantity());
                                break;
                            }
                        }
                    }
                }
                // Holds the restored count for every group, taken before the visibility rules run;
                // the auto-fill step below reads it.
                selectedCount.put(group.getId(), count);
            }

            // Show or hide the sizes depending on the selection in the group their rule targets
            VisibilityConfig sizesVisibilityConfig = menuItem.getSizes().getAttributes().getVisibilityConfig();
            if (sizesVisibilityConfig != null){
                List<VisibilityConfigRule> rulesSizes = sizesVisibilityConfig.getRules();
                if (rulesSizes != null && rulesSizes.size() > 0){
                    // Only the first rule of the sizes group is used, and its target must be a
                    // modifier group other than the sizes group.
                    VisibilityConfigRule ruleSizes = rulesSizes.get(0);
                    if (ruleSizes.getTargetType() != null){
                        if (ruleSizes.getTargetType().equalsIgnoreCase("modifier-group")) {
                            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                                if (!menuItem.getSizes().getId().equals(modifierGroup.getId()) && ruleSizes.getTargetId().equals(modifierGroup.getId())){
                                    if (ruleSizes.getTargetIs() != null && ruleSizes.getTargetIs().equalsIgnoreCase("selected")) {
                                        int selected = 0;
                                        for (ModifierItem item : modifierGroup.getModifierItems()) {
                                            if (item.getAttributes().isSelected()) {
                                                selected++;
                                            }
                                        }
                                        // Visible only if something in the target group is selected
                                        VisibilityConfig s = menuItem.getSizes().getAttributes().getVisibilityConfig();
                                        if (selected > 0) {
                                            // An empty initial value shows the sizes and "hidden"
                                            // hides them.
                                            s.setInitialValue("");
                                        } else {
                                            s.setInitialValue("hidden");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Show or hide each modifier group depending on the selection its rule targets
            for (ModifierGroup group : menuItem.getModifierGroups()) {
                VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
                if (visibilityConfig != null){
                    List<VisibilityConfigRule> rules = visibilityConfig.getRules();
                    if (rules != null && rules.size() > 0){
                        // Only the first rule of each group is read.
                        VisibilityConfigRule rule = rules.get(0);
                        if (rule.getTargetType() != null){
                            if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                // A rule that targets the sizes group shows this group when any
                                // size is selected and hides it when none is.
                                if (!group.getId().equals(menuItem.getSizes().getId()) && rule.getTargetId().equals(menuItem.getSizes().getId())){
                                    if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        int selected = 0;
                                        Iterator targetSizes = CartUtils.sizeIterator(menuItem);
                                        while (targetSizes.hasNext()) {
                                            if (((ModifierItem) targetSizes.next()).getAttributes().isSelected()) {
                                                selected++;
                                            }
                                        }
                                        // Visible only if a size is selected
                                        VisibilityConfig s = group.getAttributes().getVisibilityConfig();
                                        if (selected > 0) {
                                            s.setInitialValue("");
                                        } else {
                                            s.setInitialValue("hidden");
                                        }
                                    }
                                }
                                for (ModifierGroup modifierGroup : menuItem.getModifierGroups()){
                                    // Only the first other group matching the rule's target is used
                                    if (!group.getId().equals(modifierGroup.getId()) && rule.getTargetId().equals(modifierGroup.getId())){
                                        if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                            int selected = 0;
                                            for (ModifierItem item : modifierGroup.getModifierItems()) {
                                                if (item.getAttributes().isSelected()) {
                                                    selected++;
                                                }
                                            }
                                            // Visible only if something in the target group is selected
                                            VisibilityConfig s = group.getAttributes().getVisibilityConfig();
                                            if (selected > 0) {
                                                s.setInitialValue("");
                                            } else {
                                                s.setInitialValue("hidden");
                                            }
                                        }
                                        break;
                                    }
                                }
                            } else if (rule.getTargetType().equalsIgnoreCase("modifier")){
                                // For a rule that targets a single modifier, this collects the ids
                                // of the first selected size and of the selected items in every
                                // other group.
                                HashSet<String> selectedModifiers = new HashSet<>();
                                Iterator sizeItems = CartUtils.sizeIterator(menuItem);
                                while (sizeItems.hasNext()) {
                                    ModifierItem item = (ModifierItem) sizeItems.next();
                                    if (item.getAttributes().isSelected()) {
                                        selectedModifiers.add(item.getId());
                                        // Only the first selected size is taken
                                        break;
                                    }
                                }

                                // Collect the selected modifiers of all other groups
                                for (ModifierGroup g : menuItem.getModifierGroups()) {
                                    if (!group.getId().equals(g.getId())) {
                                        for (ModifierItem item : g.getModifierItems()) {
                                            if (item.getAttributes().isSelected()) {
                                                selectedModifiers.add(item.getId());
                                            }
                                        }
                                    }
                                }
                                // The check inside does not depend on g, so it repeats once per
                                // other group with the same result; with no other groups, the
                                // visibility stays as it was.
                                for (ModifierGroup g : menuItem.getModifierGroups()) {
                                    if (!group.getId().equals(g.getId())) {

                                        // For example, with size S1 and topping T2 selected, a
                                        // rule that targets T2 with targetIs "selected" shows the
                                        // group, any other targetIs hides it, and a rule that
                                        // targets T9 hides it.
                                        if (rule.getTargetId() != null && selectedModifiers.contains(rule.getTargetId())) {
                                            if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                                // The targeted modifier is selected, so the group is shown
                                                VisibilityConfig s = group.getAttributes().getVisibilityConfig();
                                                s.setInitialValue("");
                                            } else {
                                                VisibilityConfig s = group.getAttributes().getVisibilityConfig();
                                                s.setInitialValue("hidden");
                                            }
                                        } else if (rule.getTargetId().isEmpty()){
                                            // An empty target leaves the group as it is
                                        } else {
                                            VisibilityConfig s = group.getAttributes().getVisibilityConfig();
                                            s.setInitialValue("hidden");
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Auto-fill modifiers if needed
            for (ModifierGroup group : menuItem.getModifierGroups()) {
                if (group.getModifierItems().size() > 0 && selectedCount.containsKey(group.getId())) {
                    // A group whose restored count is below its minimum gets its first minimum
                    // items selected, up to its item count; for example, minimum 2 with item 3
                    // restored also selects items 0 and 1, leaving three selected.
                    if (selectedCount.get(group.getId()) < group.getAttributes().getMinimum()) {
                        for (int i = 0; i < group.getAttributes().getMinimum(); i++) {
                            if (i < group.getModifierItems().size()) {
                                group.getModifierItems().get(i).getAttributes().setSelected(true);
                            }
                        }
                    }
                }
            }

            // Set removed options from previous order
            Set<String> ingredientsIdSet = new HashSet<>(presenter.menuItems.get(presenter.itemIndex).getIngredientsIds());
            for (Ingredient ingredient : menuItem.getIngredients()) {
                if (ingredientsIdSet.contains(ingredient.getId())) {
                    ingredient.getAttributes().setSelected(false);
                }
            }

            // Add Item to OrderCache
            Store store = OrderCache.getInstance().getOrderStore();
            // With no store in the cache, the item is always added; otherwise it is skipped when
            // the store id is a key of the item's disabled-stores map.
            if (store == null || !menuItem.getDisabledStores().containsKey(store.getId())) {
                menuItem.getAttributes().setReorder(true);
                // The cart quantity is read before adding, so the expiry alarm is scheduled only
                // when this item goes into an empty cart.
                int prevOrderQty = OrderCache.getInstance().getCartQuantity();
                OrderCache.getInstance().addCartItem(menuItem);
                if (prevOrderQty == 0) {
                    presenter.view.scheduleCartExpiryAlarm();
                }
            }

            // Load next item if needed
            presenter.itemIndex++;
            if (presenter.itemIndex < presenter.menuItems.size()) {
                presenter.addItemsToCart();
            } else {
                presenter.itemIndex = 0;
                presenter.view.hideLoading();
            }
        } else {
            // A missing row is skipped but still advances the chain, so the loop still reaches
            // hideLoading after the last item.
            presenter.itemIndex++;
            if (presenter.itemIndex < presenter.menuItems.size()) {
                presenter.addItemsToCart();
            } else {
                presenter.itemIndex = 0;
                presenter.view.hideLoading();
            }
        }

    }
}
