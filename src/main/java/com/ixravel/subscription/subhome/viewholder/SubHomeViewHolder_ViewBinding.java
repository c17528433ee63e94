/*
 * Assigns the eight views of a subscription home row to its holder's fields by id, checking that
 * each view is present and has the right type. Each field is looked up once, in the constructor,
 * against the given root view.
 */
package com.ixravel.subscription.subhome.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tan.android.R;

public class SubHomeViewHolder_ViewBinding implements Unbinder {
  public SubHomeViewHolder_ViewBinding(SubHomeViewHolder target, View source) {
    // findRequiredView throws if the id is absent, and castView throws if the view found is not
    // the declared class; the quoted field name is used in those error messages.
    target.itemImage = Utils.castView(Utils.findRequiredView(source, R.id.item_image, "field 'itemImage'"), R.id.item_image, "field 'itemImage'", ImageView.class);
    target.averageCal = Utils.castView(Utils.findRequiredView(source, R.id.item_avg_cal, "field 'averageCal'"), R.id.item_avg_cal, "field 'averageCal'", AppCompatTextView.class);
    target.days = Utils.castView(Utils.findRequiredView(source, R.id.item_days, "field 'days'"), R.id.item_days, "field 'days'", AppCompatTextView.class);
    target.itemName = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.itemPrice = Utils.castView(Utils.findRequiredView(source, R.id.item_price, "field 'itemPrice'"), R.id.item_price, "field 'itemPrice'", AppCompatTextView.class);
    target.itemDescription = Utils.castView(Utils.findRequiredView(source, R.id.item_description, "field 'itemDescription'"), R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
    target.itemOrderType = Utils.castView(Utils.findRequiredView(source, R.id.item_order_type, "field 'itemOrderType'"), R.id.item_order_type, "field 'itemOrderType'", AppCompatTextView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
  }

  /**
   * Nothing is reset here, so the holder's fields keep their views after unbind.
   */
  @Override
  public void unbind() {}
}
