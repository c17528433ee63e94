/*
 * Operations the favorites screen asks of its presenter: paged loading, removal, name search, item
 * details, and the row count and row binding its list uses, with start inherited from Startable.
 */
package app.favorites;

import android.widget.ImageView;

import app.base.Startable;

import com.ixravel.favorites.FavoriteViewHolder;
import com.ixravel.solosdk.api.models.objects.Favorite;

import java.util.LinkedList;

public interface FavoritesPresenter extends Startable {


    void showItemDetails(Favorite favorite, ImageView imageView);

    void removeFavorite(Favorite favorite);

    void loadFavoritesPage(int page);

    void setSearching(boolean status);

    void filterFavorites(String string);

    void bindViewHolder(int position, FavoriteViewHolder viewHolder);

    LinkedList<Favorite> getFavorites();

    void refreshCount();

    int getItemCount();

}
