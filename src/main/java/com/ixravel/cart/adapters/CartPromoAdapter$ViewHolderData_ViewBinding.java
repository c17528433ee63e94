/*
 * Fills the five bound fields of one coupon row holder by finding each id under the row's root
 * view and casting it to the field's declared type. A missing id or a view of another class makes
 * findRequiredView or castView fail, naming the field in the message. unbind does nothing, so the
 * holder keeps its views for as long as it lives.
 */
package com.ixravel.cart.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

public class CartPromoAdapter$ViewHolderData_ViewBinding implements Unbinder {

    public CartPromoAdapter$ViewHolderData_ViewBinding(CartPromoAdapter.ViewHolderData target, View source) {
        View view;

        view = Utils.findRequiredView(source, R.id.card, "field 'card'");
        target.card = Utils.castView(view, R.id.card, "field 'card'", MaterialCardView.class);
        view = Utils.findRequiredView(source, R.id.digital_image, "field 'digitalImage'");
        target.digitalImage = Utils.castView(view, R.id.digital_image, "field 'digitalImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.digital_name, "field 'digitalName'");
        target.digitalName = Utils.castView(view, R.id.digital_name, "field 'digitalName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.digital_price, "field 'digitalPrice'");
        target.digitalPrice = Utils.castView(view, R.id.digital_price, "field 'digitalPrice'", TextView.class);
        // The field named progress is filled from the id progress_image, so renaming either side
        // must keep this pairing.
        view = Utils.findRequiredView(source, R.id.progress_image, "field 'progress'");
        target.progress = Utils.castView(view, R.id.progress_image, "field 'progress'", ProgressBar.class);
    }

    public void unbind() {}
}
