/*
 * Wires a MenuPopularViewHolder to its layout. The constructor looks up each of the eight views by
 * resource ID inside the given root view and assigns it to the holder's matching public field.
 * ButterKnife.bind in the holder's constructor reaches this constructor, so every field is set
 * before the holder touches any of them.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

public class MenuPopularViewHolder_ViewBinding implements Unbinder {
    public MenuPopularViewHolder_ViewBinding(MenuPopularViewHolder target, View source) {
        // findRequiredView throws IllegalStateException naming the field when the layout lacks the
        // ID, and castView throws when the view found is not of the requested class. A layout
        // mismatch therefore fails at holder construction rather than as a later null dereference.
        target.loader = Utils.castView(Utils.findRequiredView(source, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", MaterialCardView.class);
        target.menuItemBottomButtons = Utils.castView(Utils.findRequiredView(source, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'"), R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        // addToBag is looked up under R.id.add, not under a name matching the field, so the layout
        // must provide that ID with a TextView.
        target.addToBag = Utils.castView(Utils.findRequiredView(source, R.id.add, "field 'addToBag'"), R.id.add, "field 'addToBag'", TextView.class);
        target.cardFav = Utils.castView(Utils.findRequiredView(source, R.id.card_fav, "field 'cardFav'"), R.id.card_fav, "field 'cardFav'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
    }
}
