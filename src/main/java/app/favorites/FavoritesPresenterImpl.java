/*
 * Drives the favorites screen by fetching the customer's favorites page by page into favorites,
 * deleting a favorite through the customers service, and requesting full item details for a tapped
 * favorite. While searching, it keeps a name-filtered copy in filteredFavorites. The searching
 * flag decides which of the two lists getItemCount and bindViewHolder read, so both index the same
 * list. Network replies arrive in ResponseCallback handlers, which update the lists and then call
 * back into the view.
 */
package app.favorites;

import android.widget.ImageView;

import app.api.ResponseCallback;
import app.api.HeaderProvider;
import app.api.request.CustomersService;
import app.api.request.MenuService;
import app.session.OrderCache;
import app.session.CustomerStore;
import app.util.AppUtilsKt;

import com.ixravel.favorites.FavoriteViewHolder;
import com.ixravel.favorites.FavoritesActivity;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesPresenterImpl implements FavoritesPresenter {

    public final FavoritesView view;

    /**
     * Every loaded favorite; loadFavoritesPage fills it, removeFavorite shrinks it, and filtering
     * reads from it.
     */
    public LinkedList<Favorite> favorites = new LinkedList<>();

    /**
     * Matches for the last query. It is replaced on each filterFavorites call and is left empty
     * after an empty query.
     */
    public LinkedList<Favorite> filteredFavorites = new LinkedList<>();

    public boolean searching;
    /**
     * Last query given to filterFavorites, kept so that a successful removal can re-run the same
     * search.
     */
    public String query = "";
    public ImageView detailImage;

    /**
     * The view must be a FavoritesActivity, because the constructor casts it and sets its
     * presenter field to this instance; any other FavoritesView throws ClassCastException.
     */
    public FavoritesPresenterImpl(FavoritesView view) {
        this.view = view;

        ((FavoritesActivity) view).presenter = this;
    }

    @Override
    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    @Override
    public void removeFavorite(Favorite favorite) {
        CustomersService service = new CustomersService();
        String customerId = CustomerStore.instance.getCustomer().getId();
        String itemId = favorite.getItemId();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // On success, the cached id set, the local list and the visible list are all
                // updated. While searching, the stored query is re-run so that the removed item
                // drops out of the results; otherwise the whole list is shown again.
                Set<String> favoritedItems =
                        OrderCache.getInstance().getFavorites();
                favoritedItems.remove(favorite.getItemId());

                OrderCache.getInstance().setFavorites(favoritedItems);

                view.onFavoriteRemoved();

                favorites.remove(favorite);

                if (searching) {
                    filterFavorites(query);
                } else {
                    view.showFavorites(favorites);
                }

                view.showMessage(
                        OrderCache.getInstance().getTranslation(
                                "item_removed_from_favorites"));
            }

            @Override
            public void onError(Object response) {
                AppUtilsKt.logObject(response);

                if (response instanceof JSONObject) {
                    // A JSONException, for example from a missing error key, an empty array or a
                    // missing detail, is caught and falls through to the generic message below.
                    try {
                        JSONObject error = ((JSONObject) response);
                        Object errors = error.get("error");
                        String errorMessage = OrderCache.getInstance()
                                .getTranslation(
                                        "error_remove_from_favorites");

                        // The error detail may come as a single object or as an array of objects
                        if (errors instanceof JSONObject) {
                            error = ((JSONObject) errors);
                            errorMessage = error.getString("detail");
                        } else if (errors instanceof JSONArray) {
                            error = ((JSONArray) errors).getJSONObject(0);
                            errorMessage = error.getString("detail");
                        }

                        // When errors is neither an object nor an array, errorMessage keeps the
                        // translated default.
                        view.showMessage(errorMessage);
                        return;
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }

                view.showMessage(
                        OrderCache.getInstance().getTranslation(
                                "error_remove_from_favorites"));
            }
        };
        service.enqueue(service.customersHandler.deleteItemFromFavorites(HeaderProvider.instance.jsonConceptHeaders(), customerId, itemId), callback);
    }

    @Override
    public void showItemDetails(Favorite favorite, ImageView image) {
        detailImage = image;
        MenuItem currentEnrolledItem = AppUtilsKt.favoriteToMenuItem(favorite);


        // The converted item's modifier items and ingredients are indexed by id, and an id seen
        // twice keeps the later entry. Both maps go to FavoriteItemCallback together with this
        // presenter, and that callback receives the item details reply.
        final HashMap<String, ModifierItem> modifierItemsMap =
                new HashMap<>();
        for (ModifierItem modifierItem : currentEnrolledItem.getModifierItems()) {
            modifierItemsMap.put(modifierItem.getId(), modifierItem);
        }

        final HashMap<String, Ingredient> ingredientHashMap = new HashMap<>();
        for (Ingredient ingredient : currentEnrolledItem.getIngredients()) {
            ingredientHashMap.put(ingredient.getId(), ingredient);
        }

        MenuService menuService = MenuService.getInstance();
        String menuId = OrderCache.getInstance().getMenuId();
        String itemId = String.valueOf(currentEnrolledItem.getId());
        FavoriteItemCallback callback = new FavoriteItemCallback(this, ingredientHashMap, modifierItemsMap);
        menuService.enqueue(menuService.menuHandler.callAllItemDetails(HeaderProvider.instance.jsonConceptHeaders(), menuId, itemId),
                callback);
    }

    @Override
    public void start() {
        view.setupViews();
        view.loadData();
        view.registerListeners();
    }

    @Override
    public LinkedList<Favorite> getFavorites() {
        return favorites;
    }

    @Override
    public void refreshCount() {
        view.setFavoritesCount(OrderCache.getInstance().getCartQuantity());
    }

    @Override
    public int getItemCount() {
        // This must pick the same list as bindViewHolder, or a position could run past the list
        // being bound.
        return searching ? filteredFavorites.size() : favorites.size();
    }

    // Returns the name of the menu category that contains the item, or an empty string
    public String findCategory(String itemId) {
        // The first key in the map's iteration order whose value's second element contains itemId
        // wins, and null values are skipped. An id listed under two categories returns whichever
        // key is met first.
        for (String name : OrderCache.getInstance().getMenuCategories().keySet()) {
            if (OrderCache.getInstance().getMenuCategories().get(name) != null &&
                    OrderCache.getInstance().getMenuCategories().get(name).second.contains(itemId)) {
                return name;
            }
        }
        return "";
    }

    @Override
    public void bindViewHolder(int position, FavoriteViewHolder viewHolder) {
        // Here, position indexes the chosen list, and LinkedList.get walks the nodes, so each bind
        // takes time linear in position.
        viewHolder.bind(searching ? filteredFavorites.get(position) : favorites.get(position));
    }

    @Override
    public void filterFavorites(String query) {
        // A new list is made on every call, so a result list already handed to the view is not
        // modified here.
        filteredFavorites = new LinkedList<>();
        this.query = query;

        int size = favorites.size();

        // An empty query returns before showSearchResults, leaving filteredFavorites empty, so
        // getItemCount reports zero while searching.
        if (query.isEmpty()) {
            return;
        }

        for (int i = 0; i < size; i++) {
            // Matching is a case-insensitive substring test on the name: the query "tea" matches
            // "Iced Tea" but not "Coffee".
            if (favorites.get(i).getAttributes().getName().toLowerCase()
                    .contains(query.toLowerCase())) {
                filteredFavorites.add(favorites.get(i));
            }
        }
        view.showSearchResults(filteredFavorites);
    }

    @Override
    public void loadFavoritesPage(int page) {
        final CustomersService fetcher = new CustomersService();

        final int currPage = page;
        final String customerId = CustomerStore.instance.getCustomer().getId();

        // Pages are fetched one after another. Each reply appends its items and requests the next
        // page while pages remain, and the view is shown once after the last page. With three
        // total pages, a call for page 1 clears the list, loads pages 2 and 3, and then shows
        // every item.
        fetcher.fetchFavorites(customerId, String.valueOf(page), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jResponse = new JSONObject(response.toString());
                    Pagination mPaginationModel = Pagination.parse(jResponse);

                    // Only page 1 clears the list; a call that starts from a later page appends to
                    // whatever is already loaded.
                    if (currPage == 1) {
                        favorites.clear();
                    }
                    JSONArray favoritesJS = jResponse.getJSONArray("data");

                    for (int i = 0; i < favoritesJS.length(); i++) {
                        JSONObject favoriteJS = favoritesJS.getJSONObject(i);
                        favorites.add(Favorite.parseFavorites(favoriteJS));
                    }

                    // Keep requesting pages until the last one has been loaded
                    if (currPage >= mPaginationModel.getTotalPages()) {
                        view.showFavorites(favorites);
                    } else {
                        loadFavoritesPage(currPage + 1);
                    }

                } catch (
                        JSONException jSONException) {
                    jSONException.printStackTrace();
                    onError(jSONException);
                }
            }

            @Override
            public void onError(Object error) {
                AppUtilsKt.logObject(error);
                // Both request errors and parse failures end the paging chain, and the pages
                // gathered before the failure are shown.
                view.showFavorites(favorites);
            }
        });
    }

}
