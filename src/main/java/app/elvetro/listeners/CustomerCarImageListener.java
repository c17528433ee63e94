/*
 * Glide request listener for customer car images that leaves all handling to Glide.
 */
package app.elvetro.listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ixravel.elvetro.adapter.CustomerCarAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CustomerCarImageListener implements RequestListener<Drawable> {
    /**
     * The adapter argument is not stored.
     */
    public CustomerCarImageListener(CustomerCarAdapter adapter) {
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
        // Returning false means the failure is not handled here, so Glide carries on with its
        // usual failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(@NotNull Drawable resource, @NotNull Object model, Target<Drawable> target, @NotNull DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the drawable into the target itself.
        return false;
    }
}
