/*
 * Glide listener that swaps a category tile's loading indicator for its image once loading ends,
 * whether the load succeeded or failed.
 */
package app.ui.menu.item;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;

public class CategoryImageLoadListener implements RequestListener {
    public final NewHomeMenuAdapter.ViewHolderData holder;

    public CategoryImageLoadListener(NewHomeMenuAdapter adapter, NewHomeMenuAdapter.ViewHolderData holder) {
        this.holder = holder;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFristResource) {
        // A failed load still reveals the image view, so whatever Glide puts there is shown
        // instead of a spinner left running.
        this.holder.loader.setVisibility(View.GONE);
        this.holder.itemImage.setVisibility(View.VISIBLE);
        // Returning false leaves Glide to do its normal handling, such as putting the result or
        // error drawable into the target.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.holder.loader.setVisibility(View.GONE);
        this.holder.itemImage.setVisibility(View.VISIBLE);
        return false;
    }
}
