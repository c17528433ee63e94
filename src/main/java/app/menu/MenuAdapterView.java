/*
 * Declares what a menu adapter implementation must provide: read access to categories, items,
 * favorites and campaigns, bind methods that fill one row's view holder, count methods, selection
 * and mutation of the lists, and switches for progress, empty, retry and price display. It extends
 * Startable, so every implementer carries that contract too. Each bind method takes a row position
 * and exactly one holder type, pairing each row kind with a single bind method.
 */
package app.menu;

import android.widget.ImageView;

import app.base.Startable;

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
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.LinkedList;
import java.util.List;

public interface MenuAdapterView extends Startable{

    /**
     * Returned as a LinkedList, so indexing into it walks the list from one end; getCategoryAt is
     * the position-based accessor.
     */
    LinkedList<MenuCategory> getCategories();
    MenuCategory getCategoryAt(int position);
    MenuCategory getSelectedCategory();
    MenuItem getSelectedItem();
    int getSelectedCategoryIndex();
    void selectCategory(int position);
    void refreshAdapter();
    void clearSelection();
    void showProgress();
    void hideLoading();
    void setRefreshing(boolean refreshing);
    void showNoItems();
    void setEmptyVisible(boolean visible);
    void showEmptyState();
    void hideRetry();
    void showRetry();
    void setPriceVisible(boolean visible, boolean usingRestaurantCurrency);
    void onCouponClick(int position);
    void resetFilters();
    void hideKeyboard();
    void bindRecentItem(int position, MenuRecentViewHolder holder);
    int getRecentCount();
    void bindPopularItem(int position, MenuPopularViewHolder holder);
    int getPopularCount();
    void bindFavoriteItem(int position, MenuFavoriteViewHolder holder);
    int getFavoriteCount();
    void bindCouponItem(int position, MenuCouponViewHolder holder);
    /**
     * Only the category binder takes an extra flag beyond position and holder.
     */
    void bindCategory(int position, MenuCategoryViewHolder holder, boolean parentListFirst);
    String formatPrice(String price);
    /**
     * Unlike the other bind methods, this one takes the owning category along with the position
     * and holder.
     */
    void bindMenuItem(MenuCategory category, int position, MenuItemViewHolder holder);
    /**
     * Receives the group's own position, the group itself and whether the group is enabled,
     * alongside the item's position within it.
     */
    void bindModifierItem(int groupPosition, ModifierGroup modifierGroup, boolean groupEnabled, int position, ModifierItemViewHolder holder);
    void bindModifierGroup(int position, ModifierGroupViewHolder holder, boolean hasItems);
    void bindSize(int position, SizeViewHolder holder);
    void bindIngredient(int position, IngredientViewHolder holder);
    double getTotalPrice();
    void updateCategoryAt(int i, MenuCategory category);
    void onIngredientToggled(boolean included, Ingredient ingredient);
    /**
     * Both modifier callbacks take a flag, a position, the owning group, a count and the item, in
     * that same order.
     */
    void onModifierItemChanged(boolean enabled, int index, ModifierGroup modifierGroup, int itemCount, ModifierItem modifierItem);
    void onModifierSelected(boolean available, int selectedPosition, ModifierGroup modifierGroup, int processedCount, ModifierItem modifierItem);
    void onCategoryToggled(boolean enabled, int index);
    /**
     * The three getters that follow split item data from Favorite records: two return MenuItem
     * lists, one returns Favorite objects.
     */
    LinkedList<MenuItem> getMenuItems2();
    LinkedList<MenuItem> getFavoriteItems();
    LinkedList<Favorite> getFavorites();
    void showSearchError(String message);
    void showSearchResult(boolean searching, String query);
    void showToast(String message);
    void showTitle(String message);
    void showDialog(String message, String action);
    void reloadMenu();
    void clearItems();
    void removeMenuItem(MenuItem item);
    void addMenuItem(MenuItem item);
    void selectItem(MenuItem item);
    void addItemToCategory(MenuCategory category, MenuItem item);
    MenuCategory getCategoryForItem(MenuItem item);
    void removeFavorite(Favorite favorite);
    int getItemCount();
    int getPosition();
    void openItemDetails(ImageView itemImage);
    /**
     * Returns a plain List, while the other collection getters here return LinkedList.
     */
    List<Campaign> getCampaigns();
    void clearCache();
    void showCampaignName(String campaignName);
    int getModifierGroupCount();
    /**
     * Takes a group and returns a count for it, whereas getModifierItemCount takes no argument.
     */
    int getSelectedQuantity(ModifierGroup modifierGroup);
    int getModifierItemCount();
    void removeCategoryAt(int position);
    void showCategoryHeader(MenuCategory category);
    /**
     * Looks up a position from an object, where getCategoryAt goes from position to object.
     */
    int indexOfCategory(MenuCategory category);
    int getCouponCount();
    int indexOfModifierGroup(ModifierGroup modifierGroup);
}
