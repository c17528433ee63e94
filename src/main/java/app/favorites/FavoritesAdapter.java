/*
 * Feeds the favorites RecyclerView by handing both the row count and each row's binding to the
 * FavoritesPresenter, so the presenter owns the data and the adapter only creates rows.
 */
package app.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.favorites.FavoriteViewHolder;
import com.tan.android.R;

public class FavoritesAdapter extends RecyclerView.Adapter {

    public Context context;

    public final FavoritesPresenter favoritesPresenter;

    public FavoritesAdapter(Context context, FavoritesPresenter favoritesPresenter) {
        this.context = context;
        this.favoritesPresenter = favoritesPresenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only FavoriteViewHolder instances.
        FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
        this.favoritesPresenter.bindViewHolder(position, favoriteViewHolder);
    }

    @Override
    public int getItemCount() {
        return this.favoritesPresenter.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_favorite with the parent's context and attachToRoot false, because
        // RecyclerView attaches the row itself; the holder gets the adapter's stored context and
        // the presenter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);
        return new FavoriteViewHolder(context, favoritesPresenter,view);
    }
}
