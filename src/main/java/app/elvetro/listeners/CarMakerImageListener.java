/*
 * Glide request listener for car maker images that takes no action of its own.
 */
package app.elvetro.listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ixravel.elvetro.adapter.CarMakerListAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CarMakerImageListener implements RequestListener<Drawable> {
    /**
     * The adapter argument is not stored.
     */
    public CarMakerImageListener(CarMakerListAdapter adapter) {
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
        // Returning false tells Glide the failure is not handled here, so Glide goes on with its
        // own error handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(@NotNull Drawable resource, @NotNull Object model, Target<Drawable> target, @NotNull DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the loaded drawable on the target as usual.
        return false;
    }
}
