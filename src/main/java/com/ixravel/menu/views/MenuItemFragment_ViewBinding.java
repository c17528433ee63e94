/*
 * Assigns MenuItemFragment's view fields from a source view, looking each one up by resource id.
 * Each lookup uses findRequiredView, so a layout without one of these ids fails at bind time, with
 * an exception naming the field. castView then checks that each view has the class given in its
 * call. The activity binding above uses several of the same ids with different types: here
 * favorite is a FloatingActionButton, minus and plus are ImageButton, and add is a MaterialButton.
 * A layout shared between the two screens would therefore not pass both bindings.
 */
package com.ixravel.menu.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nex3z.flowlayout.FlowLayout;
import com.tan.android.R;

/**
 * Each assignment requires the fragment to declare a field of a compatible type.
 */
public class MenuItemFragment_ViewBinding implements Unbinder {
  public MenuItemFragment_ViewBinding(MenuItemFragment target, View source) {
    // The coordinator root is bound like any other child, so it must carry its own id.
    target.coordinatorLayout = Utils.castView(Utils.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'"), R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.footer = Utils.castView(Utils.findRequiredView(source, R.id.footer, "field 'footer'"), R.id.footer, "field 'footer'", ConstraintLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.favorite = Utils.castView(Utils.findRequiredView(source, R.id.favorite, "field 'favorite'"), R.id.favorite, "field 'favorite'", FloatingActionButton.class);
    // The allergens container is a FlowLayout; the casts below likewise expect a MaterialCardView
    // for the sizes card and RecyclerViews for the three lists.
    target.allergensContainer = Utils.castView(Utils.findRequiredView(source, R.id.allergens_container, "field 'allergensContainer'"), R.id.allergens_container, "field 'allergensContainer'", FlowLayout.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.calories = Utils.castView(Utils.findRequiredView(source, R.id.calories, "field 'calories'"), R.id.calories, "field 'calories'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
    target.sizesLabel = Utils.castView(Utils.findRequiredView(source, R.id.sizes_label, "field 'sizesLabel'"), R.id.sizes_label, "field 'sizesLabel'", TextView.class);
    target.ingredientsLabel = Utils.castView(Utils.findRequiredView(source, R.id.ingredients_label, "field 'ingredientsLabel'"), R.id.ingredients_label, "field 'ingredientsLabel'", TextView.class);
    target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
    target.sizesCard = Utils.castView(Utils.findRequiredView(source, R.id.sizes_card, "field 'sizesCard'"), R.id.sizes_card, "field 'sizesCard'", MaterialCardView.class);
    // The segment group and its three buttons are bound separately, so a layout with fewer than
    // three size buttons fails here.
    target.sizesSegmented = Utils.castView(Utils.findRequiredView(source, R.id.sizes_segmented, "field 'sizesSegmented'"), R.id.sizes_segmented, "field 'sizesSegmented'", SegmentedButtonGroup.class);
    target.sizeFirst = Utils.castView(Utils.findRequiredView(source, R.id.size_first, "field 'sizeFirst'"), R.id.size_first, "field 'sizeFirst'", SegmentedButton.class);
    target.sizeSecond = Utils.castView(Utils.findRequiredView(source, R.id.size_second, "field 'sizeSecond'"), R.id.size_second, "field 'sizeSecond'", SegmentedButton.class);
    target.sizeThird = Utils.castView(Utils.findRequiredView(source, R.id.size_third, "field 'sizeThird'"), R.id.size_third, "field 'sizeThird'", SegmentedButton.class);
    // The sizes, modifier-group and ingredients lists are each bound to their own RecyclerView id.
    target.sizesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.sizes_recycler_view, "field 'sizesRecyclerView'"), R.id.sizes_recycler_view, "field 'sizesRecyclerView'", RecyclerView.class);
    target.modifierGroupsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.modifier_groups_recycler_view, "field 'modifierGroupsRecyclerView'"), R.id.modifier_groups_recycler_view, "field 'modifierGroupsRecyclerView'", RecyclerView.class);
    target.ingredientsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.ingredients_recycler_view, "field 'ingredientsRecyclerView'"), R.id.ingredients_recycler_view, "field 'ingredientsRecyclerView'", RecyclerView.class);
    // The cast to ImageButton expects different classes here than the activity binding does for
    // these ids.
    target.minus = Utils.castView(Utils.findRequiredView(source, R.id.minus, "field 'minus'"), R.id.minus, "field 'minus'", ImageButton.class);
    target.plus = Utils.castView(Utils.findRequiredView(source, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", ImageButton.class);
    // Checked as a MaterialButton here, while the activity binding treats add as a TextView.
    target.add = Utils.castView(Utils.findRequiredView(source, R.id.add, "field 'add'"), R.id.add, "field 'add'", MaterialButton.class);
  }

  /**
   * unbind clears nothing, so the fragment's fields still reference their views after this call.
   */
  @Override
  public void unbind() {
  }
}
