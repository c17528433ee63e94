/*
 * Glide listener that shows an upsell row's image when it loads and hides it when loading fails.
 */
package app.upsell;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ixravel.upsell.UpsellViewHolder;

public class UpsellImageListener implements RequestListener<Drawable> {
    public final UpsellViewHolder holder;

    public UpsellImageListener(UpsellViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.image.setVisibility(View.GONE);

        // Returning false lets Glide go on with its normal target handling, such as an error
        // drawable, after the visibility change.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.image.setVisibility(View.VISIBLE);

        // False again, so Glide still sets the loaded drawable on the target.
        return false;
    }
}
