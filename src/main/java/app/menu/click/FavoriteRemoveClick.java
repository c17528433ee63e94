/*
 * Asks the favorite row's presenter to remove the Favorite that was captured when this listener
 * was built.
 */
package app.menu.click;

import android.view.View;

import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.solosdk.api.models.objects.Favorite;

public class FavoriteRemoveClick implements View.OnClickListener {
    public final Favorite favorite;
    public final MenuFavoriteViewHolder holder;

    public FavoriteRemoveClick(MenuFavoriteViewHolder menuFavoriteViewHolder, Favorite favorite) {
        this.holder = menuFavoriteViewHolder;
        this.favorite = favorite;
    }

    @Override
    public void onClick(View view) {
        // The captured object, not the row's position at click time, decides what is removed.
        this.holder.presenter.removeFavorite(this.favorite);
    }
}
