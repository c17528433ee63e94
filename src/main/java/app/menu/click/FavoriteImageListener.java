/*
 * Glide callback that swaps a favorite card's loading indicator for its image once a load ends.
 * The loader is hidden in both cases, and the image is shown on success and hidden on failure.
 */
package app.menu.click;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;

public class FavoriteImageListener implements RequestListener {
    public final MenuFavoriteViewHolder holder;

    public FavoriteImageListener(MenuFavoriteViewHolder menuFavoriteViewHolder) {
        this.holder = menuFavoriteViewHolder;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.holder.loader.setVisibility(8);
        this.holder.image.setVisibility(0);
        // Returning false lets Glide carry on and set the drawable on the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean isFirstResource) {
        this.holder.loader.setVisibility(8);
        this.holder.image.setVisibility(8);
        // Returning false leaves the rest of failure handling, such as any error placeholder, to
        // Glide.
        return false;
    }
}
