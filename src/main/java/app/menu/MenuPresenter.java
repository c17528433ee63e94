/*
 * Drives the menu screens through a MenuView. It loads categories and items from a local database
 * cache, or downloads the whole menu and stores it, and fills the popular, recent, favorite,
 * search and campaign lists from network calls before binding them into view holders. For one item
 * at a time, held in selectedItem, it rebuilds the sizes, modifier groups and ingredients from the
 * database, preselects defaults, decides which groups are hidden, keeps the running price, checks
 * minimums and hands the item to the cart. Most methods read or change selectedItem,
 * selectedCategory and the categories list, plus the OrderCache singleton, which holds the store,
 * order type, cart, favorite ids and a map from category id to item ids. The detail, pricing and
 * validation methods walk selectedItem's groups, so they depend on showSearchResult having filled
 * them. Network results arrive through ResponseCallback objects that update fields first and then
 * call the view.
 */
package app.menu;

import app.util.CartUtils;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.MvpView;
import app.menu.click.CouponClick;
import com.app.home.listeners.FavoriteAddToBagClick;
import app.menu.click.FavoriteCardClick;
import app.menu.click.FavoriteImageListener;
import app.menu.click.FavoriteToggleClick;
import com.app.home.listeners.PopularAddToBagClick;
import app.menu.click.PopularCardClick;
import app.menu.click.PopularImageListener;
import app.menu.click.PopularToggleClick;
import com.app.home.listeners.RecentAddToBagClick;
import app.menu.click.RecentCardClick;
import app.menu.click.RecentImageListener;
import app.menu.click.RecentToggleClick;
import com.app.menu.adapters.ModifierItemAdapter;
import com.app.menu.listeners.CategoryClick;
import com.app.menu.listeners.CategoryImageListener;
import com.app.menu.listeners.IngredientCheckClick;
import com.app.menu.listeners.IngredientContainerClick;
import com.app.menu.listeners.IngredientImageListener;
import com.app.menu.listeners.ModifierCheckClick;
import com.app.menu.listeners.ModifierImageListener;
import com.app.menu.listeners.ModifierItemClick;
import com.app.menu.listeners.ModifierMinusClick;
import com.app.menu.listeners.ModifierPlusClick;
import com.app.menu.listeners.SizeCheckClick;
import com.app.menu.listeners.SizeClick;
import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.CouponsService;
import app.api.request.CustomersService;
import app.api.request.JsonCallback;
import app.api.request.LocationService;
import app.api.request.MenuService;
import app.api.request.ReportsService;
import app.api.request.UtilitiesService;
import app.session.ApiConfig;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.storage.model.ItemGroupEntry;
import app.storage.model.MenuItemEntry;
import app.storage.model.StoreEntry;
import app.storage.model.SyncRecord;
import app.storage.model.ModifierGroupEntity;
import app.storage.model.ModifierItemEntity;
import app.fonts.AppFonts;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.database.AppDatabase;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.solosdk.api.models.requestbodies.AddFavoriteItemBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MenuAdapterView so the menu's adapters can ask it for counts, bind view holders and
 * report clicks. All list and selection state lives here, and the screen is reached only through
 * the MenuView held in view.
 */
public class MenuPresenter implements MenuAdapterView {

    /**
     * Filtered, display-ordered categories that the category strip binds from; bindCategory,
     * getItemCount, getCategoryAt and the item lookups read it. reloadMenu, loadMenu, showDialog
     * and saveMenuResponse rebuild it. showDialog swaps in a new list object, while the others
     * refill this one in place.
     */
    public LinkedList<MenuCategory> categories = new LinkedList<>();
    /**
     * Second copy of the filtered categories, refilled and sorted only by showDialog and handed to
     * view.showCategories there.
     */
    public LinkedList<MenuCategory> visibleCategories;
    /**
     * Items returned by the search request in showCampaignName. bindMenuItem and indexOfCategory
     * use this list when they get a null category, and showProgress empties it.
     */
    public LinkedList<MenuItem> searchResults;

    // Set while the category list is being (re)loaded
    public boolean needsReload;
    /**
     * Categories from the network request in showNoItems, with store-listed ones removed and
     * sorted. Each per-category items request is given the category's index in this list.
     */
    public LinkedList<MenuCategory> remoteCategories;
    public int pendingCategoryRequests;

    /**
     * Category the current item belongs to; it is passed to view.moveItem and view.addItem. It is
     * set by showCategoryHeader, showSearchError, showTitle, selectItem, the deep link path in
     * loadMenu and the lookups in hideKeyboard. The constructor starts it as an empty
     * MenuCategory.
     */
    public MenuCategory selectedCategory;
    /**
     * The item being viewed or customized. showSearchResult replaces it with a fresh copy from the
     * database. The modifier, pricing, validation and favorite methods all work on this object, so
     * the edits made here are what setPriceVisible adds to the cart.
     */
    public MenuItem selectedItem;
    /**
     * Image view used for the add-to-cart animation. openItemDetails stores it, and
     * setPriceVisible uses it once and then clears it, calling view.removeItem instead when it is
     * null.
     */
    public ImageView transitionImage;

    /**
     * Best sellers loaded by showRetry; bound by bindPopularItem and returned by getFavoriteItems.
     */
    public LinkedList<MenuItem> popularItems;
    /**
     * Previously ordered items loaded by resetFilters; bound by bindRecentItem and counted by
     * getFavoriteCount.
     */
    public LinkedList<MenuItem> previousItems;
    /**
     * Guest campaigns loaded and filtered by clearSelection; bound by bindCouponItem and read by
     * onCouponClick.
     */
    public List<Campaign> campaigns;
    /**
     * Customer favorites collected page by page in onCategoryToggled; bound by bindFavoriteItem
     * and counted by getPosition.
     */
    public LinkedList<Favorite> favorites;

    /**
     * Screen this presenter drives. The constructor casts the given MvpView to MenuView and
     * registers itself on it, and every result or error is reported through it.
     */
    public MenuView view;

    /**
     * Runs the view's three setup steps in a fixed order: views first, then data loading, then
     * listeners.
     */
    @Override
    public void start() {
        view.setupViews();
        view.loadData();
        view.registerListeners();
    }

    /**
     * Applies a tap on a modifier's check box to selectedItem, then recomputes the visibility
     * rules that depend on selections and refreshes the price. Single-choice groups (maximum 1)
     * act like radio buttons; other groups add or remove one item, subject to the group maximum.
     * The group passed in is used only for its limits; the state change is written to
     * selectedItem's group at groupPos.
     */
    @Override
    public void onModifierSelected(boolean selected, int groupPos, ModifierGroup group, int itemPos, ModifierItem item) {
        if (group.getAttributes().getMaximum() == 1) {
            // Single choice group: only the tapped item stays selected
            if (group.getAttributes().getMinimum() == 1) {
                // With minimum 1 and maximum 1 the group can't be emptied: even unchecking the
                // current choice is turned into selecting it, so the tapped item stays chosen.
                selected = true;
            }
            // Every item in the group is rewritten, so the previous choice is cleared in the same
            // pass. When selected is false, the whole group ends up cleared.
            for (ModifierItem modifierItem : selectedItem.getModifierGroups().get(groupPos).getModifierItems()) {
                modifierItem.getAttributes().setSelected(selected && modifierItem.getId().equals(item.getId()));
            }
        } else {
            // Multi-choice group: the quantities of the items already selected are summed with the
            // same CartUtils.nextFreeCount accumulation that the price code uses.
            ModifierGroup modifierGroup = selectedItem.getModifierGroups().get(groupPos);
            if (modifierGroup != null) {
                int totalQuantity = 0;
                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        totalQuantity = CartUtils.nextFreeCount(modifierItem, totalQuantity);
                    }
                }
                // Only new selections are capped; unchecking is not. Example: with maximum 3 and a
                // running total of 3, the limit message is shown and every item stays as it was.
                if (selected && totalQuantity >= group.getAttributes().getMaximum()) {
                    view.showMessage(OrderCache.getInstance().getTranslation("modifier_maximum_limit"));
                } else {
                    // The position is checked against the item's id, so a position that no longer
                    // matches the tapped item changes nothing.
                    ModifierItem modifierItem = modifierGroup.getModifierItems().get(itemPos);
                    if (modifierItem.getId().equals(item.getId())) {
                        modifierItem.getAttributes().setSelected(selected);
                        // A deselected item goes back to quantity 1, so selecting it again starts
                        // from one unit.
                        if (!selected) {
                            modifierItem.getAttributes().setQuantity(1);
                        }
                    }
                }
            }
        }
        // Rule for the sizes group. Only its first rule is read. If that rule targets another
        // modifier group with targetIs "selected", the sizes group becomes visible (initial value
        // "") when that group has at least one selected item, and "hidden" when it has none.
        VisibilityConfig visibilityConfig = selectedItem.getSizes().getAttributes().getVisibilityConfig();
        if (visibilityConfig != null) {
            List<VisibilityConfigRule> visibilityConfigRules = visibilityConfig.getRules();
            if (visibilityConfigRules != null && visibilityConfigRules.size() > 0) {
                VisibilityConfigRule visibilityConfigRule = visibilityConfigRules.get(0);
                if (visibilityConfigRule.getTargetType() != null && visibilityConfigRule.getTargetType().equalsIgnoreCase("modifier-group")) {
                    for (ModifierGroup group2 : selectedItem.getModifierGroups()) {
                        // Matching here uses getAttributes().getId(), and the sizes group itself
                        // is never treated as the target.
                        if (!selectedItem.getSizes().getAttributes().getId().equals(group2.getAttributes().getId())
                                && visibilityConfigRule.getTargetId().equals(group2.getAttributes().getId())) {
                            if (visibilityConfigRule.getTargetIs() != null && visibilityConfigRule.getTargetIs().equalsIgnoreCase("selected")) {
                                int totalItemsSelected = 0;
                                for (ModifierItem modifierItem : group2.getModifierItems()) {
                                    if (modifierItem.getAttributes().isSelected()) {
                                        totalItemsSelected++;
                                    }
                                }
                                VisibilityConfig config = selectedItem.getSizes().getAttributes().getVisibilityConfig();
                                if (totalItemsSelected > 0) {
                                    config.setInitialValue("");
                                } else {
                                    config.setInitialValue("hidden");
                                }
                            }
                            // Stops at the first group whose id matches the rule's target, even
                            // when targetIs is not "selected" and nothing was changed.
                            break;
                        }
                    }
                }
            }
        }

        // The same idea for every modifier group. Each group's first rule of type "modifier-group"
        // may target the sizes group, counted through CartUtils.sizeIterator, or another group,
        // counted by its selected items. An initial value of "" means visible and "hidden" means
        // collapsed.
        for (ModifierGroup group2 : selectedItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig1 = group2.getAttributes().getVisibilityConfig();
            if (visibilityConfig1 != null) {
                List<VisibilityConfigRule> visibilityConfigRules = visibilityConfig1.getRules();
                if (visibilityConfigRules != null && visibilityConfigRules.size() > 0) {
                    VisibilityConfigRule visibilityConfigRule = visibilityConfigRules.get(0);
                    if (visibilityConfigRule.getTargetType() != null && visibilityConfigRule.getTargetType().equalsIgnoreCase("modifier-group")) {
                        for (ModifierGroup group1 : selectedItem.getModifierGroups()) {
                            // This sizes check sits inside the loop over group1 but does not
                            // depend on group1, so it gives the same answer on every pass. A group
                            // that is itself the sizes group is left alone.
                            if (!group2.getAttributes().getId().equals(selectedItem.getSizes().getAttributes().getId())
                                    && visibilityConfigRule.getTargetId().equals(selectedItem.getSizes().getAttributes().getId())
                                    && visibilityConfigRule.getTargetIs() != null
                                    && visibilityConfigRule.getTargetIs().equalsIgnoreCase("selected")) {
                                Iterator<ModifierItem> sizesIterator = CartUtils.sizeIterator(selectedItem);
                                int totalItemsSelected = 0;
                                while (sizesIterator.hasNext()) {
                                    ModifierItem modifierItem = sizesIterator.next();
                                    if (modifierItem.getAttributes().isSelected()) {
                                        totalItemsSelected++;
                                    }
                                }
                                VisibilityConfig config1 = group2.getAttributes().getVisibilityConfig();
                                if (totalItemsSelected > 0) {
                                    config1.setInitialValue("");
                                } else {
                                    config1.setInitialValue("hidden");
                                }
                            }
                            // A group never targets itself. The first other group whose id matches
                            // decides, and then the inner loop ends.
                            if (!group2.getAttributes().getId().equals(group1.getAttributes().getId())) {
                                if (visibilityConfigRule.getTargetId().equals(group1.getAttributes().getId())) {
                                    if (visibilityConfigRule.getTargetIs() != null && visibilityConfigRule.getTargetIs().equalsIgnoreCase("selected")) {
                                        int totalItemsSelected = 0;
                                        for (ModifierItem modifierItem : group1.getModifierItems()) {
                                            if (modifierItem.getAttributes().isSelected()) {
                                                totalItemsSelected++;
                                            }
                                        }
                                        VisibilityConfig config2 = group2.getAttributes().getVisibilityConfig();
                                        if (totalItemsSelected > 0) {
                                            config2.setInitialValue("");
                                        } else {
                                            config2.setInitialValue("hidden");
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Refreshes the shown total and, for the group at groupPos, the free-allowance state, by
        // way of removeCategoryAt.
        removeCategoryAt(groupPos);
    }

    /**
     * Steps a modifier's quantity. Going down from 1 deselects it instead of reaching 0. Going up
     * is refused when the group's total selected quantity has reached the group maximum. The
     * per-item maximum is enforced only by the plus button state in bindModifierItem.
     */
    @Override
    public void onModifierItemChanged(boolean increase, int groupPos, ModifierGroup group, int itemPos, ModifierItem item) {
        if (!increase) {
            ModifierItem modifierItem = selectedItem.getModifierGroups().get(groupPos).getModifierItems().get(itemPos);
            if (item.getAttributes().getQuantity() == 1) { // remove modifier
                modifierItem.getAttributes().setSelected(false);
            } else { // decrease quantity
                modifierItem.getAttributes().setQuantity(item.getAttributes().getQuantity() - 1);
            }
        } else {
            ModifierGroup modifierGroup = selectedItem.getModifierGroups().get(groupPos);
            int totalQuantity = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    totalQuantity = CartUtils.nextFreeCount(modifierItem, totalQuantity);
                }
            }
            // The cap is tested on the total before the step. Example: with maximum 4, a total of
            // 4 refuses the plus, while a total of 3 allows one more step.
            if (totalQuantity >= group.getAttributes().getMaximum()) {
                view.showMessage(OrderCache.getInstance().getTranslation("modifier_maximum_limit"));
            } else {
                ModifierItem modifierItem = modifierGroup.getModifierItems().get(itemPos);
                if (modifierItem.getId().equals(item.getId())) {
                    // The new quantity is CartUtils.nextFreeCount applied to the tapped item with
                    // a base of 1, the same helper that sums group totals.
                    modifierItem.getAttributes().setQuantity(CartUtils.nextFreeCount(item, 1));
                }
            }
        }
        // Price and free state are refreshed for this group after a step in either direction.
        removeCategoryAt(groupPos);
    }

    /**
     * A null category means the list is showing search results, so positions index searchResults
     * instead of the category's items.
     */
    @Override
    public void bindMenuItem(MenuCategory category, int position, MenuItemViewHolder holder) {
        LinkedList<MenuItem> items = category == null ? searchResults : category.getMenuItems();
        holder.addItem(category, items.get(position));
    }

    @Override
    public void showCategoryHeader(MenuCategory category) {
        selectedCategory = category;
    }

    /**
     * Returns the previously ordered items list.
     */
    @Override
    public LinkedList<MenuItem> getMenuItems2() {
        return previousItems;
    }

    @Override
    public LinkedList<Favorite> getFavorites() {
        return favorites;
    }

    /**
     * Counts the search results, the list bindMenuItem uses for a null category.
     */
    @Override
    public int getModifierItemCount() {
        return searchResults.size();
    }

    /**
     * Binds one previously ordered item card. A null image, the literal text "null", an empty
     * string or a URL already pointing at the default image all fall back to the shared default
     * image. Glide caches the image on disk and center-crops it, and the listener gets the holder
     * so it can react when loading ends.
     */
    @Override
    public void bindRecentItem(int position, MenuRecentViewHolder holder) {
        MenuItem menuItem = previousItems.get(position);
        String image = menuItem.getAttributes().getImage();
        String imageUrl = image == null || image.equalsIgnoreCase("null") || image.isEmpty()
                || image.toLowerCase().contains("default-image.png")
                ? "https://cdn.menu-platform.example/system/default-image.png" : image;
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(holder.context).asDrawable();
        request.load(imageUrl);
        com.bumptech.glide.RequestBuilder builder = ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) request.skipMemoryCache(false)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform());
        builder.listener(new RecentImageListener(holder));
        builder.into(holder.image);
        holder.name.setText(menuItem.getAttributes().getName());
        holder.price.setText(AppUtilsKt.formatAmount(menuItem.getAttributes().getPrice()));
        holder.container.setOnClickListener(new RecentCardClick(holder, menuItem));
        // The favorite heart is shown only when CustomerStore has a customer.
        holder.cardFav.setVisibility(CustomerStore.instance.hasCustomer() ? View.VISIBLE : View.GONE);
        holder.showItemDetail(menuItem);
        holder.cardFav.setOnClickListener(new RecentToggleClick(holder, menuItem));
        holder.addToBag.setOnClickListener(new RecentAddToBagClick(holder, menuItem));
        String homeScreenDesign = OrderCache.getInstance().getApplication().getAttributes().getHomeScreenDesign();
        // Card style follows the app's home screen design. "option-2" keeps regular price text
        // with a 1px outline and no bottom buttons. "option-3" uses a bold price and shows the
        // add-to-bag buttons. Any other value drops the outline and the background. The design
        // string must not be null, because switching on a null String throws NullPointerException.
        switch (homeScreenDesign) {
            case "option-2":
                holder.price.setTypeface(AppFonts.instance.regularFont);
                holder.menuItemBottomButtons.setVisibility(View.GONE);
                holder.container.setStrokeWidth(1);
                break;
            case "option-3":
                holder.price.setTypeface(AppFonts.instance.boldFont);
                holder.menuItemBottomButtons.setVisibility(View.VISIBLE);
                holder.container.setStrokeWidth(1);
                break;
            default:
                holder.price.setTypeface(AppFonts.instance.regularFont);
                holder.menuItemBottomButtons.setVisibility(View.GONE);
                holder.container.setStrokeWidth(0);
                holder.container.setBackground(null);
                break;
        }
    }

    @Override
    public void updateCategoryAt(int position, MenuCategory menuCategory) {
        view.setCategoryAt(position, menuCategory);
    }

    @Override
    public LinkedList<MenuCategory> getCategories() {
        return categories;
    }

    @Override
    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    /**
     * Binds one modifier row. A selected row is neither clickable nor focusable on its container
     * and loses the ripple, so deselecting goes through the check box. An unselected row uses the
     * theme's selectableItemBackground, so a tap anywhere on it gives feedback.
     */
    @Override
    public void bindModifierItem(int groupPos, ModifierGroup group, boolean enabled, int itemPos, ModifierItemViewHolder holder) {
        ModifierItem modifierItem = group.getModifierItems().get(itemPos);
        holder.check.setChecked(modifierItem.getAttributes().isSelected());
        holder.container.setFocusable(!modifierItem.getAttributes().isSelected());
        holder.container.setClickable(!modifierItem.getAttributes().isSelected());
        if (modifierItem.getAttributes().isSelected()) {
            holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
        } else {
            TypedValue value = new TypedValue();
            holder.itemView.getContext().getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            holder.container.setBackgroundResource(value.resourceId);
        }
        holder.container.setOnClickListener(new ModifierItemClick(holder, modifierItem, groupPos, group, itemPos));
        holder.check.setOnClickListener(new ModifierCheckClick(holder, groupPos, group, itemPos, modifierItem));
        String image = modifierItem.getAttributes().getImage();
        // Same usable-image test as the cards. Without a usable image, the image view is hidden
        // instead of showing the default picture.
        if (image != null && !image.equalsIgnoreCase("null") && !image.isEmpty()
                && !image.toLowerCase().contains("default-image.png")) {
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(holder.context).asDrawable();
            request.load(image);
            com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) request.apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            builder.listener(new ModifierImageListener(holder));
            builder.into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.name.setText(modifierItem.getAttributes().getName());
        // The plus sign comes before the amount when LanguageManager reports English, and after it
        // otherwise.
        if (LanguageManager.getInstance().isEnglish()) {
            holder.price.setText("+" + AppUtilsKt.formatAmount(modifierItem.getAttributes().getPrice()));
        } else {
            holder.price.setText(AppUtilsKt.formatAmount(modifierItem.getAttributes().getPrice()) + "+");
        }
        // The price text is shown only when enabled is true.
        holder.price.setVisibility(enabled ? View.VISIBLE : View.GONE);
        holder.quantity.setText(AppUtilsKt.toArabicDigits(String.valueOf(modifierItem.getAttributes().getQuantity())));
        // The quantity stepper appears only for a selected item in a group that allows more than
        // one pick, and only when the item's own maximum is above 1. Example: group maximum 3 with
        // item maximum 1 shows no stepper.
        holder.quantityContainer.setVisibility(group.getAttributes().getMaximum() > 1
                && modifierItem.getAttributes().isSelected() && modifierItem.getAttributes().getMaximum() > 1
                ? View.VISIBLE : View.GONE);
        // At quantity 1 the minus button is inert and grey (#BEBEBE); above 1 it is active and
        // uses the app's main color.
        holder.minus.setFocusable(modifierItem.getAttributes().getQuantity() != 1);
        holder.minus.setClickable(modifierItem.getAttributes().getQuantity() != 1);
        int minusColor = modifierItem.getAttributes().getQuantity() != 1
                ? Color.parseColor(OrderCache.getInstance().getColorMain())
                : Color.parseColor("#BEBEBE");
        holder.minus.setColorFilter(minusColor, PorterDuff.Mode.SRC_IN);
        holder.minus.setOnClickListener(new ModifierMinusClick(holder, groupPos, group, itemPos, modifierItem));
        // Plus stays active while the quantity is below the item's own maximum. Example: item
        // maximum 2 at quantity 2 greys it out. The group-wide maximum is checked later, in
        // onModifierItemChanged.
        boolean canIncrease = modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum();
        holder.plus.setFocusable(canIncrease);
        holder.plus.setClickable(canIncrease);
        String plusColor = canIncrease ? OrderCache.getInstance().getColorMain() : "#BEBEBE";
        holder.plus.setColorFilter(Color.parseColor(plusColor), PorterDuff.Mode.SRC_IN);
        holder.plus.setOnClickListener(new ModifierPlusClick(holder, modifierItem, groupPos, group, itemPos));
    }

    @Override
    public int getModifierGroupCount() {
        return CartUtils.sizeCount(selectedItem);
    }

    /**
     * Returns item counts, not an index: the items in the given group, or, for null, the sum over
     * all of selectedItem's groups. Example: groups of 3 and 4 items give 7.
     */
    @Override
    public int indexOfModifierGroup(ModifierGroup group) {
        if (group != null) {
            return group.getModifierItems().size();
        } else {
            int total = 0;
            for (ModifierGroup groups : selectedItem.getModifierGroups()) {
                total += groups.getModifierItems().size();
            }
            return total;
        }
    }

    /**
     * Binds one size row from selectedItem's sizes group. The row and its check box each get their
     * own listener object.
     */
    @Override
    public void bindSize(int position, SizeViewHolder holder) {
        ModifierGroup rules = selectedItem.getSizes();
        ModifierItem size = rules.getModifierItems().get(position);
        holder.check.setChecked(size.getAttributes().isSelected());
        holder.container.setOnClickListener(new SizeClick(holder, size));
        holder.check.setOnClickListener(new SizeCheckClick(holder, size));
        holder.name.setText(size.getAttributes().getName());
    }

    /**
     * A null or empty description is made INVISIBLE rather than GONE, so the view keeps its layout
     * space.
     */
    @Override
    public void bindCouponItem(int position, MenuCouponViewHolder holder) {
        Campaign campaign = campaigns.get(position);
        holder.container.setOnClickListener(new CouponClick(holder));
        holder.name.setText(campaign.getAttributes().getName());
        if (campaign.getAttributes().getDescription() == null || campaign.getAttributes().getDescription().isEmpty()) {
            holder.desc.setVisibility(View.INVISIBLE);
        } else {
            holder.desc.setText(campaign.getAttributes().getDescription());
            holder.desc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCouponCount() {
        return campaigns.size();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getPopularCount() {
        return popularItems.size();
    }

    /**
     * Binds a best-seller card with the same image fallback, favorite visibility and design switch
     * as bindRecentItem; only the listener classes differ.
     */
    @Override
    public void bindPopularItem(int position, MenuPopularViewHolder holder) {
        MenuItem item = popularItems.get(position);
        String image = item.getAttributes().getImage();
        String imageUrl = image == null || image.equalsIgnoreCase("null") || image.isEmpty()
                || image.toLowerCase().contains("default-image.png")
                ? "https://cdn.menu-platform.example/system/default-image.png" : image;
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(holder.context).asDrawable();
        request.load(imageUrl);
        com.bumptech.glide.RequestBuilder builder = ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) request.skipMemoryCache(false)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform());
        builder.listener(new PopularImageListener(holder));
        builder.into(holder.image);
        holder.name.setText(item.getAttributes().getName());
        holder.price.setText(AppUtilsKt.formatAmount(item.getAttributes().getPrice()));
        holder.cardFav.setVisibility(CustomerStore.instance.hasCustomer() ? View.VISIBLE : View.GONE);
        holder.showItemDetail(item);
        holder.cardFav.setOnClickListener(new PopularToggleClick(holder, item));
        holder.addToBag.setOnClickListener(new PopularAddToBagClick(holder, item));
        holder.container.setOnClickListener(new PopularCardClick(holder, item));
        String homeScreenDesign = OrderCache.getInstance().getApplication().getAttributes().getHomeScreenDesign();
        switch (homeScreenDesign) {
            case "option-2":
                holder.price.setTypeface(AppFonts.instance.regularFont);
                holder.menuItemBottomButtons.setVisibility(View.GONE);
                holder.container.setStrokeWidth(1);
                break;
            case "option-3":
                holder.price.setTypeface(AppFonts.instance.boldFont);
                holder.menuItemBottomButtons.setVisibility(View.VISIBLE);
                holder.container.setStrokeWidth(1);
                break;
            default:
                holder.price.setTypeface(AppFonts.instance.regularFont);
                holder.menuItemBottomButtons.setVisibility(View.GONE);
                holder.container.setStrokeWidth(0);
                holder.container.setBackground(null);
                break;
        }
    }

    /**
     * Returns the number of modifier groups on the current item.
     */
    @Override
    public int getRecentCount() {
        return selectedItem.getModifierGroups().size();
    }

    /**
     * Returns the number of ingredients on the current item.
     */
    @Override
    public int getSelectedCategoryIndex() {
        return selectedItem.getIngredients().size();
    }

    /**
     * Saves edits to an item already in the cart at position i. First, every modifier group,
     * hidden ones included, must reach its minimum. Otherwise the message names the first group
     * that falls short and nothing is saved.
     */
    @Override
    public void selectCategory(int i) {
        for (ModifierGroup group : selectedItem.getModifierGroups()) {
            int selectedCount = 0;
            for (ModifierItem modifier : group.getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    selectedCount = CartUtils.nextFreeCount(modifier, selectedCount);
                }
            }
            if (selectedCount < group.getAttributes().getMinimum()) {
                view.showMessage(OrderCache.getInstance().getTranslationOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                        .replace("(x)", String.valueOf(group.getAttributes().getMinimum()))
                        .replace("(y)", group.getAttributes().getName()));
                return;
            }
        }

        // OrderCache.mergeCartItem returns a flag and the cart list. remove(int) drops the entry
        // at position i; when the flag is false, the edited item goes back into slot i. Example:
        // cart [A, B, C] with i = 1 gives [A, edited B, C] when the flag is false, and [A, C] when
        // it is true.
        OrderCache orderCache = OrderCache.getInstance();
        MenuItem item = selectedItem;
        Pair<Boolean, LinkedList<MenuItem>> mergeResult = orderCache.mergeCartItem(i, item);
        mergeResult.second.remove(i);

        if (!mergeResult.first) {
            mergeResult.second.add(i, item);
        }

        // The whole list is stored as JSON under the "CartMenuItems" preference key, after which
        // the view shows its loading state.
        String cart = new Gson().toJson(mergeResult.second);

        CartUtils.putString(orderCache.preferences, "CartMenuItems", cart);

        view.showLoading();
    }

    /**
     * Only sets selectedItem; its allergens, ingredients and groups are filled by
     * showSearchResult.
     */
    @Override
    public void addMenuItem(MenuItem item) {
        selectedItem = item;
    }

    /**
     * Rebuilds categories from the database with no network call and no cache-age check. Kept
     * categories are enabled and do not exclude the current store. Kept items do not exclude the
     * store and are sorted by display order. Empty categories are dropped, and the remaining
     * categories are sorted too.
     */
    @Override
    public void reloadMenu() {
        // Without a chosen store, nothing is read and needsReload stays as it was.
        if (OrderCache.getInstance().getOrderStore() == null) return;

        needsReload = true;

        AppDatabase appDatabase = AppDatabase.getInstance();

        LinkedList<MenuCategory> allItems = new LinkedList<>();

        for (SyncRecord categoryEntity : appDatabase.menuCategoryDao().getAll()) {
            // Category rows hold the category as JSON in payload, and item rows hold an item as
            // JSON in the field named address, as written by saveMenuResponse.
            MenuCategory category = new Gson().fromJson(categoryEntity.payload, MenuCategory.class);

            List<StoreEntry> itemEntities = appDatabase.menuItemDao().getByCategoryId(category.getId());
            LinkedList<MenuItem> items = new LinkedList<>();

            for (StoreEntry itemEntity : itemEntities) {
                MenuItem item = new Gson().fromJson(itemEntity.address, MenuItem.class);
                items.add(item);
            }

            category.setMenuItems(items);
            allItems.add(category);
        }

        LinkedList<MenuCategory> categoryLinkedList = new LinkedList<>();

        for (MenuCategory category : allItems) {
            // Skip disabled categories and those excluded for our store
            if (category.getEnabled() != 1 || category.getExcludedLocations().contains(OrderCache.getInstance().getOrderStore().getId()))
                continue;

            LinkedList<MenuItem> menuItemLinkedList = new LinkedList<>();

            for (MenuItem menuItem : category.getMenuItems()) {
                if (menuItem.getExcludedLocations().contains(OrderCache.getInstance().getOrderStore().getId()))
                    continue;

                menuItemLinkedList.add(menuItem);
            }

            // The comparators subtract display orders, which sorts ascending. Example: orders 3,
            // 1, 2 sort to 1, 2, 3.
            Collections.sort(menuItemLinkedList, (MenuItem item1, MenuItem item2) ->
                    (item1.getDisplayOrder() - item2.getDisplayOrder()));

            category.setMenuItems(menuItemLinkedList);
            categoryLinkedList.add(category);
        }

        LinkedList<MenuCategory> menuCategoriesLinkedList = new LinkedList<>();

        for (MenuCategory category : categoryLinkedList) {
            // Skip Empty Category
            if (category.getMenuItems().size() <= 0) continue;

            menuCategoriesLinkedList.add(category);
        }

        // The list is cleared and refilled in place, so anything holding this reference sees the
        // new content.
        categories.clear();
        categories.addAll(menuCategoriesLinkedList);

        Collections.sort(categories, (MenuCategory category1, MenuCategory category2) ->
                (category1.getDisplayOrder() - category2.getDisplayOrder()));

        // The map goes from category id to that category and the ids of its items. removeItem and
        // hideKeyboard use it to find an item's category.
        HashMap<String, Pair<MenuCategory, Set<String>>> menuCategories = new HashMap<>();

        for (MenuCategory category : categories) {
            Set<String> menuItems = new HashSet<>();
            for (MenuItem item : category.getMenuItems()) {
                menuItems.add(item.getId());
            }
            Pair<MenuCategory, Set<String>> pair = new Pair<>(category, menuItems);
            menuCategories.put(category.getId(), pair);
        }

        // The map is shared through OrderCache, so it reflects whichever load method ran last.
        OrderCache.getInstance().setMenuCategories(menuCategories);

        view.showCategories(false, categories);

        // needsReload goes back to false only when the rebuild finishes, which lets showNoItems
        // start a network load.
        needsReload = false;
    }

    /**
     * Fills categories from one of three sources. With an empty category table it downloads the
     * menu file and saves it. With a cache younger than five minutes it reads the database.
     * Otherwise it wipes the menu tables and starts over. A non-null categoryId turns the cached
     * path into a deep link that opens one item.
     */
    public void loadMenu(String categoryId, String itemId) {
        AppDatabase appDatabase = AppDatabase.getInstance();

        if (!appDatabase.menuCategoryDao().hasAny()) {
            // The folder follows ApiConfig's base URL: "staging/" when it contains "staging", else
            // "production/". The file name ends with the current menu id.
            String filename = ApiConfig.getBaseUrl().contains("staging") ? "staging/" : "production/";

            String requestUrl = "https://cdn.menu-platform.example/apps/" + filename +
                    "YOUR_APP_ID" + "-menu-" + OrderCache.getInstance().getMenuId() + ".json";

            // The call is stored on service.call before being queued, and JsonCallback passes the
            // result to the callback built here.
            UtilitiesService service = new UtilitiesService();
            ResponseCallback callback = new ResponseCallback() {
                // An error body may carry "error" as an object or as an array; the message is its
                // "detail", taken from the first element for an array. Anything else, or a body
                // that fails to parse, ends with the generic translation.
                @Override
                public void onError(Object data) {
                    AppUtilsKt.logObject(data.toString());
                    if (data instanceof JSONObject) {
                        try {
                            Object error = ((JSONObject) data).get("error");
                            String message = OrderCache.getInstance().getTranslation("an_error_occurred");
                            if (error instanceof JSONObject) {
                                JSONObject errorObject = (JSONObject) error;
                                message = errorObject.getString("detail");
                            } else if (error instanceof JSONArray) {
                                JSONObject errorObject = ((JSONArray) error).getJSONObject(0);
                                message = errorObject.getString("detail");
                            }
                            view.showError(message);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    view.showError(OrderCache.getInstance().getTranslation("sign_in_error"));
                }

                // The parsed file goes to saveMenuResponse. A parse failure calls onError with an
                // empty string, which is not a JSONObject, so the generic message is shown.
                @Override
                public void onSuccess(Object data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        saveMenuResponse(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError("");
                    }
                }
            };
            (service.call = service.utilitiesHandler.getMenuCategories(requestUrl)).enqueue(new JsonCallback(service, callback));

        } else if ((new Date().getTime() - OrderCache.getInstance().getMenuCached()) < 300000L) {

            // Reached when the time since OrderCache.getMenuCached() is under 300000 ms, which is
            // five minutes. Example: 240000 ms counts as fresh, while 360000 ms goes to the
            // refresh branch. Each stored category is first paired again with its stored items.
            ArrayList<MenuCategoryItem> savedCategories = new ArrayList<>();

            for (SyncRecord categoryEntity : appDatabase.menuCategoryDao().getAll()) {
                MenuCategory category = new Gson().fromJson(categoryEntity.payload, MenuCategory.class);

                ArrayList<MenuItem> items = new ArrayList<>();

                for (StoreEntry itemEntity : appDatabase.menuItemDao().getByCategoryId(category.getId())) {
                    items.add(new Gson().fromJson(itemEntity.address, MenuItem.class));
                }

                MenuCategoryItem categoryItem = new MenuCategoryItem();
                categoryItem.getAttributes().setMenuCategory(category);
                categoryItem.getAttributes().setMenuItems(items);

                savedCategories.add(categoryItem);
            }

            Store store = OrderCache.getInstance().getOrderStore();

            // Without a store, the exclusion lists are ignored.
            boolean hasStore = store != null;

            categories.clear();
            for (MenuCategoryItem menuCategoryItem : savedCategories) {
                MenuCategory category = menuCategoryItem.getAttributes().getMenuCategory();

                LinkedList<MenuItem> menuItemLinkedList = new LinkedList<>(menuCategoryItem.getAttributes().getMenuItems());
                category.setMenuItems(menuItemLinkedList);

                // Skip disabled, empty or excluded categories
                if (category.getEnabled() == 1 && menuCategoryItem.getAttributes().getMenuItems().size() > 0
                        && (!hasStore || !category.getExcludedLocations().contains(OrderCache.getInstance().getOrderStore().getId()))) {

                    LinkedList<MenuItem> menuItems = new LinkedList<>();

                    for (MenuItem item : menuItemLinkedList) {
                        // Skip disabled items or those disabled for our store
                        if (item.getEnabled() == 1 && (!hasStore
                                || !item.getExcludedLocations().contains(OrderCache.getInstance().getOrderStore().getId()))) {
                            menuItems.add(item);
                        }
                    }

                    // Sort by display order
                    Collections.sort(menuItems, new MenuItemDisplayOrderComparator(this));

                    category.setMenuItems(menuItems);
                    categories.add(category);
                }
            }

            // Deep link: when the category exists, showSearchResult loads itemId and opens it
            // through view.addItem; when it does not, the error says the item is no longer
            // available. Either way the method returns before sorting, publishing the id map,
            // calling showCategories or clearing needsReload.
            if (categoryId != null) {
                boolean found = false;
                for (MenuCategory category2 : categories) {
                    if (categoryId.equals(category2.getId())) {
                        found = true;
                        selectedCategory = category2;
                        break;
                    }
                }

                if (found) {
                    showSearchResult(false, itemId);
                } else {
                    view.showError(OrderCache.getInstance().getTranslation("item_no_longer_available"));
                }
                return;
            }

            // Sort categories by display order
            Collections.sort(categories, new MenuCategoryDisplayOrderComparator(this));

            HashMap<String, Pair<MenuCategory, Set<String>>> menuCategories = new HashMap<>();

            for (MenuCategory category : categories) {
                Set<String> menuItems = new HashSet<>();
                for (MenuItem item : category.getMenuItems()) {
                    menuItems.add(item.getId());
                }
                Pair<MenuCategory, Set<String>> pair = new Pair<>(category, menuItems);
                menuCategories.put(category.getId(), pair);
            }

            OrderCache.getInstance().setMenuCategories(menuCategories);

            view.showCategories(false, categories);

            // Marks the local load finished, which lets showNoItems run.
            needsReload = false;
        } else {
            // Cache expired: clear the stored menu and load it again
            appDatabase.menuCategoryDao().deleteAll();
            appDatabase.menuItemDao().deleteAll();
            appDatabase.modifierGroupDao().deleteAll();
            appDatabase.modifierItemDao().deleteAll();
            appDatabase.ingredientDao().deleteAll();
            appDatabase.allergenDao().deleteAll();
            appDatabase.storeDao().deleteAll();

            // With the tables emptied, the recursive call runs the checks again with the same
            // arguments.
            loadMenu(categoryId, itemId);
        }
    }

    /**
     * Cached-menu path that also fills visibleCategories. It reads the database only when it has
     * categories and the cache is under five minutes old. Otherwise it clears every menu table and
     * calls loadMenu with no deep link.
     */
    @Override
    public void showDialog(String categoryId, String itemId) {
        categories.clear();
        AppDatabase appDatabase = AppDatabase.getInstance();
        boolean hasStore = OrderCache.getInstance().getOrderStore() != null;
        if (appDatabase.menuCategoryDao().hasAny()
                && new Date().getTime() - OrderCache.getInstance().getMenuCached() < 300000L) {
            for (SyncRecord categoryEntity : appDatabase.menuCategoryDao().getAll()) {
                MenuCategory category = new Gson().fromJson(categoryEntity.payload, MenuCategory.class);
                if (!hasStore || !category.getExcludedLocations().contains(OrderCache.getInstance().getOrderStore().getId())) {
                    List<StoreEntry> itemEntities = appDatabase.menuItemDao().getByCategoryId(category.getId());
                    LinkedList<MenuItem> items = new LinkedList<>();
                    for (StoreEntry itemEntity : itemEntities) {
                        MenuItem item = new Gson().fromJson(itemEntity.address, MenuItem.class);
                        // Items excluded for the current store are dropped; with no store, all
                        // items are kept.
                        if (hasStore && item.getExcludedLocations().contains(OrderCache.getInstance().getOrderStore().getId())) {
                            continue;
                        }
                        items.add(item);
                    }
                    Collections.sort(items, (MenuItem item1, MenuItem item2) ->
                            (item1.getDisplayOrder() - item2.getDisplayOrder()));
                    category.setMenuItems(items);
                }
                categories.add(category);
            }

            LinkedList<MenuCategory> nonEmptyCategories = new LinkedList<>();
            for (MenuCategory category : categories) {
                if (category.getMenuItems().size() > 0) {
                    nonEmptyCategories.add(category);
                }
            }
            // categories is replaced by a new list object here, while visibleCategories is cleared
            // and refilled in place.
            categories = nonEmptyCategories;
            visibleCategories.clear();
            visibleCategories.addAll(nonEmptyCategories);
            Collections.sort(categories, (MenuCategory category1, MenuCategory category2) ->
                    (category1.getDisplayOrder() - category2.getDisplayOrder()));
            Collections.sort(visibleCategories, (MenuCategory category1, MenuCategory category2) ->
                    (category1.getDisplayOrder() - category2.getDisplayOrder()));

            HashMap<String, Pair<MenuCategory, Set<String>>> menuCategories = new HashMap<>();

            for (MenuCategory category : categories) {
                Set<String> menuItems = new HashSet<>();
                for (MenuItem item : category.getMenuItems()) {
                    menuItems.add(item.getId());
                }
                Pair<MenuCategory, Set<String>> pair = new Pair<>(category, menuItems);
                menuCategories.put(category.getId(), pair);
            }

            OrderCache.getInstance().setMenuCategories(menuCategories);

            // The view receives visibleCategories, not categories.
            view.showCategories(false, visibleCategories);

            needsReload = false;
        } else {
            appDatabase.menuCategoryDao().deleteAll();
            appDatabase.menuItemDao().deleteAll();
            appDatabase.modifierGroupDao().deleteAll();
            appDatabase.modifierItemDao().deleteAll();
            appDatabase.ingredientDao().deleteAll();
            appDatabase.allergenDao().deleteAll();
            appDatabase.storeDao().deleteAll();

            loadMenu(null, null);
        }
    }

    /**
     * Shows the first category. categories must not be empty, since LinkedList.get(0) throws on an
     * empty list.
     */
    @Override
    public void showEmptyState() {
        view.showCategory(categories.get(0));
    }

    /**
     * Points selectedCategory at a new category object with only the given id set.
     */
    @Override
    public void showSearchError(String categoryId) {
        MenuCategory category = new MenuCategory();
        category.setId(categoryId);
        selectedCategory = category;
    }

    /**
     * Loads previously ordered items. The ReportsService singleton is created on first use. On
     * success the parsed "data" array replaces previousItems and the view gets the new list.
     * Failures are only logged and leave the list as it was.
     */
    @Override
    public void resetFilters() {
        if (ReportsService.instance == null) {
            ReportsService.instance = new ReportsService();
        }

        ReportsService service = ReportsService.instance;
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // Clearing first empties the old list object for anything still holding it,
                    // before the field moves to the newly parsed list.
                    previousItems.clear();
                    previousItems = new Gson().fromJson(jsonArray.toString(), new TypeToken<LinkedList<MenuItem>>() {
                    }.getType());

                    view.showRecentItems(previousItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object data) {
                AppUtilsKt.logObject(data);
            }
        };
        service.enqueue(service.reportsHandler.previouslyOrderedItems(HeaderProvider.instance.jsonConceptHeaders()), callback);
    }

    /**
     * Loads best sellers into popularItems the same way: clear, replace with the parsed "data"
     * array, show. Errors are only logged.
     */
    @Override
    public void showRetry() {
        MenuService service = MenuService.getInstance();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONArray jsonArray = new JSONObject(data.toString()).getJSONArray("data");
                    popularItems.clear();
                    popularItems = new Gson().fromJson(jsonArray.toString(), new TypeToken<LinkedList<MenuItem>>() {
                    }.getType());
                    view.showPopularItems(popularItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object data) {
                AppUtilsKt.logObject(data);
            }
        };
        service.enqueue(service.menuHandler.bestSellers(HeaderProvider.instance.jsonConceptHeaders()), callback);
    }

    /**
     * Positions past the end of campaigns are ignored.
     */
    @Override
    public void onCouponClick(int position) {
        if (position < campaigns.size()) {
            view.showCampaign(campaigns.get(position));
        }
    }

    /**
     * Selects the size whose id matches and clears every other size. It then tells the view
     * loading has finished and refreshes the total; index -1 means no group's free state is
     * touched.
     */
    @Override
    public void showToast(String id) {
        Iterator<ModifierItem> sizesIterator = CartUtils.sizeIterator(selectedItem);
        while (sizesIterator.hasNext()) {
            ModifierItem modifier = sizesIterator.next();
            modifier.getAttributes().setSelected(modifier.getId().equals(id));
        }
        view.onLoadFinished();
        removeCategoryAt(-1);
    }

    /**
     * Returns the number of previously ordered items.
     */
    @Override
    public int getFavoriteCount() {
        return previousItems.size();
    }

    /**
     * Returns the best-seller list.
     */
    @Override
    public LinkedList<MenuItem> getFavoriteItems() {
        return popularItems;
    }

    /**
     * Steps the item's own quantity. Decreasing stops at 1: quantity 1 with add false stays 1, and
     * quantity 3 goes to 2. The view gets the new quantity, and the total, which is multiplied by
     * it, is recomputed.
     */
    @Override
    public void setRefreshing(boolean add) {
        if (!add && selectedItem.getAttributes().getQuantity() != 1) {
            selectedItem.getAttributes().setQuantity(selectedItem.getAttributes().getQuantity() - 1);
        } else if (add) {
            selectedItem.getAttributes().setQuantity(selectedItem.getAttributes().getQuantity() + 1);
        }
        view.setSelectedIndex(selectedItem.getAttributes().getQuantity());
        removeCategoryAt(-1);
    }

    /**
     * Loads all favorite pages one request at a time. Page 1 clears favorites. Each page appends
     * its entries and adds their item ids to OrderCache's favorite set, and the view is updated
     * once the last page arrives.
     */
    @Override
    public void onCategoryToggled(final boolean visible, final int page) {
        new CustomersService().fetchFavorites(CustomerStore.instance.getCustomer().getId(), String.valueOf(page), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    Pagination pagination = Pagination.parse(jsonObject);

                    if (page == 1) {
                        favorites.clear();
                    }

                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    Set<String> favoriteIds = OrderCache.getInstance().getFavorites();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Favorite favorite = Favorite.parseFavorites(jsonArray.getJSONObject(i));
                        favorites.add(favorite);
                        favoriteIds.add(favorite.getAttributes().getItemId());
                    }

                    OrderCache.getInstance().setFavorites(favoriteIds);

                    // The recursion walks the pages. Example: with totalPages 3, pages 1, 2 and 3
                    // are requested in turn, and showFavorites is called only after page 3.
                    if (page >= pagination.getTotalPages()) {
                        view.showFavorites(visible, favorites);
                    } else {
                        onCategoryToggled(visible, page + 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parsing failures go to onError, which shows whatever pages were collected so
                    // far.
                    onError(e);
                }
            }

            @Override
            public void onError(Object data) {
                AppUtilsKt.logObject(data);
                view.showFavorites(visible, favorites);
            }
        });
    }

    /**
     * Loads guest campaigns. When the response has "included", promotions are joined to campaigns
     * by promotion id. Campaigns without a promotion or its attributes are dropped, and a delivery
     * promotion is kept only for delivery orders. Without "included", no filtering happens.
     */
    @Override
    public void clearSelection() {
        new CouponsService().fetchGuestCampaigns(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());

                    campaigns.clear();
                    campaigns = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<Campaign>>() {
                    }.getType());

                    if (jsonObject.has("included")) {
                        LinkedList<Promotion> promotions = new Gson().fromJson(jsonObject.getJSONArray("included").toString(), new TypeToken<LinkedList<Promotion>>() {
                        }.getType());
                        HashMap<String, Promotion> promotionMap = new HashMap<>();

                        for (Promotion promotion : promotions) {
                            promotionMap.put(promotion.getId(), promotion);
                        }
                        for (Campaign campaign : campaigns) {
                            campaign.setPromotion(promotionMap.get(campaign.getAttributes().getPromotionId()));
                        }

                        List<Campaign> cleanedList = new ArrayList<>();

                        // Any exception while filtering, such as a null promotion type, stops the
                        // loop; the campaigns collected up to that point are kept.
                        try {
                            for (Campaign campaign : campaigns) {
                                if (campaign.getPromotion() != null &&
                                        campaign.getPromotion().getAttributes() != null) {
                                    // Example: on a non-delivery order, a campaign whose promotion
                                    // type is "delivery" is dropped, while one with any other type
                                    // stays.
                                    if (!campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery") ||
                                            OrderCache.getInstance().getOrderType() == OrderType.DELIVERY) {
                                        cleanedList.add(campaign);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        campaigns.clear();
                        campaigns.addAll(cleanedList);
                    }

                    view.showCampaigns(campaigns);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtilsKt.logObject("");
                }
            }

            @Override
            public void onError(Object data) {
                AppUtilsKt.logObject(data);
            }
        });
    }

    /**
     * Toggles the current item as a customer favorite. visible true forces the add request.
     * Otherwise the item is added when its id is not in OrderCache's favorite set, and removed
     * when it is. Both requests use the customer from CustomerStore.
     */
    @Override
    public void setEmptyVisible(boolean visible) {
        if (visible || !OrderCache.getInstance().getFavorites().contains(selectedItem.getId())) {
            CustomersService service = new CustomersService();
            String customerId = CustomerStore.instance.getCustomer().getId();
            JsonObject body = AddFavoriteItemBody.getCdn(LanguageManager.getInstance().getLocaleTag(), selectedItem);
            ResponseCallback callback = new ResponseCallback() {
                // Same error parsing as loadMenu: "detail" from the error object or from the first
                // array element, else the add-to-favorites failure text.
                @Override
                public void onError(Object data) {
                    AppUtilsKt.logObject(data);
                    if (data instanceof JSONObject) {
                        try {
                            Object error = ((JSONObject) data).get("error");
                            String message = OrderCache.getInstance().getTranslation("error_add_to_favorites");
                            if (error instanceof JSONObject) {
                                JSONObject errorObject = (JSONObject) error;
                                message = errorObject.getString("detail");
                            } else if (error instanceof JSONArray) {
                                JSONObject errorObject = ((JSONArray) error).getJSONObject(0);
                                message = errorObject.getString("detail");
                            }
                            view.showMessage(message);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    view.showMessage(OrderCache.getInstance().getTranslation("error_add_to_favorites"));
                }

                @Override
                public void onSuccess(Object data) {
                    // After success, the favorites list is reloaded from page 1 and the id set is
                    // updated locally at once. The event is then tracked and the detail screen is
                    // redrawn.
                    onCategoryToggled(true, 1);

                    Set<String> favoriteIds = OrderCache.getInstance().getFavorites();
                    favoriteIds.add(selectedItem.getId());
                    OrderCache.getInstance().setFavorites(favoriteIds);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("Item ID", selectedItem.getId());
                    map.put("Item Name", selectedItem.getAttributes().getName());

                    view.trackEvent("AddToFavorites", map, null, 0.0);
                    view.showItemDetail(selectedItem);
                    view.showMessage(OrderCache.getInstance().getTranslation("item_added_to_favorites"));
                }
            };
            service.enqueue(service.customersHandler.addCustomerFavoriteItem(HeaderProvider.instance.jsonConceptHeaders(), customerId, body), callback);
        } else {
            CustomersService service = new CustomersService();
            String customerId = CustomerStore.instance.getCustomer().getId();
            String itemId = selectedItem.getId();
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onError(Object data) {
                    AppUtilsKt.logObject(data);
                    if (data instanceof JSONObject) {
                        try {
                            Object error = ((JSONObject) data).get("error");
                            String message = OrderCache.getInstance().getTranslation("error_remove_from_favorites");
                            if (error instanceof JSONObject) {
                                JSONObject errorObject = (JSONObject) error;
                                message = errorObject.getString("detail");
                            } else if (error instanceof JSONArray) {
                                JSONObject errorObject = ((JSONArray) error).getJSONObject(0);
                                message = errorObject.getString("detail");
                            }
                            view.showMessage(message);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    view.showMessage(OrderCache.getInstance().getTranslation("error_remove_from_favorites"));
                }

                @Override
                public void onSuccess(Object data) {
                    // Removal mirrors the add path, without the analytics event.
                    onCategoryToggled(true, 1);

                    Set<String> favoriteIds = OrderCache.getInstance().getFavorites();
                    favoriteIds.remove(selectedItem.getId());
                    OrderCache.getInstance().setFavorites(favoriteIds);

                    view.showItemDetail(selectedItem);
                    view.showMessage(OrderCache.getInstance().getTranslation("item_removed_from_favorites"));
                }
            };
            service.enqueue(service.customersHandler.deleteItemFromFavorites(HeaderProvider.instance.jsonConceptHeaders(), customerId, itemId), callback);
        }
    }

    /**
     * Asks whether the chosen store is open now and sets the title to match. Without a store, the
     * title is hidden with empty text.
     */
    @Override
    public void clearItems() {
        if (OrderCache.getInstance().getOrderStore() == null) {
            view.setTitleVisible(false, "");
            return;
        }

        // The timestamp has minute precision in UTC. Locale.ENGLISH keeps the digits and
        // separators in ASCII whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        Date now = new Date();

        new LocationService().fetchIsOpen(OrderCache.getInstance().getOrderStore().getId(), sdf.format(now), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // data is cast straight to JSONObject before its "data" object is read.
                    JSONObject jsonObject = ((JSONObject) data).getJSONObject("data");
                    OrderType orderType = OrderCache.getInstance().getOrderType();
                    Store store = Store.parseStore(jsonObject);

                    // The store counts as open when the order is a delivery and the store is open
                    // for delivery, or when the store is open for pickup. Open stores get their
                    // status text from getStoreStatusText; otherwise the title is hidden with the
                    // "closed" text.
                    if ((orderType == OrderType.DELIVERY && store.getAttributes().getOpenDeliver()) ||
                            store.getAttributes().getOpenPickup()) {
                        view.setTitleVisible(true, AppUtilsKt.getStoreStatusText(store));
                    } else {
                        view.setTitleVisible(false, OrderCache.getInstance().getTranslationOrDefault("closed", "Closed"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Object data) {
                AppUtilsKt.logObject(data);
                view.setTitleVisible(false, "");
            }
        });
    }

    /**
     * For a signed-in customer with a saved address, it fetches that address again and stores the
     * result in OrderCache, showing its first line as the notice. Without a customer or saved
     * address, the delivery address text from OrderCache is shown, if there is one.
     */
    @Override
    public void hideLoading() {
        final Address address = OrderCache.getInstance().getOrderAddress();
        if (CustomerStore.instance.hasCustomer() && address != null) {
            new CustomersService().fetchAddress(CustomerStore.instance.getCustomer().getId(), address.getId(), new ResponseCallback() {
                @Override
                public void onError(Object data) {
                    AppUtilsKt.logObject(data);
                    view.showNotice(address.getAttributes().getLine1());
                }

                @Override
                public void onSuccess(Object data) {
                    Object error;
                    // A payload that is not a JSONObject, or one that fails to parse, goes to
                    // onError, which still shows the first line.
                    if (data instanceof JSONObject) {
                        try {
                            Address updatedAddress = Address.parseAddress(((JSONObject) data).getJSONObject("data"));
                            OrderCache.getInstance().setOrderAddress(updatedAddress);
                            view.showNotice(address.getAttributes().getLine1());
                            return;
                        } catch (JSONException e) {
                            error = e;
                            e.printStackTrace();
                        }
                    } else {
                        error = "";
                    }
                    onError(error);
                }
            });
        } else if (OrderCache.getInstance().getOrderDeliveryAddress() != null) {
            view.showNotice(OrderCache.getInstance().getOrderDeliveryAddress());
        }
    }

    /**
     * Refreshes the chosen store's details. On success the new store replaces the one in
     * OrderCache, the view shows it, and clearItems checks the opening status again. On failure
     * the cached store is shown. Nothing happens without a store.
     */
    @Override
    public void clearCache() {
        final Store store = OrderCache.getInstance().getOrderStore();
        if (store != null) {
            new LocationService().fetchStoreDetails(store.getId(), new ResponseCallback() {
                @Override
                public void onError(Object data) {
                    AppUtilsKt.logObject(data);
                    view.showStore(store);
                }

                @Override
                public void onSuccess(Object data) {
                    Object error;
                    if (data instanceof JSONObject) {
                        try {
                            Store updatedStore = Store.parseStore(((JSONObject) data).getJSONObject("data"));
                            OrderCache.getInstance().setOrderStore(updatedStore);
                            view.showStore(updatedStore);
                            clearItems();
                            return;
                        } catch (JSONException e) {
                            error = e;
                            e.printStackTrace();
                        }
                    } else {
                        error = "";
                    }
                    onError(error);
                }
            });
        }
    }

    /**
     * Searches the current menu for query. The results replace searchResults after each item's
     * toCdn conversion. A failed request falls back to showing the first category, which needs
     * categories to be non-empty.
     */
    @Override
    public void showCampaignName(String query) {
        MenuService service = MenuService.getInstance();
        String menuId = OrderCache.getInstance().getMenuId();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(Object data) {
                AppUtilsKt.logObject(data);
                view.showCategory(categories.get(0));
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    JSONArray jsonArray = new JSONObject(data.toString()).getJSONArray("data");
                    searchResults.clear();
                    LinkedList<MenuItem> items = new Gson().fromJson(jsonArray.toString(), new TypeToken<LinkedList<MenuItem>>() {
                    }.getType());
                    for (MenuItem item : items) {
                        item.toCdn();
                        searchResults.add(item);
                    }
                    view.showMenuItems(searchResults);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        service.enqueue(service.menuHandler.searchItems(HeaderProvider.instance.jsonConceptHeaders(), menuId, query), callback);
    }

    /**
     * Starts a network load of the category list, guarded by needsReload: it runs only when the
     * flag is false and then sets it. The constructor sets the flag, so this does nothing until
     * one of the local loads has finished.
     */
    @Override
    public void showNoItems() {
        if (!needsReload) {
            needsReload = true;
            remoteCategories.clear();
            pendingCategoryRequests = 0;
            MenuService service = MenuService.getInstance();
            String menuId = OrderCache.getInstance().getMenuId();
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        JSONArray jsonArray = new JSONObject(data.toString()).getJSONArray("data");
                        remoteCategories = new Gson().fromJson(jsonArray.toString(), new TypeToken<LinkedList<MenuCategory>>() {
                        }.getType());
                        if (OrderCache.getInstance().getOrderStore() != null) {
                            LinkedList<MenuCategory> filtered = new LinkedList<>();
                            for (MenuCategory category : remoteCategories) {
                                // Categories whose locationIds include the current store are
                                // dropped; with no store, all are kept.
                                if (!category.getLocationIds().contains(OrderCache.getInstance().getOrderStore().getId())) {
                                    filtered.add(category);
                                }
                            }
                            remoteCategories = filtered;
                        }
                        // Sorted by attributes.displayOrder, whereas the local loads use
                        // getDisplayOrder.
                        Collections.sort(remoteCategories, (MenuCategory category1, MenuCategory category2) ->
                                (category1.getAttributes().getDisplayOrder() - category2.getAttributes().getDisplayOrder()));
                        // Request the first page of items for every category
                        for (int i = 0; i < remoteCategories.size(); i++) {
                            String categoryId = remoteCategories.get(i).getId();
                            MenuService itemsService = MenuService.getInstance();
                            String itemsMenuId = OrderCache.getInstance().getMenuId();
                            // One items request per category, each for page "1" and given the
                            // category's index i in remoteCategories.
                            MenuItemsLoadCallback itemsCallback = new MenuItemsLoadCallback(MenuPresenter.this, i);
                            itemsService.enqueue(itemsService.menuHandler.getCategoryItems(HeaderProvider.instance.jsonConceptHeaders(), itemsMenuId, categoryId, "1"), itemsCallback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object data) {
                    // Errors are only logged, and needsReload stays true.
                    AppUtilsKt.logObject(data);
                }
            };
            service.enqueue(service.menuHandler.getCategories(menuId, HeaderProvider.instance.jsonConceptHeaders()), callback);
        }
    }

    /**
     * Binds a category tile. resetState runs first because RecyclerView reuses holders. A usable
     * image is fetched through a 450 by 450 fit URL from buildCdnFitImageUrl; otherwise the
     * default image is used. INVISIBLE keeps the selection indicator's space.
     */
    @Override
    public void bindCategory(int position, MenuCategoryViewHolder holder, boolean selected) {
        MenuCategory category = categories.get(position);
        holder.resetState();
        holder.container.setOnClickListener(new CategoryClick(holder, category));
        String image = category.getAttributes().getImage();
        String imageUrl = image != null && !image.equalsIgnoreCase("null") && !image.isEmpty()
                && !image.toLowerCase().contains("default-image.png") ? AppUtilsKt.buildCdnFitImageUrl(450, 450, image)
                : "https://cdn.menu-platform.example/system/default-image.png";
        com.bumptech.glide.RequestBuilder request = ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(holder.context).load(imageUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform());
        request.listener(new CategoryImageListener(holder));
        request.into(holder.image);
        holder.name.setText(category.getAttributes().getName());
        holder.indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Binds a favorite card. The favorite is converted to a MenuItem, and that item is handed to
     * the card, heart and add-to-bag listeners.
     */
    @Override
    public void bindFavoriteItem(int position, MenuFavoriteViewHolder holder) {
        Favorite favorite = favorites.get(position);
        MenuItem item = AppUtilsKt.favoriteToMenuItem(favorite);
        String imageUri = favorite.getAttributes().getImageUri();
        String imageUrl = imageUri == null || imageUri.equalsIgnoreCase("null") || imageUri.isEmpty()
                || imageUri.toLowerCase().contains("default-image.png")
                ? "https://cdn.menu-platform.example/system/default-image.png" : imageUri;
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(holder.context).asDrawable();
        request.load(imageUrl);
        com.bumptech.glide.RequestBuilder builder = ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) request.skipMemoryCache(false)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform());
        builder.listener(new FavoriteImageListener(holder));
        builder.into(holder.image);
        holder.name.setText(favorite.getAttributes().getName());
        holder.price.setText(AppUtilsKt.formatAmount(favorite.getAttributes().getPrice()));
        StringBuilder modifierNames = new StringBuilder();
        for (FavoriteModifier modifier : favorite.getAttributes().getModifiers()) {
            if (!modifier.getName().isEmpty()) {
                if (!TextUtils.isEmpty(modifierNames)) {
                    modifierNames.append(", ");
                }
                modifierNames.append(modifier.getName());
            }
        }
        holder.container.setOnClickListener(new FavoriteCardClick(holder, item));
        String homeScreenDesign = OrderCache.getInstance().getApplication().getAttributes().getHomeScreenDesign();
        // Same design switch as bindRecentItem, with the same requirement that the design string
        // is not null.
        switch (homeScreenDesign) {
            case "option-2":
                holder.price.setTypeface(AppFonts.instance.regularFont);
                holder.menuItemBottomButtons.setVisibility(View.GONE);
                holder.container.setStrokeWidth(1);
                break;
            case "option-3":
                holder.price.setTypeface(AppFonts.instance.boldFont);
                holder.menuItemBottomButtons.setVisibility(View.VISIBLE);
                holder.container.setStrokeWidth(1);
                break;
            default:
                holder.price.setTypeface(AppFonts.instance.regularFont);
                holder.menuItemBottomButtons.setVisibility(View.GONE);
                holder.container.setStrokeWidth(0);
                holder.container.setBackground(null);
                break;
        }
        holder.showItemDetail(item);
        holder.cardFav.setOnClickListener(new FavoriteToggleClick(holder, item));
        holder.addToBag.setOnClickListener(new FavoriteAddToBagClick(holder, item));
    }

    /**
     * Finds which category contains the item in OrderCache's id map and asks the view to confirm
     * with that category id. With several matches, the last key in HashMap iteration order wins;
     * with none, nothing is shown.
     */
    @Override
    public void removeMenuItem(MenuItem itemModel) {
        String key = "";
        for (String menuCategory : OrderCache.getInstance().getMenuCategories().keySet()) {
            if (OrderCache.getInstance().getMenuCategories().get(menuCategory) != null &&
                    OrderCache.getInstance().getMenuCategories().get(menuCategory).second.contains(itemModel.getId())) {
                key = menuCategory;
            }
        }
        if (!key.isEmpty()) {
            view.showConfirm(key, itemModel.getId());
        }
    }

    /**
     * Returns the number of favorites.
     */
    @Override
    public int getPosition() {
        return favorites.size();
    }

    @Override
    public MenuCategory getCategoryAt(int position) {
        return categories.get(position);
    }

    /**
     * Returns item counts again: the category's items or, for null, the search results.
     */
    @Override
    public int indexOfCategory(MenuCategory category) {
        return category != null ? category.getMenuItems().size() : searchResults.size();
    }

    /**
     * Stores the tapped image for the add-to-cart animation, then opens or adds the item through
     * hideKeyboard.
     */
    @Override
    public void openItemDetails(ImageView image) {
        transitionImage = image;
        hideKeyboard();
    }

    /**
     * Decides what a tap on an item does. If selectedCategory is null, it is first looked up in
     * the OrderCache id map. Items that must be customized open in detail through view.moveItem,
     * with a scan of categories as a second lookup. Other items go to showSearchResult with
     * fromShortcut true, which adds them straight to the cart when their preselected defaults meet
     * every minimum.
     */
    @Override
    public void hideKeyboard() {
        if (selectedCategory == null) {
            for (String key : OrderCache.getInstance().getMenuCategories().keySet()) {
                if (OrderCache.getInstance().getMenuCategories().get(key) != null
                        && OrderCache.getInstance().getMenuCategories().get(key).second.contains(selectedItem.getId())) {
                    selectedCategory = OrderCache.getInstance().getMenuCategories().get(key).first;
                }
            }
        }
        if (selectedItem.isMustBeCustomized()) {
            if (selectedCategory == null) {
                for (MenuCategory category : categories) {
                    for (MenuItem item : category.getMenuItems()) {
                        if (item.getId().equals(selectedItem.getId())) {
                            selectedCategory = category;
                            break;
                        }
                    }
                    if (selectedCategory != null) {
                        break;
                    }
                }
            }
            view.moveItem(selectedCategory, selectedItem);
        } else {
            showSearchResult(true, selectedItem.getId());
        }
    }

    /**
     * Loads itemId fully from the database on a new single-thread executor and stores it in
     * selectedItem. It adds allergens, ingredients, sizes and modifier groups converted for the
     * current locale, preselects defaults and applies the visibility rules. The view is then
     * called from that worker thread. fromShortcut true tries to add the item to the cart at once;
     * false opens it through view.addItem.
     */
    @Override
    public void showSearchResult(final boolean fromShortcut, final String itemId) {
        Executor executor = Executors.newSingleThreadExecutor();
        final AppDatabase appDatabase = AppDatabase.getInstance();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The item row keeps the item's JSON in address.
                StoreEntry itemEntity = appDatabase.menuItemDao().getById(itemId);
                selectedItem = new Gson().fromJson(itemEntity.address, MenuItem.class);

                // Allergens
                LinkedList<Allergen> allergens = new LinkedList<>();
                String[] allergenIds = selectedItem.getAllergensIds().toArray(new String[selectedItem.getAllergensIds().size()]);
                for (ItemGroupEntry allergenEntity : appDatabase.allergenDao().getByIds(allergenIds)) {
                    // Allergen rows store their JSON in modifierGroupId, as written by
                    // saveMenuResponse. The results are sorted by display order.
                    allergens.add(AllergenCdn.convert(new Gson().fromJson(allergenEntity.modifierGroupId, AllergenCdn.class),
                            LanguageManager.getInstance().getLocaleTag()));
                }
                Collections.sort(allergens, (Allergen allergen1, Allergen allergen2) ->
                        (allergen1.getAttributes().getDisplayOrder() - allergen2.getAttributes().getDisplayOrder()));
                selectedItem.setAllergens(allergens);

                // Ingredients
                LinkedList<Ingredient> ingredients = new LinkedList<>();
                // The item links its ingredients by ingredientId. The map lets each stored
                // ingredient be matched back to its link.
                HashMap<String, Ingredient> ingredientMap = new HashMap<>();
                for (Ingredient ingredient : selectedItem.getIngredientIds()) {
                    ingredientMap.put(ingredient.getIngredientId(), ingredient);
                }
                String[] ingredientIds = ingredientMap.keySet().toArray(new String[ingredientMap.size()]);
                for (MenuItemEntry ingredientEntity : appDatabase.ingredientDao().getByIds(ingredientIds)) {
                    // Ingredient rows store their JSON in imageUrl.
                    IngredientCdn cdn = new Gson().fromJson(ingredientEntity.imageUrl, IngredientCdn.class);
                    Ingredient ingredient = IngredientCdn.convert(cdn, LanguageManager.getInstance().getLocaleTag());
                    // The converted ingredient's id is replaced by the id of the item-level link,
                    // looked up by the stored ingredient id.
                    ingredient.setId(ingredientMap.get(cdn.getId()).getId());
                    ingredients.add(ingredient);
                }
                Collections.sort(ingredients, (Ingredient ingredient1, Ingredient ingredient2) ->
                        (ingredient1.getAttributes().getDisplayOrder() - ingredient2.getAttributes().getDisplayOrder()));
                selectedItem.setIngredients(ingredients);

                // Modifier groups and sizes
                ModifierGroup sizes = new ModifierGroup();
                LinkedList<ModifierGroup> modifierGroups = new LinkedList<>();
                HashMap<String, ModifierGroup> groupMap = new HashMap<>();
                new HashMap<>();
                // groupMap holds the item's own group links. They carry the min, max, display
                // order, free count, default modifiers and excluded modifiers that override the
                // stored group.
                for (ModifierGroup group : selectedItem.getModifierGroupIds()) {
                    groupMap.put(group.getId(), group);
                }
                String[] groupIds = groupMap.keySet().toArray(new String[groupMap.size()]);
                for (ModifierGroupEntity groupEntity : appDatabase.modifierGroupDao().getByIds(groupIds)) {
                    ModifierGroupCdn cdn = new Gson().fromJson(groupEntity.data, ModifierGroupCdn.class);
                    LinkedList<ModifierItem> modifierItems = new LinkedList<>();
                    ArrayList<ModifierItem> modifiers = groupMap.get(cdn.getId()).getModifiers();
                    ArrayList<String> modifierIds = new ArrayList<>();
                    // Exclusions come as integers and are turned into strings to match modifier
                    // ids.
                    ArrayList<Integer> excludeModifiers = groupMap.get(cdn.getId()).getExcludeModifiers();
                    HashSet<String> excludedIds = new HashSet<>();
                    for (Integer excludedId : excludeModifiers) {
                        excludedIds.add(String.valueOf(excludedId));
                    }
                    Store store = OrderCache.getInstance().getOrderStore();

                    // Collect the ids of the modifiers excluded for the current store
                    ModifierGroup sourceGroup = (new ModifierGroup[]{groupMap.get(cdn.getId())})[0];
                    Objects.requireNonNull(sourceGroup, "The item is null");
                    // Runs synchronously via blockingGet on this worker thread.
                    // StoreModifierFilter maps the group to a list of modifiers, and their ids
                    // join the exclusion set.
                    List ids = (List) io.reactivex.Observable.just(sourceGroup).map(new StoreModifierFilter(store))
                            .flatMap(list -> io.reactivex.Observable.fromIterable((List<ModifierItem>) list))
                            .map(item -> ((ModifierItem) item).getId()).toList().blockingGet();
                    excludedIds.addAll(ids);

                    // A modifier's position in the item's own list becomes its display order,
                    // overriding the stored value. Example: list [A, B, C] with B excluded gives A
                    // 0 and C 2, because indexOf searches the full list.
                    HashMap<String, Integer> displayOrders = new HashMap<>();
                    for (ModifierItem item : modifiers) {
                        if (!excludedIds.contains(item.getId())) {
                            modifierIds.add(item.getId());
                            displayOrders.put(item.getId(), modifiers.indexOf(item));
                        }
                    }
                    String[] modifierIdArray = modifierIds.toArray(new String[modifierIds.size()]);
                    for (ModifierItemEntity modifierEntity : appDatabase.modifierItemDao().findByIds(modifierIdArray)) {
                        ModifierItem item = ModifierItemCdn.convert(new Gson().fromJson(modifierEntity.data, ModifierItemCdn.class),
                                LanguageManager.getInstance().getLocaleTag());
                        if (displayOrders.containsKey(item.getId()) && displayOrders.get(item.getId()) != null) {
                            item.getAttributes().setDisplayOrder(displayOrders.get(item.getId()));
                        }
                        // Skip modifiers excluded for the current store
                        if (!(store != null && ((Boolean) io.reactivex.Observable.fromIterable(item.getAttributes().getExcludedLocations())
                                .any(new IntegerStoreIdMatcher(store)).blockingGet()).booleanValue())) {
                            modifierItems.add(item);
                        }
                    }
                    Collections.sort(modifierItems, (ModifierItem item1, ModifierItem item2) ->
                            (item1.getAttributes().getDisplayOrder() - item2.getAttributes().getDisplayOrder()));
                    ModifierGroup convertedGroup = ModifierGroupCdn.convert(cdn, LanguageManager.getInstance().getLocaleTag());
                    ModifierGroup originalGroup = groupMap.get(convertedGroup.getId());
                    // The item's link values override the stored group's minimum, maximum, display
                    // order, free count and defaults.
                    if (originalGroup != null) {
                        convertedGroup.getAttributes().setMinimum(originalGroup.getMin());
                        convertedGroup.getAttributes().setMaximum(originalGroup.getMax());
                        convertedGroup.getAttributes().setDisplayOrder(originalGroup.getDisplayOrder());
                        convertedGroup.getAttributes().setFreeModifiersCount(originalGroup.getFreeModifiersCount());
                        convertedGroup.setDefaultModifiers(new ArrayList<>(originalGroup.getDefaultModifiers()));
                    }
                    convertedGroup.setModifierItems(modifierItems);
                    // A group saved with the SIZES type becomes selectedItem's sizes; if there are
                    // several, the last one read wins. Every other group joins modifierGroups.
                    if (groupEntity.type == ModifierGroupType.SIZES.getValue()) {
                        sizes = convertedGroup;
                    } else {
                        modifierGroups.add(convertedGroup);
                    }
                }
                // Without a sizes group this is the empty ModifierGroup created above, so later
                // sizes lookups still have an object to read.
                selectedItem.setSizes(sizes);
                Collections.sort(modifierGroups, (ModifierGroup group1, ModifierGroup group2) ->
                        (group1.getAttributes().getDisplayOrder() - group2.getAttributes().getDisplayOrder()));
                selectedItem.setModifierGroups(modifierGroups);

                // Drop empty groups and preselect defaults
                LinkedList<ModifierGroup> nonEmptyGroups = new LinkedList<>();
                for (ModifierGroup group : selectedItem.getModifierGroups()) {
                    if (group.getModifierItems().size() > 0) {
                        nonEmptyGroups.add(group);
                    }
                }
                // When the item has sizes, the first size in display order starts selected.
                if (CartUtils.sizeCount(selectedItem) > 0) {
                    selectedItem.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);
                }
                selectedItem.setModifierGroups(nonEmptyGroups);
                // Defaults apply only to non-empty groups with a minimum above 0. Listed defaults
                // are selected in display order, up to the group maximum. Example: maximum 2 with
                // defaults A, B, C selects A and B. Without defaults, a minimum of 1 selects the
                // first item, and a larger minimum preselects nothing.
                for (ModifierGroup group : selectedItem.getModifierGroups()) {
                    Set<String> defaultModifiers = group.getDefaultModifiers();
                    if (group.getModifierItems().size() > 0 && group.getAttributes().getMinimum() > 0) {
                        if (defaultModifiers.size() > 0) {
                            int selectedCount = 0;
                            for (int i = 0; i < group.getModifierItems().size(); i++) {
                                ModifierItem item = group.getModifierItems().get(i);
                                if (selectedCount < group.getAttributes().getMaximum() && defaultModifiers.contains(item.getId())) {
                                    group.getModifierItems().get(i).getAttributes().setSelected(true);
                                    selectedCount++;
                                }
                            }
                            continue;
                        }
                        if (group.getAttributes().getMinimum() == 1) {
                            group.getModifierItems().get(0).getAttributes().setSelected(true);
                        }
                    }
                }

                // Visibility of the sizes group
                VisibilityConfig visibilityConfig = selectedItem.getSizes().getAttributes().getVisibilityConfig();
                if (visibilityConfig != null) {
                    List<VisibilityConfigRule> rules = visibilityConfig.getRules();
                    if (rules != null && rules.size() > 0) {
                        VisibilityConfigRule rule = rules.get(0);
                        if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                            for (ModifierGroup group : selectedItem.getModifierGroups()) {
                                // The sizes group is shown when the targeted group has a selected
                                // item and hidden otherwise; only the first rule is read.
                                if (!selectedItem.getSizes().getId().equals(group.getId())
                                        && rule.getTargetId().equals(group.getId()) && rule.getTargetIs() != null
                                        && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    int selectedCount = 0;
                                    for (ModifierItem item : group.getModifierItems()) {
                                        if (item.getAttributes().isSelected()) {
                                            selectedCount++;
                                        }
                                    }
                                    VisibilityConfig sizesConfig = selectedItem.getSizes().getAttributes().getVisibilityConfig();
                                    if (selectedCount > 0) {
                                        sizesConfig.setInitialValue("");
                                    } else {
                                        sizesConfig.setInitialValue("hidden");
                                    }
                                }
                            }
                        }
                    }
                }

                // Visibility of the other modifier groups
                for (ModifierGroup group1 : selectedItem.getModifierGroups()) {
                    VisibilityConfig groupConfig = group1.getAttributes().getVisibilityConfig();
                    if (groupConfig != null) {
                        List<VisibilityConfigRule> rules = groupConfig.getRules();
                        if (rules != null && rules.size() > 0) {
                            VisibilityConfigRule rule = rules.get(0);
                            if (rule.getTargetType() != null) {
                                if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                    // Rule aimed at the sizes group: this group is visible when
                                    // any size is selected.
                                    if (!group1.getId().equals(selectedItem.getSizes().getId())
                                            && rule.getTargetId().equals(selectedItem.getSizes().getId())
                                            && rule.getTargetIs() != null
                                            && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        Iterator<ModifierItem> sizesIterator = CartUtils.sizeIterator(selectedItem);
                                        int selectedCount = 0;
                                        while (sizesIterator.hasNext()) {
                                            if (sizesIterator.next().getAttributes().isSelected()) {
                                                selectedCount++;
                                            }
                                        }
                                        VisibilityConfig config = group1.getAttributes().getVisibilityConfig();
                                        if (selectedCount > 0) {
                                            config.setInitialValue("");
                                        } else {
                                            config.setInitialValue("hidden");
                                        }
                                    }
                                    // Rule aimed at another group: the first group with the target
                                    // id decides, and a target group with nothing selected hides
                                    // this one.
                                    for (ModifierGroup group2 : selectedItem.getModifierGroups()) {
                                        if (!group1.getId().equals(group2.getId())
                                                && rule.getTargetId().equals(group2.getId())) {
                                            if (rule.getTargetIs() != null
                                                    && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                                int selectedCount = 0;
                                                for (ModifierItem item : group2.getModifierItems()) {
                                                    if (item.getAttributes().isSelected()) {
                                                        selectedCount++;
                                                    }
                                                }
                                                VisibilityConfig config = group1.getAttributes().getVisibilityConfig();
                                                if (selectedCount > 0) {
                                                    config.setInitialValue("");
                                                    break;
                                                }
                                                config.setInitialValue("hidden");
                                            }
                                            break;
                                        }
                                    }
                                    // A "modifier-group" rule skips the "modifier" check below.
                                    continue;
                                }
                                // Rule aimed at one modifier. It gathers the id of the first
                                // selected size and of every selected item in the other groups.
                                // The group is shown when the target id is among them and targetIs
                                // is "selected", left unchanged when the target id is empty, and
                                // hidden otherwise.
                                if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                                    HashSet<String> selectedIds = new HashSet<>();
                                    Iterator<ModifierItem> sizesIterator = CartUtils.sizeIterator(selectedItem);
                                    while (sizesIterator.hasNext()) {
                                        ModifierItem item = sizesIterator.next();
                                        if (item.getAttributes().isSelected()) {
                                            selectedIds.add(item.getId());
                                            break;
                                        }
                                    }
                                    for (ModifierGroup group2 : selectedItem.getModifierGroups()) {
                                        if (!group1.getId().equals(group2.getId())) {
                                            for (ModifierItem item : group2.getModifierItems()) {
                                                if (item.getAttributes().isSelected()) {
                                                    selectedIds.add(item.getId());
                                                }
                                            }
                                        }
                                    }
                                    // The decision repeats once per other group with the same
                                    // outcome. When this is the only group, the loop body never
                                    // runs and the stored initial value stays.
                                    for (ModifierGroup group2 : selectedItem.getModifierGroups()) {
                                        if (!group1.getId().equals(group2.getId())) {
                                            if (rule.getTargetId() != null && selectedIds.contains(rule.getTargetId())) {
                                                if (rule.getTargetIs() != null
                                                        && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                                    group1.getAttributes().getVisibilityConfig().setInitialValue("");
                                                    continue;
                                                }
                                            } else if (rule.getTargetId().isEmpty()) {
                                                continue;
                                            }
                                            group1.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Shortcut path: only groups that are not hidden need to meet their minimums. When
                // all do, setPriceVisible adds the item to the cart. Otherwise the message names
                // the first group that falls short, and the item opens in detail so the choice can
                // be finished.
                if (fromShortcut) {
                    LinkedList<ModifierGroup> visibleGroups = new LinkedList<>();
                    for (ModifierGroup group : selectedItem.getModifierGroups()) {
                        VisibilityConfig config = group.getAttributes().getVisibilityConfig();
                        if (config != null && config.getInitialValue().equalsIgnoreCase("hidden")) {
                            continue;
                        }
                        visibleGroups.add(group);
                    }
                    boolean minimumMissing = false;
                    for (ModifierGroup group : visibleGroups) {
                        int selectedCount = 0;
                        for (ModifierItem item : group.getModifierItems()) {
                            if (item.getAttributes().isSelected()) {
                                selectedCount = CartUtils.nextFreeCount(item, selectedCount);
                            }
                        }
                        if (selectedCount < group.getAttributes().getMinimum()) {
                            view.showMessage(OrderCache.getInstance()
                                    .getTranslationOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                                    .replace("(x)", String.valueOf(group.getAttributes().getMinimum()))
                                    .replace("(y)", group.getAttributes().getName()));
                            minimumMissing = true;
                            break;
                        }
                    }
                    if (!minimumMissing) {
                        setPriceVisible(false, false);
                        return;
                    }
                    view.moveItem(selectedCategory, selectedItem);
                    return;
                }
                // Normal path: the view opens the loaded item in its category.
                view.addItem(selectedCategory, selectedItem);
            }
        });
    }

    /**
     * Selects the category whose id matches, ignoring case, and tells the view its index. An
     * unknown id changes nothing.
     */
    @Override
    public void showTitle(String categoryId) {
        for (MenuCategory category : categories) {
            if (category.getId().equalsIgnoreCase(categoryId)) {
                selectedCategory = category;
                view.setCategoryAt(categories.indexOf(category), category);
                break;
            }
        }
    }

    /**
     * Binds one modifier group header and a new ModifierItemAdapter for its items. free is true
     * when the group has no free allowance or when enabled is set, and it is handed to the
     * adapter.
     */
    @Override
    public void bindModifierGroup(int position, ModifierGroupViewHolder holder, boolean enabled) {
        ModifierGroup modifierGroup = selectedItem.getModifierGroups().get(position);
        boolean free = selectedItem.getModifierGroups().get(position).getAttributes().getFreeModifiersCount() == 0 || enabled;
        boolean visible;
        VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
        // A group whose visibility initial value is "hidden" collapses its name and list, and its
        // labels are hidden below.
        if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
            holder.name.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.GONE);
            visible = false;
        } else {
            holder.name.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            visible = true;
        }
        holder.name.setText(modifierGroup.getAttributes().getName());
        if (visible) {
            int minimum = modifierGroup.getAttributes().getMinimum();
            int maximum = modifierGroup.getAttributes().getMaximum();
            // With a minimum, the header shows a selected-over-maximum counter, using a slash in
            // English and a backslash otherwise. It adds the "Select at least" hint when the
            // maximum exceeds the minimum, or the "Select" hint when they are equal. Example:
            // minimum 1, maximum 3 and two selected give a counter of 2 over 3 and the at-least
            // hint with 1.
            if (minimum > 0) {
                String selectedCount = AppUtilsKt.toArabicDigits(String.valueOf(holder.presenter.getSelectedQuantity(modifierGroup)));
                String format = LanguageManager.getInstance().isEnglish() ? "(x)/(y)" : "(x)\\(y)";
                holder.minimumMaximum.setText(format.replace("(x)", selectedCount)
                        .replace("(y)", AppUtilsKt.toArabicDigits(String.valueOf(maximum))));
                holder.minimumMaximum.setVisibility(View.VISIBLE);
                if (maximum > minimum) {
                    holder.select.setText(OrderCache.getInstance().getTranslationOrDefault("select_atleast", "(Select at least (x))")
                            .replace("(x)", AppUtilsKt.toArabicDigits(String.valueOf(minimum))));
                    holder.select.setVisibility(View.VISIBLE);
                } else if (maximum != minimum) {
                    holder.select.setVisibility(View.INVISIBLE);
                } else {
                    holder.select.setText(OrderCache.getInstance().getTranslationOrDefault("select_x", "(Select (x))")
                            .replace("(x)", AppUtilsKt.toArabicDigits(String.valueOf(maximum))));
                    holder.select.setVisibility(View.VISIBLE);
                }
            } else if (minimum != 0) {
                holder.select.setVisibility(View.INVISIBLE);
            } else {
                // Optional group: there is no counter, and the "Select up to" hint shows the
                // maximum when it is above 0. Example: minimum 0 and maximum 2 give the up-to hint
                // with 2.
                holder.minimumMaximum.setVisibility(View.GONE);
                if (maximum <= 0) {
                    holder.select.setVisibility(View.INVISIBLE);
                } else {
                    holder.select.setText(OrderCache.getInstance().getTranslationOrDefault("select_up_to_x", "(Select up to (x))")
                            .replace("(x)", AppUtilsKt.toArabicDigits(String.valueOf(maximum))));
                    holder.select.setVisibility(View.VISIBLE);
                }
            }
            if (modifierGroup.getAttributes().getFreeModifiersCount() > 0) {
                holder.free.setText(OrderCache.getInstance().getTranslationOrDefault("select_modifiers_for_free", "Select (x) modifiers for free")
                        .replace("(x)", AppUtilsKt.toArabicDigits(String.valueOf(modifierGroup.getAttributes().getFreeModifiersCount()))));
                holder.free.setVisibility(View.VISIBLE);
            } else {
                holder.free.setVisibility(View.GONE);
            }
        } else {
            holder.minimumMaximum.setVisibility(View.GONE);
            holder.select.setVisibility(View.INVISIBLE);
            holder.free.setVisibility(View.GONE);
        }
        // A new layout manager and adapter are built on every bind, so the item rows follow the
        // group passed here.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.context));
        ModifierItemAdapter adapter = new ModifierItemAdapter(holder.context, holder.presenter, position, modifierGroup, free);
        adapter.listener = holder.modifierItemListener;
        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * Recomputes the current item's total price and shows it. index names the modifier group whose
     * free-allowance state is pushed to the view, and -1 updates none. Sizes replace the base
     * price: if the item has sizes, the total starts at 0 and adds the first selected size through
     * CartUtils.addSelectedPrice. The first selected entry from each of the two other CartUtils
     * iterators is added the same way.
     */
    @Override
    public void removeCategoryAt(int index) {
        double totalPrice = selectedItem.getPrice();
        if (CartUtils.sizeCount(selectedItem) > 0) {
            totalPrice = 0;
            Iterator<ModifierItem> sizesIterator = CartUtils.sizeIterator(selectedItem);
            while (sizesIterator.hasNext()) {
                ModifierItem modifierItem = sizesIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    totalPrice = CartUtils.addSelectedPrice(modifierItem, totalPrice);
                    break;
                }
            }
        }
        Iterator<ModifierItem> addonIterator = CartUtils.drinksIterator(selectedItem);
        while (addonIterator.hasNext()) {
            ModifierItem modifierItem = addonIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                totalPrice = CartUtils.addSelectedPrice(modifierItem, totalPrice);
                break;
            }
        }
        Iterator<ModifierItem> extraIterator = CartUtils.friesIterator(selectedItem);
        while (extraIterator.hasNext()) {
            ModifierItem modifierItem = extraIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                totalPrice = CartUtils.addSelectedPrice(modifierItem, totalPrice);
                break;
            }
        }
        // Hidden groups add nothing, and groups without an allowance report enabled. In a group
        // with a free allowance, a selected item stays free while the running count from
        // CartUtils.nextFreeCount is below it. The item that reaches or passes the allowance is
        // charged only for the units over it, and later items pay price times quantity.
        for (ModifierGroup modifierGroup : selectedItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                continue;

            int totalQuantity = 0;
            if (modifierGroup.getAttributes().getFreeModifiersCount() == 0) {
                if (index >= 0 && index == selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                    view.setItemEnabled(true, index);
                }
            }
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && totalQuantity < modifierGroup.getAttributes().getFreeModifiersCount()) {
                        int totalQuantity2 = CartUtils.nextFreeCount(modifierItem, totalQuantity);
                        // Example with an allowance of 2: a running count of 1 keeps the item free
                        // and reports the group disabled. A count of exactly 2 charges 0 units and
                        // reports it enabled, and a count of 3 charges one unit.
                        if (totalQuantity2 < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            if (modifierGroup.getAttributes().getFreeModifiersCount() > 0) {
                                if (index >= 0 && index == selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                                    view.setItemEnabled(false, index);
                                }
                            }
                            totalQuantity = CartUtils.nextFreeCount(modifierItem, totalQuantity);
                        } else {
                            if (modifierGroup.getAttributes().getFreeModifiersCount() > 0) {
                                if (index >= 0 && index == selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                                    view.setItemEnabled(true, index);
                                }
                            }
                            totalQuantity = modifierGroup.getAttributes().getFreeModifiersCount();
                            totalPrice += modifierItem.getAttributes().getPrice() * (totalQuantity2 - modifierGroup.getAttributes().getFreeModifiersCount());
                        }
                    } else {
                        totalPrice += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                    }
                }
            }
            // A group with an allowance but no selected items reports disabled.
            if (totalQuantity == 0) {
                if (modifierGroup.getAttributes().getFreeModifiersCount() > 0) {
                    if (index >= 0 && index == selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                        view.setItemEnabled(false, index);
                    }
                }
            }
        }
        for (Ingredient ingredient : selectedItem.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                totalPrice += ingredient.getAttributes().getPrice();
            }
        }
        // Selected ingredients add their price, then the sum is multiplied by the item quantity.
        // Example: base 10 plus a 2 ingredient at quantity 3 shows 36.
        totalPrice = totalPrice * selectedItem.getAttributes().getQuantity();
        view.showTotal(totalPrice);
    }

    /**
     * Empties the search results.
     */
    @Override
    public void showProgress() {
        searchResults.clear();
    }

    /**
     * Running selected count for a group; bindModifierGroup shows this figure in the header
     * counter and the minimum checks compare it with the group minimum.
     */
    @Override
    public int getSelectedQuantity(ModifierGroup group) {
        int totalQuantity = 0;
        for (ModifierItem modifierItem : group.getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
                totalQuantity = CartUtils.nextFreeCount(modifierItem, totalQuantity);
            }
        }
        return totalQuantity;
    }

    /**
     * Pushes the free-allowance state of every visible group to the view, using the same rule as
     * removeCategoryAt but without touching the price. No allowance means enabled. An item that
     * leaves the count below the allowance reports disabled, reaching the allowance reports
     * enabled, and the last report for a group is the one that sticks.
     */
    @Override
    public void refreshAdapter() {
        for (ModifierGroup modifierGroup : selectedItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            int index = selectedItem.getModifierGroups().indexOf(modifierGroup);
            if (modifierGroup.getAttributes().getFreeModifiersCount() == 0) {
                view.setItemEnabled(true, index);
                continue;
            }
            int totalQuantity = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected() && modifierGroup.getAttributes().getFreeModifiersCount() > 0
                        && totalQuantity < modifierGroup.getAttributes().getFreeModifiersCount()) {
                    if (CartUtils.nextFreeCount(modifierItem, totalQuantity) < modifierGroup.getAttributes().getFreeModifiersCount()) {
                        if (index >= 0) {
                            view.setItemEnabled(false, index);
                        }
                        totalQuantity = CartUtils.nextFreeCount(modifierItem, totalQuantity);
                        continue;
                    }
                    if (index >= 0) {
                        view.setItemEnabled(true, index);
                    }
                    totalQuantity = modifierGroup.getAttributes().getFreeModifiersCount();
                }
            }
            if (totalQuantity == 0 && modifierGroup.getAttributes().getFreeModifiersCount() > 0 && index >= 0
                    && index == selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                view.setItemEnabled(false, index);
            }
        }
    }

    /**
     * Returns the id of the first category containing the item id, or "" when none does.
     */
    @Override
    public String formatPrice(String itemId) {
        for (MenuCategory category : categories) {
            for (MenuItem item : category.getMenuItems()) {
                if (item.getId().equals(itemId)) {
                    return category.getId();
                }
            }
        }
        return "";
    }

    /**
     * Without a category, the first one containing the item is used; if none matches, moveItem
     * gets null.
     */
    @Override
    public void addItemToCategory(MenuCategory category, MenuItem item) {
        if (category == null) {
            for (MenuCategory category1 : categories) {
                for (MenuItem item1 : category1.getMenuItems()) {
                    if (item1.getId().equals(item.getId())) {
                        category = category1;
                        break;
                    }
                }
                if (category != null) {
                    break;
                }
            }
        }
        view.moveItem(category, item);
    }

    /**
     * First category containing the item id, else null.
     */
    @Override
    public MenuCategory getCategoryForItem(MenuItem item) {
        for (MenuCategory category : categories) {
            for (MenuItem item1 : category.getMenuItems()) {
                if (item1.getId().equals(item.getId())) {
                    return category;
                }
            }
        }
        return null;
    }

    /**
     * Confirms using the favorite's stored category id rather than a lookup in categories.
     */
    @Override
    public void removeFavorite(Favorite favorite) {
        MenuItem item = AppUtilsKt.favoriteToMenuItem(favorite);
        view.showConfirm(favorite.getCategoryId(), item.getId());
    }

    @Override
    public MenuItem getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void onIngredientToggled(boolean checked, Ingredient ingredient) {
        // The check box is inverted relative to the selected flag: checked means the ingredient is
        // not selected. This matches bindIngredient.
        ingredient.getAttributes().setSelected(!checked);
        // The ingredient's price is part of the total, so the total is refreshed.
        removeCategoryAt(-1);
    }

    @Override
    public MenuCategory getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * The first category containing the item becomes selectedCategory; when none does, the
     * previous selection stays.
     */
    @Override
    public void selectItem(MenuItem item) {
        boolean found = false;
        for (MenuCategory category : categories) {
            if (found) {
                break;
            }
            for (MenuItem item1 : category.getMenuItems()) {
                if (item1.getId().equals(item.getId())) {
                    selectedCategory = category;
                    found = true;
                    break;
                }
            }
        }
    }

    /**
     * Binds an ingredient row. The check box shows the inverse of the selected flag, matching
     * onIngredientToggled, and it is disabled when the ingredient's minimum is 1.
     */
    @Override
    public void bindIngredient(int position, IngredientViewHolder holder) {
        Ingredient ingredient = selectedItem.getIngredients().get(position);
        holder.check.setChecked(!ingredient.getAttributes().isSelected());
        holder.container.setOnClickListener(new IngredientContainerClick(holder, ingredient));
        holder.check.setEnabled(ingredient.getAttributes().getMinimum() != 1);
        holder.check.setOnClickListener(new IngredientCheckClick(holder, ingredient));
        String image = ingredient.getAttributes().getImage();
        if (image != null && !image.equalsIgnoreCase("null") && !image.isEmpty()
                && !image.toLowerCase().contains("default-image.png")) {
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(holder.context).asDrawable();
            request.load(image);
            com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) request.apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            builder.listener(new IngredientImageListener(holder));
            builder.into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.name.setText(ingredient.getAttributes().getName());
        if (LanguageManager.getInstance().isEnglish()) {
            holder.price.setText("+" + AppUtilsKt.formatAmount(ingredient.getAttributes().getPrice()));
        } else {
            holder.price.setText(AppUtilsKt.formatAmount(ingredient.getAttributes().getPrice()) + "+");
        }
    }

    /**
     * Sums the whole cart from OrderCache with the same rules as removeCategoryAt. Promo items and
     * items without sizes start from their price, and sized items start from the first selected
     * size. Each item's sum is multiplied by its quantity and added. Example: items worth 12 at
     * quantity 1 and 8 at quantity 2 total 28.
     */
    @Override
    public double getTotalPrice() {
        double totalPrice = 0;
        double itemPrice = 0;
        for (MenuItem cartItem : OrderCache.getInstance().getCartMenuItems()) {
            if (!cartItem.isPromo() && CartUtils.sizeCount(cartItem) > 0) {
                // Sized items are priced by the selected size
                Iterator<ModifierItem> sizesIterator = CartUtils.sizeIterator(cartItem);
                while (sizesIterator.hasNext()) {
                    ModifierItem modifierItem = sizesIterator.next();
                    if (modifierItem.getAttributes().isSelected()) {
                        itemPrice = CartUtils.addSelectedPrice(modifierItem, 0.0);
                        break;
                    }
                }
            } else {
                itemPrice = cartItem.getPrice();
            }
            Iterator<ModifierItem> addonIterator = CartUtils.drinksIterator(cartItem);
            while (addonIterator.hasNext()) {
                ModifierItem modifierItem = addonIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    itemPrice = CartUtils.addSelectedPrice(modifierItem, itemPrice);
                    break;
                }
            }
            Iterator<ModifierItem> extraIterator = CartUtils.friesIterator(cartItem);
            while (extraIterator.hasNext()) {
                ModifierItem modifierItem = extraIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    itemPrice = CartUtils.addSelectedPrice(modifierItem, itemPrice);
                    break;
                }
            }
            for (Ingredient ingredient : cartItem.getIngredients()) {
                if (ingredient.getAttributes().isSelected()) {
                    itemPrice += ingredient.getAttributes().getPrice();
                }
            }
            for (ModifierGroup modifierGroup : cartItem.getModifierGroups()) {
                VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                    continue;
                int totalQuantity = 0;
                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && totalQuantity < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            int totalQuantity2 = CartUtils.nextFreeCount(modifierItem, totalQuantity);
                            if (totalQuantity2 < modifierGroup.getAttributes().getFreeModifiersCount()) {
                                totalQuantity = CartUtils.nextFreeCount(modifierItem, totalQuantity);
                            } else {
                                totalQuantity = modifierGroup.getAttributes().getFreeModifiersCount();
                                itemPrice += modifierItem.getAttributes().getPrice() * (totalQuantity2 - modifierGroup.getAttributes().getFreeModifiersCount());
                            }
                        } else {
                            itemPrice += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                        }
                    }
                }
            }
            totalPrice += itemPrice * cartItem.getAttributes().getQuantity();
            // itemPrice is reset, so a sized item with no selected size starts from 0 instead of
            // the previous item's price.
            itemPrice = 0;
        }
        return totalPrice;
    }

    /**
     * Checks minimums over the visible groups only and adds the item to the cart when all pass.
     * Otherwise the first group that falls short is named and nothing is added.
     */
    @Override
    public void hideRetry() {
        boolean modifierError = false;
        LinkedList<ModifierGroup> tempGroup = new LinkedList<>();
        for (ModifierGroup modifierGroup : selectedItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            tempGroup.add(modifierGroup);
        }
        for (ModifierGroup modifierGroup : tempGroup) {
            int totalQuantity = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    totalQuantity = CartUtils.nextFreeCount(modifierItem, totalQuantity);
                }
            }
            if (totalQuantity < modifierGroup.getAttributes().getMinimum()) {
                view.showMessage(OrderCache.getInstance().getTranslationOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                        .replace("(x)", String.valueOf(modifierGroup.getAttributes().getMinimum()))
                        .replace("(y)", modifierGroup.getAttributes().getName()));
                modifierError = true;
                break;
            }
        }
        if (!modifierError) setPriceVisible(false, false);
    }

    /**
     * Adds the current item to the cart unless the chosen store lists it as disabled. The price
     * tracked here only feeds the analytics event. It charges each size, addon and extra once,
     * regardless of quantity. It skips charging grouped modifiers while the free count is below
     * the allowance. Because of this it can differ from the total shown by removeCategoryAt.
     */
    @Override
    public void setPriceVisible(boolean goMenu, boolean add) {
        Store store = OrderCache.getInstance().getOrderStore();

        // disabledStores is keyed by store id; the message fills (x) with the store name.
        if (store != null && selectedItem.getDisabledStores().containsKey(store.getId())) {
            view.showError(OrderCache.getInstance().getTranslation("location_available").replace("(x)", store.getAttributes().getName()));
        } else {
            // In the analytics map, "Modifier Name" and "Modifier Quantity" are overwritten by
            // each entry, so the event carries only the last one recorded.
            HashMap<String, String> map = new HashMap<>();

            map.put("Item Name", selectedItem.getName(LanguageManager.getInstance().getLocaleTag()));
            map.put("Item Quantity", String.valueOf(selectedItem.getAttributes().getQuantity()));

            double price = selectedItem.getPrice();

            Iterator<ModifierItem> sizesIterator = CartUtils.sizeIterator(selectedItem);
            while (sizesIterator.hasNext()) {
                ModifierItem modifierItem = sizesIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    map.put("Modifier Name", modifierItem.getAttributes().getName());
                    map.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    price += modifierItem.getAttributes().getPrice();
                }
            }

            Iterator<ModifierItem> addonIterator = CartUtils.drinksIterator(selectedItem);
            while (addonIterator.hasNext()) {
                ModifierItem modifierItem = addonIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    map.put("Modifier Name", modifierItem.getAttributes().getName());
                    map.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    price += modifierItem.getAttributes().getPrice();
                }
            }

            Iterator<ModifierItem> extraIterator = CartUtils.friesIterator(selectedItem);
            while (extraIterator.hasNext()) {
                ModifierItem modifierItem = extraIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    map.put("Modifier Name", modifierItem.getAttributes().getName());
                    map.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    price += modifierItem.getAttributes().getPrice();
                }
            }

            for (ModifierGroup group : selectedItem.getModifierGroups()) {
                VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();

                if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                    continue;
                }

                int totalQuantity = 0;

                for (ModifierItem modifier : group.getModifierItems()) {
                    if (modifier.getAttributes().isSelected()) {
                        map.put("Modifier Name", modifier.getAttributes().getName());
                        map.put("Modifier Quantity", String.valueOf(modifier.getAttributes().getQuantity()));
                        if (group.getAttributes().getFreeModifiersCount() > 0 && totalQuantity < group.getAttributes().getFreeModifiersCount()) {
                            totalQuantity = CartUtils.nextFreeCount(modifier, totalQuantity);
                        } else {
                            price += modifier.getAttributes().getPrice() * modifier.getAttributes().getQuantity();
                        }
                    }
                }
            }

            // Every entry of the item's own modifier list is recorded and priced, with no check of
            // its selected flag.
            for (ModifierItem modifierItem : selectedItem.getModifierItems()) {
                map.put("Modifier Name", modifierItem.getAttributes().getName());
                map.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                price += modifierItem.getAttributes().getPrice();
            }

            for (Ingredient ingredientModel : selectedItem.getIngredients()) {
                if (ingredientModel.getAttributes().isSelected()) {
                    map.put("Ingredient Name", ingredientModel.getAttributes().getName());
                    map.put("Ingredient Quantity", String.valueOf(ingredientModel.getAttributes().getQuantity()));
                    price += ingredientModel.getAttributes().getPrice();
                }
            }

            price = price * selectedItem.getAttributes().getQuantity();

            view.trackEvent("AddToCart", map, "Price", price);

            // The cart size is read before adding, so the expiry alarm is scheduled only when the
            // item goes into an empty cart.
            int cartQuantity = OrderCache.getInstance().getCartQuantity();

            OrderCache.getInstance().addCartItem(selectedItem);

            if (cartQuantity == 0) {
                view.scheduleCartExpiryAlarm();
            }

            if (transitionImage != null) {
                view.loadItemImage(selectedItem, transitionImage);
                transitionImage = null;
            } else {
                view.removeItem(selectedItem);
            }
        }
    }

    /**
     * Sets up empty lists and a blank MenuCategory and MenuItem, so the binding and lookup methods
     * have objects before any load. needsReload starts true, which keeps showNoItems idle until a
     * local load clears it. The MvpView must be a MenuView, or the cast throws ClassCastException.
     */
    public MenuPresenter(MvpView view) {
        new LinkedList<>();
        visibleCategories = new LinkedList<>();
        searchResults = new LinkedList<>();
        needsReload = true;
        remoteCategories = new LinkedList<>();
        pendingCategoryRequests = 0;
        selectedCategory = new MenuCategory();
        selectedItem = new MenuItem();
        transitionImage = null;
        popularItems = new LinkedList<>();
        previousItems = new LinkedList<>();
        campaigns = new ArrayList<>();
        favorites = new LinkedList<>();
        new LinkedList<>();
        this.view = (MenuView) view;
        this.view.setPresenter(this);
    }

    /**
     * Parses a downloaded menu file, stores every part in the database and fills categories for
     * display. Database writes are queued on one new single-thread executor, so they run in
     * submission order off the calling thread, while filtering and view updates happen here.
     */
    public void saveMenuResponse(JSONObject jsObject) {
        boolean hasStore = OrderCache.getInstance().getOrderStore() != null;

        // Save Menu to Database
        Executor executor = Executors.newSingleThreadExecutor();

        // The field is emptied first. The local list below has the same name and shadows it, which
        // is why the field is written through this.categories.
        categories.clear();
        final AppDatabase appDatabase = AppDatabase.getInstance();

        try {
            JSONArray data = jsObject.getJSONArray("data");
            LinkedList<MenuCategoryItem> categories = new Gson().fromJson(data.toString(),
                    new TypeToken<LinkedList<MenuCategoryItem>>() {
                    }.getType());

            JSONObject included = jsObject.getJSONObject("included");

            // Each included section falls back to an empty array when it is missing or null, so a
            // file without, for example, allergens still loads.
            JSONArray allergensJson = included.has("allergens") && !included.isNull("allergens") ?
                    included.getJSONArray("allergens") : new JSONArray();

            LinkedList<AllergenCdn> allergens = new Gson().fromJson(allergensJson.toString(),
                    new TypeToken<LinkedList<AllergenCdn>>() {
                    }.getType());

            for (AllergenCdn allergen : allergens) {

                final ItemGroupEntry entity = new ItemGroupEntry();
                entity.id = allergen.getId();
                entity.itemGroupModifierId = allergen.getId();
                // Stored columns are reused for JSON: allergens go in modifierGroupId, ingredients
                // in imageUrl, modifier groups and modifiers in data, and items in address.
                // showSearchResult and the loaders read them back from the same fields.
                entity.modifierGroupId = new Gson().toJson(allergen);

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        appDatabase.allergenDao().insertAll(entity);
                    }
                });
            }

            JSONArray ingredientsJson = included.has("ingredients") && !included.isNull("ingredients") ?
                    included.getJSONArray("ingredients") : new JSONArray();

            LinkedList<IngredientCdn> ingredients = new Gson().fromJson(ingredientsJson.toString(),
                    new TypeToken<LinkedList<IngredientCdn>>() {
                    }.getType());

            for (final IngredientCdn ingredient : ingredients) {

                final MenuItemEntry entity = new MenuItemEntry();
                entity.name = ingredient.getId();
                // The ingredient row is keyed by its attributes id and keeps the outer id in name.
                entity.id = ingredient.getAttributes().getId();
                entity.imageUrl = new Gson().toJson(ingredient);

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        appDatabase.ingredientDao().insertAll(entity);
                    }
                });
            }

            JSONArray modifierGroupsJson = included.has("modifierGroups") && !included.isNull("modifierGroups") ?
                    included.getJSONArray("modifierGroups") : new JSONArray();

            LinkedList<ModifierGroupCdn> modifierGroups = new Gson().fromJson(modifierGroupsJson.toString(),
                    new TypeToken<LinkedList<ModifierGroupCdn>>() {
                    }.getType());

            for (final ModifierGroupCdn modifierGroup : modifierGroups) {
                // A group is SIZES when its code, type or label, trimmed and lower-cased, equals
                // "sizes"; a null field counts as "". Example: a label of " Sizes " makes it a
                // sizes group.
                String code = modifierGroup.getAttributes().getCode() != null ? modifierGroup.getAttributes().getCode().trim().toLowerCase() : "";
                String type = modifierGroup.getAttributes().getType() != null ? modifierGroup.getAttributes().getType().trim().toLowerCase() : "";
                String label = modifierGroup.getAttributes().getLabel() != null ? modifierGroup.getAttributes().getLabel().trim().toLowerCase() : "";
                ModifierGroupType modifierGroupType = code.equals("sizes") || type.equals("sizes") || label.equals("sizes") ?
                        ModifierGroupType.SIZES : ModifierGroupType.OPTIONS;

                modifierGroup.setType(modifierGroupType);

                final ModifierGroupEntity modifierGroupEntity = new ModifierGroupEntity();
                modifierGroupEntity.id = modifierGroup.getId();
                modifierGroupEntity.itemGroupId = modifierGroup.getId();
                modifierGroupEntity.type = modifierGroup.getType().getValue();
                modifierGroupEntity.data = new Gson().toJson(modifierGroup);

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        appDatabase.modifierGroupDao().insertAll(modifierGroupEntity);
                    }
                });
            }

            JSONArray modifiersJson = included.has("modifiers") && !included.isNull("modifiers") ?
                    included.getJSONArray("modifiers") : new JSONArray();

            final LinkedList<ModifierItemCdn> modifiers = new Gson().fromJson(modifiersJson.toString(),
                    new TypeToken<LinkedList<ModifierItemCdn>>() {
                    }.getType());

            for (final ModifierItemCdn modifier : modifiers) {

                final ModifierItemEntity modifierItemEntity = new ModifierItemEntity();
                modifierItemEntity.id = modifier.getId();
                modifierItemEntity.itemGroupModifierId = modifier.getId();
                modifierItemEntity.data = new Gson().toJson(modifier);

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        appDatabase.modifierItemDao().insertAll(modifierItemEntity);
                    }
                });
            }

            final LinkedList<SyncRecord> records = new LinkedList<>();
            final LinkedList<StoreEntry> itemEntities = new LinkedList<>();

            for (MenuCategoryItem menuCategoryItem : categories) {
                MenuCategory category = menuCategoryItem.getAttributes().getMenuCategory();

                LinkedList<MenuItem> menuItems = new LinkedList<>();
                SyncRecord record = new SyncRecord();
                record.id = menuCategoryItem.getAttributes().getMenuCategory().getId();
                record.payload = new Gson().toJson(menuCategoryItem.getAttributes().getMenuCategory());
                records.add(record);

                for (MenuItem item : menuCategoryItem.getAttributes().getMenuItems()) {
                    // Every item is stored, but only enabled items not excluded for the store go
                    // into the display list.
                    if (item.getEnabled() == 1 && (!hasStore || !item.getExcludedLocations().contains(OrderCache.getInstance().getOrderStore().getId())))
                        menuItems.add(item);

                    StoreEntry itemEntity = new StoreEntry();
                    itemEntity.id = item.getId();
                    itemEntity.name = record.id;
                    itemEntity.address = new Gson().toJson(item);
                    itemEntities.add(itemEntity);
                }

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        appDatabase.menuCategoryDao().insertAll(records.toArray(new SyncRecord[records.size()]));
                        appDatabase.menuItemDao().insertAll(itemEntities.toArray(new StoreEntry[itemEntities.size()]));
                    }
                });

                // Skip disabled items or empty
                if (category.getEnabled() != 1 || menuItems.size() <= 0 ||
                        (hasStore && category.getExcludedLocations().contains(OrderCache.getInstance().getOrderStore().getId())))
                    continue;
                // Sort by display order
                Collections.sort(menuItems, (MenuItem item1, MenuItem item2) ->
                        (item1.getDisplayOrder() - item2.getDisplayOrder()));

                category.setMenuItems(menuItems);
                this.categories.add(category);
                // The list is sorted again and shown after each category, so the view fills in
                // step by step.
                Collections.sort(this.categories,
                        (MenuCategory first, MenuCategory second) -> (first.getDisplayOrder() - second.getDisplayOrder()));
                view.showCategories(false, this.categories);
            }

            // Remember when the menu was cached
            long time = new Date().getTime();
            // The save time goes into preferences under "MenuCached". A JSONException earlier
            // skips this, although database writes already queued still run.
            SharedPreferences.Editor editor = OrderCache.getInstance().preferences.edit();
            editor.putLong("MenuCached", time);
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
