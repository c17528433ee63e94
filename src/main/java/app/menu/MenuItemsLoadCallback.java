/*
 * Handles the reply to one category's item request, identified by the index it was built with, and
 * stores the parsed items on the presenter's remote category at that index. Each stored reply
 * raises the presenter's shared pendingCategoryRequests counter, and the reply that brings it
 * level with the remote category count finishes the load. Finishing drops empty categories, caches
 * each remaining category with its item ids in OrderCache, copies them into the presenter's
 * displayed categories, shows them and clears needsReload. Errors become an empty reply so they
 * still count.
 */
package app.menu;

import android.util.Pair;

import app.api.ResponseCallback;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuItemsLoadCallback implements ResponseCallback {

    public final int categoryIndex;
    public final MenuPresenter presenter;

    public MenuItemsLoadCallback(MenuPresenter presenter, int categoryIndex){
        this.presenter = presenter;
        this.categoryIndex = categoryIndex;
    }

    @Override
    public void onSuccess(Object o) {
        try {
            // The body must be a JSON object holding a data array; otherwise a JSONException jumps
            // to the catch and this reply never counts toward completion.
            JSONArray jsonArray = new JSONObject(o.toString()).getJSONArray("data");
            Gson gson = new Gson();
            LinkedList<MenuItem> menuItems = gson.fromJson(jsonArray.toString(), new TypeToken<LinkedList<MenuItem>>() {
            }.getType());
            Store selectedStore = OrderCache.getInstance().getOrderStore();
            // With no order store set, every parsed item is kept.
            if (selectedStore != null) {
                LinkedList<MenuItem> cleanedMenuItems = new LinkedList<>();
                for(MenuItem menuItem : menuItems){
                    // Drops each item whose excluded locations contain the order store's id.
                    if(!menuItem.getExcludedLocations().contains(OrderCache.getInstance().getOrderStore().getId())){
                        cleanedMenuItems.add(menuItem);
                    }
                }
                menuItems = cleanedMenuItems;
            }

            // An index past the end of remoteCategories leaves the reply unstored and the counter
            // unchanged.
            if(this.categoryIndex < this.presenter.remoteCategories.size()) {
                this.presenter.remoteCategories.get(this.categoryIndex).setMenuItems(menuItems);
                this.presenter.pendingCategoryRequests++;
                // With three remote categories, the third stored reply brings the counter to 3 and
                // runs the rebuild below; the first two only store their items.
                if (this.presenter.pendingCategoryRequests == this.presenter.remoteCategories.size()) {
                    LinkedList<MenuCategory> cleanedCategories = new LinkedList<>();
                    for (MenuCategory menuCategory : this.presenter.remoteCategories) {
                        if (menuCategory.getMenuItems().size() > 0) {
                            cleanedCategories.add(menuCategory);
                        }
                    }
                    this.presenter.remoteCategories = cleanedCategories;
                    // Keyed by category id; each value pairs the category with the set of its item
                    // ids, so repeated item ids collapse into one entry.
                    HashMap<String, Pair<MenuCategory, Set<String>>> cachedCategories = new HashMap<>();
                    for (MenuCategory menuCategory : this.presenter.remoteCategories) {
                        Set<String> forIdQuery = new HashSet<>();
                        for (MenuItem menuItem : menuCategory.getMenuItems()) {
                            forIdQuery.add(menuItem.getId());
                        }
                        Pair<MenuCategory, Set<String>> cachedCategory = new Pair<>(menuCategory, forIdQuery);
                        cachedCategories.put(menuCategory.getId(), cachedCategory);
                    }
                    OrderCache.getInstance().setMenuCategories(cachedCategories);

                    // Clearing and refilling keeps the same list object, so any holder of that
                    // reference sees the new contents.
                    this.presenter.categories.clear();
                    this.presenter.categories.addAll(this.presenter.remoteCategories);
                    this.presenter.view.showCategories(true, this.presenter.categories);
                    this.presenter.needsReload = false;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Object o) {
        AppUtilsKt.logObject(o);
        // A failed category answers with no items, so it still counts toward completion.
        onSuccess("{\"data\":[]}");

    }
}
