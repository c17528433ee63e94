/*
 * Hides a category tab's shimmer placeholder as soon as Glide ends the image load, whether the
 * load succeeds or fails.
 */
package com.app.menu.listeners;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;

/**
 * Glide listener for a category tab image: hides the loading placeholder once the load finishes or fails.
 */
public class CategoryImageListener implements RequestListener {
    public final MenuCategoryViewHolder holder;

    public CategoryImageListener(MenuCategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.shimmer.setVisibility(View.GONE);
        // Returning false lets Glide go on to put the image into the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        holder.shimmer.setVisibility(View.GONE);
        // Returning false again leaves any error drawable to Glide.
        return false;
    }
}
