/*
 * Glide request listener for a cart row's image. It hides the row's image view when loading fails
 * and shows it when a drawable arrives. Both callbacks return false, so Glide still sets the image
 * or error placeholder on the target itself.
 */
package app.cart.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.cart.views.CartMenuItemViewHolder;

public class ImageLoadListener implements RequestListener<Drawable> {
    public final CartMenuItemViewHolder holder;

    public ImageLoadListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    // Returning false lets Glide handle the result as usual
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // GONE rather than INVISIBLE also frees the image's layout space.
        holder.image.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Visibility is set explicitly on success too, so a reused row that was hidden by an
        // earlier failure shows its image again.
        this.holder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
