package com.app.menu.listeners;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.menu.viewholders.IngredientViewHolder;

/**
 * Glide listener for an ingredient row image: the image shows only when it has loaded.
 */
public class IngredientImageListener implements RequestListener {
    public final IngredientViewHolder holder;

    public IngredientImageListener(IngredientViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Both outcomes set the visibility, so each finished load decides it for this row: VISIBLE
        // on success, GONE on failure.
        holder.image.setVisibility(View.VISIBLE);
        // Returning false lets Glide apply the resource itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // An ingredient whose image cannot be loaded is shown without one.
        holder.image.setVisibility(View.GONE);
        // Returning false lets Glide finish the failed request as usual, even though the view is
        // hidden.
        return false;
    }
}
