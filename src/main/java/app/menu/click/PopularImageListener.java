/*
 * Glide callback for a popular card. Once a load ends it hides the loading indicator, then shows
 * the image on success or hides it on failure.
 */
package app.menu.click;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;

public class PopularImageListener implements RequestListener {
    public final MenuPopularViewHolder holder;

    public PopularImageListener(MenuPopularViewHolder menuPopularViewHolder) {
        this.holder = menuPopularViewHolder;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.holder.loader.setVisibility(8);
        this.holder.image.setVisibility(0);
        // Returning false lets Glide go on to set the drawable on the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean isFirstResource) {
        this.holder.loader.setVisibility(8);
        this.holder.image.setVisibility(8);
        // Returning false hands the rest of failure handling to Glide.
        return false;
    }
}
