/*
 * Glide listener for a popular-item card that hides the loading indicator and shows the image view
 * when a load finishes, on success or failure alike.
 */
package app.ui.menu.item;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;

public class PopularImageLoadListener implements RequestListener {
    public final PopularMenuItemAdapter.ViewHolderData holder;

    public PopularImageLoadListener(PopularMenuItemAdapter adapter, PopularMenuItemAdapter.ViewHolderData holder) {
        this.holder = holder;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFristResource) {
        // Failure is treated like success, so the card never keeps showing the loader after a
        // request ends.
        this.holder.loader.setVisibility(View.GONE);
        this.holder.image.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on with its default handling of the target.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.holder.loader.setVisibility(View.GONE);
        this.holder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
