/*
 * Callbacks through which the favorites presenter drives the screen: showing the full list or
 * search results, reporting a removal, showing messages, errors and alerts, setting the count, and
 * opening an item's details with its image.
 */
package app.favorites;

import android.widget.ImageView;

import app.base.MvpView;

import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.LinkedList;

public interface FavoritesView extends MvpView<FavoritesPresenter> {

    void showFavorites(LinkedList<Favorite> favoriteItems);

    void onFavoriteRemoved();

    void showError(String message);

    void showMessage(String message);

    void showAlert(String title, String message);

    void setFavoritesCount(int quantity);

    void showItemDetail(MenuItem item, ImageView image);

    void showSearchResults(LinkedList<Favorite> favorites);
}
