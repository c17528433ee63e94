/*
 * Glide listener that switches a promo row between its image and its progress view when the image
 * request ends. Success shows the image and hides progress, while failure hides the image but
 * keeps its space and shows progress. Both callbacks return false, so Glide still updates the
 * target itself.
 */
package app.cart.promo.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ixravel.cart.adapters.CartPromoAdapter;

public class PromoImageListener implements RequestListener<Drawable> {

    public final CartPromoAdapter.ViewHolderData data;

    public PromoImageListener(CartPromoAdapter adapter, CartPromoAdapter.ViewHolderData data) {
        this.data = data;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // INVISIBLE rather than GONE keeps the image's space, so the row layout does not shift.
        data.digitalImage.setVisibility(View.INVISIBLE);
        data.progress.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        data.digitalImage.setVisibility(View.VISIBLE);
        data.progress.setVisibility(View.GONE);
        return false;
    }
}
