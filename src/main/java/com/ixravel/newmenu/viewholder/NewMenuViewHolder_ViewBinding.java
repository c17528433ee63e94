/*
 * Connects a NewMenuViewHolder to its row layout. The constructor finds each of the seven views by
 * resource ID under the root view and assigns it to the holder's matching public field.
 * ButterKnife.bind in the holder's constructor reaches this constructor, so every field is set
 * before registerListeners or addItem read it.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

public class NewMenuViewHolder_ViewBinding implements Unbinder {
    public NewMenuViewHolder_ViewBinding(NewMenuViewHolder target, View source) {
        // findRequiredView throws IllegalStateException naming the field when the ID is missing,
        // and castView throws on a view of the wrong class. Layout mismatches therefore fail at
        // construction.
        target.itemImage = Utils.castView(Utils.findRequiredView(source, R.id.image_item, "field 'itemImage'"), R.id.image_item, "field 'itemImage'", ImageView.class);
        target.cardFav = Utils.castView(Utils.findRequiredView(source, R.id.card_fav, "field 'cardFav'"), R.id.card_fav, "field 'cardFav'", FloatingActionButton.class);
        target.itemName = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'", AppCompatTextView.class);
        // addToBag comes from R.id.add_to_bag as an AppCompatButton, unlike the sibling holders,
        // which take it from R.id.add as a TextView.
        target.addToBag = Utils.castView(Utils.findRequiredView(source, R.id.add_to_bag, "field 'addToBag'"), R.id.add_to_bag, "field 'addToBag'", AppCompatButton.class);
        target.itemPrice = Utils.castView(Utils.findRequiredView(source, R.id.item_price, "field 'itemPrice'"), R.id.item_price, "field 'itemPrice'", AppCompatTextView.class);
        target.itemDescription = Utils.castView(Utils.findRequiredView(source, R.id.item_description, "field 'itemDescription'"), R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
