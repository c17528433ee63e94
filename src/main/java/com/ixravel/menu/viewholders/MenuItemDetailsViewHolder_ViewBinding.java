/*
 * Fills all twelve bound view fields of a MenuItemDetailsViewHolder by id from the detail view
 * when ButterKnife.bind runs in its constructor. The adapter, context and presenter fields are
 * left alone.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.nex3z.flowlayout.FlowLayout;
import com.tan.android.R;

import butterknife.internal.Utils;

public class MenuItemDetailsViewHolder_ViewBinding implements Unbinder {
  public MenuItemDetailsViewHolder_ViewBinding(MenuItemDetailsViewHolder target, View source) {
    // Each lookup throws with the quoted field name if the id is absent, and castView throws if
    // the view has another type. A layout change that breaks a field therefore surfaces when the
    // holder is constructed.
    target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.shimmer = Utils.castView(Utils.findRequiredView(source, R.id.shimmer, "field 'shimmer'"), R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    // bind hides shimmer and shows card, so both must exist in the detail layout.
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.calories = Utils.castView(Utils.findRequiredView(source, R.id.calories, "field 'calories'"), R.id.calories, "field 'calories'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    target.ingredientsLabel = Utils.castView(Utils.findRequiredView(source, R.id.ingredients_label, "field 'ingredientsLabel'"), R.id.ingredients_label, "field 'ingredientsLabel'", TextView.class);
    // Must be a FlowLayout, since bind calls its setRtl on every item.
    target.allergensContainer = Utils.castView(Utils.findRequiredView(source, R.id.allergens_container, "field 'allergensContainer'"), R.id.allergens_container, "field 'allergensContainer'", FlowLayout.class);
    target.sizesContainer = Utils.castView(Utils.findRequiredView(source, R.id.sizes_container, "field 'sizesContainer'"), R.id.sizes_container, "field 'sizesContainer'", LinearLayout.class);
    // The three lists are cast only to RecyclerView; their layout managers are added afterwards in
    // setupViews.
    target.sizesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.sizes_recycler_view, "field 'sizesRecyclerView'"), R.id.sizes_recycler_view, "field 'sizesRecyclerView'", RecyclerView.class);
    target.modifierGroupsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.modifier_groups_recycler_view, "field 'modifierGroupsRecyclerView'"), R.id.modifier_groups_recycler_view, "field 'modifierGroupsRecyclerView'", RecyclerView.class);
    target.ingredientsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.ingredients_recycler_view, "field 'ingredientsRecyclerView'"), R.id.ingredients_recycler_view, "field 'ingredientsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
