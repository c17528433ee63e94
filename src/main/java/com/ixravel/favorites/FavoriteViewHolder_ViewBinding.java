/*
 * Fills the holder's seven view fields from its row view. Each id is looked up as a required view
 * and cast to the field's type, and the quoted field name is used in the failure message if the id
 * is missing or the view has another type. ButterKnife.bind(this, itemView) in the holder's
 * constructor reaches this class by the target's name plus _ViewBinding, so it runs before
 * loadData and registerListeners touch the views.
 */
package com.ixravel.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

public class FavoriteViewHolder_ViewBinding implements Unbinder {
    public FavoriteViewHolder_ViewBinding(FavoriteViewHolder target, View source) {
        target.heart = Utils.castView(Utils.findRequiredView(source, R.id.card_fav, "field 'heart'"), R.id.card_fav, "field 'heart'", FloatingActionButton.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
        target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
        target.extras = Utils.castView(Utils.findRequiredView(source, R.id.item_description, "field 'extras'"), R.id.item_description, "field 'extras'", TextView.class);
        target.add = Utils.castView(Utils.findRequiredView(source, R.id.add_to_bag, "field 'add'"), R.id.add_to_bag, "field 'add'", AppCompatButton.class);
    }

    /**
     * Nothing is cleared here, so the fields keep their views after this call.
     */
    @Override
    public void unbind() {
    }
}
