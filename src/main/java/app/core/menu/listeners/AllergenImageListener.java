package app.core.menu.listeners;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;

/**
 * Glide listener for one allergen icon of the details card: the icon shows only when it has
 * loaded; the allergen's name stays either way.
 */
public class AllergenImageListener implements RequestListener {
    public final MenuItemDetailsViewHolder holder;
    public final ImageView image;

    public AllergenImageListener(MenuItemDetailsViewHolder holder, ImageView image) {
        this.holder = holder;
        this.image = image;
    }

    /**
     * Visibility is set on every load, because a recycled row may still be hidden from an earlier
     * failure.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        image.setVisibility(View.VISIBLE);
        // Returning false lets Glide apply the resource itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // GONE also frees the icon's space. Returning false still lets Glide show any error
        // drawable set on the request.
        image.setVisibility(View.GONE);
        return false;
    }
}
