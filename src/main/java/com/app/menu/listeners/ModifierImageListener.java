package com.app.menu.listeners;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;

/**
 * Glide listener for a modifier row image: the image shows only when it has loaded.
 */
public class ModifierImageListener implements RequestListener {
    public final ModifierItemViewHolder holder;

    public ModifierImageListener(ModifierItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.image.setVisibility(View.VISIBLE);
        // Returning false lets Glide apply the resource itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // A modifier whose image cannot be loaded is shown without one.
        holder.image.setVisibility(View.GONE);
        return false;
    }
}
