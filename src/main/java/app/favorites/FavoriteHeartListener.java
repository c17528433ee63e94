/*
 * Click handler for a favorite's heart icon. It shows the loading dialog on the activity hosting
 * the row, tints the heart with a fixed colour at once, and asks the row's presenter to remove
 * that favorite.
 */
package app.favorites;

import android.graphics.Color;
import android.view.View;

import app.base.BaseActivity;

import com.ixravel.favorites.FavoriteViewHolder;
import com.ixravel.solosdk.api.models.objects.Favorite;

public final class FavoriteHeartListener implements View.OnClickListener {

    public final FavoriteViewHolder holder;
    public final Favorite favorite;


    @Override
    public final void onClick(View view) {
        FavoriteViewHolder viewHolder = this.holder;
        Favorite favoriteItem = this.favorite;
        ((BaseActivity) viewHolder.itemView.getContext()).showLoadingDialog();
        viewHolder.heart.setColorFilter(Color.parseColor("#DEDEDE"));
        viewHolder.presenter.removeFavorite(favoriteItem);
    }

    public FavoriteHeartListener(FavoriteViewHolder holder, Favorite favorite) {
        this.holder = holder;
        this.favorite = favorite;
    }
}
