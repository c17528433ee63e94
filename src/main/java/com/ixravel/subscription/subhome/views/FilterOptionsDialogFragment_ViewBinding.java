/*
 * Binds the filter dialog's seven views to the fragment's fields by id: the outer container, the
 * animated card, the filter list and its card, the polygon image and two labels.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tan.android.R;

public class FilterOptionsDialogFragment_ViewBinding implements Unbinder {
  public FilterOptionsDialogFragment_ViewBinding(FilterOptionsDialogFragment target,
      View source) {
    // Every lookup is required and type-checked, so removing or retyping any of these ids in the
    // dialog layout throws when the binding is created.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.category_image_card, "field 'card'"), R.id.category_image_card, "field 'card'", CardView.class);
    target.apply = Utils.castView(Utils.findRequiredView(source, R.id.apply, "field 'apply'"), R.id.apply, "field 'apply'", AppCompatTextView.class);
    target.filtersList = Utils.castView(Utils.findRequiredView(source, R.id.list_filters, "field 'filtersList'"), R.id.list_filters, "field 'filtersList'", RecyclerView.class);
    target.showFollowing = Utils.castView(Utils.findRequiredView(source, R.id.show_following, "field 'showFollowing'"), R.id.show_following, "field 'showFollowing'", AppCompatTextView.class);
    // listLayout and polygon are the two views handed to the dialog's slide-out on dismissal.
    target.listLayout = Utils.castView(Utils.findRequiredView(source, R.id.list_layout, "field 'listLayout'"), R.id.list_layout, "field 'listLayout'", CardView.class);
    target.polygon = Utils.castView(Utils.findRequiredView(source, R.id.polygon, "field 'polygon'"), R.id.polygon, "field 'polygon'", ImageView.class);
  }

  /**
   * unbind leaves every field set.
   */
  @Override
  public void unbind() {}
}
