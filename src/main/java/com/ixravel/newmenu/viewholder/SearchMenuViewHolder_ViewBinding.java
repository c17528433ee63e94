/*
 * Fills the seven view fields of SearchMenuViewHolder from a row view by resource id.
 * ButterKnife.bind in the holder's constructor finds this class by its name and runs its
 * constructor. Each lookup uses findRequiredView to find the view and castView to check its type.
 * The quoted description names the field in the exception if the id is missing from the layout or
 * the view has another type.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

public class SearchMenuViewHolder_ViewBinding implements Unbinder {
    /**
     * The body is empty, so the holder's fields keep their view references after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }

    /**
     * Lookups run in field order; the first missing or mistyped view throws, and the fields after
     * it are left unset.
     */
    public SearchMenuViewHolder_ViewBinding(SearchMenuViewHolder target, View source) {
        target.itemImage = Utils.castView(Utils.findRequiredView(source, R.id.image_item, "field 'itemImage'"), R.id.image_item, "field 'itemImage'", ImageView.class);
        target.cardFav = Utils.castView(Utils.findRequiredView(source, R.id.card_fav, "field 'cardFav'"), R.id.card_fav, "field 'cardFav'", FloatingActionButton.class);
        target.itemName = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'", AppCompatTextView.class);
        target.addToBag = Utils.castView(Utils.findRequiredView(source, R.id.add_to_bag, "field 'addToBag'"), R.id.add_to_bag, "field 'addToBag'", AppCompatButton.class);
        target.itemPrice = Utils.castView(Utils.findRequiredView(source, R.id.item_price, "field 'itemPrice'"), R.id.item_price, "field 'itemPrice'", AppCompatTextView.class);
        target.itemDescription = Utils.castView(Utils.findRequiredView(source, R.id.item_description, "field 'itemDescription'"), R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    }

}
