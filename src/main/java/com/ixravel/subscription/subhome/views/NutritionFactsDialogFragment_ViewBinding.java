/*
 * Binds the nutrition facts dialog's views to its fragment. The constructor looks up each required
 * view by id inside the given root view, casts it to its widget type and stores it in the fragment
 * field of the same name. The lookups run once, when the binding is constructed, so the layout
 * must already be inflated and the fields are unset until then. Unbinding changes nothing, so the
 * fields keep their view references afterwards.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

public class NutritionFactsDialogFragment_ViewBinding implements Unbinder {
    /**
     * ButterKnife's required lookup and cast each throw if the id is missing from the view tree or
     * the view has another type; the quoted string names the field in that error message.
     */
    public NutritionFactsDialogFragment_ViewBinding(NutritionFactsDialogFragment fragment, View view) {
        fragment.card = Utils.castView(Utils.findRequiredView(view, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
        fragment.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        fragment.carbsValue = Utils.castView(Utils.findRequiredView(view, R.id.carbs_value, "field 'carbsValue'"), R.id.carbs_value, "field 'carbsValue'", AppCompatTextView.class);
        fragment.carbsLabel = Utils.castView(Utils.findRequiredView(view, R.id.carbs_label, "field 'carbsLabel'"), R.id.carbs_label, "field 'carbsLabel'", AppCompatTextView.class);
        fragment.fatsValue = Utils.castView(Utils.findRequiredView(view, R.id.fats_value, "field 'fatsValue'"), R.id.fats_value, "field 'fatsValue'", AppCompatTextView.class);
        fragment.fatsLabel = Utils.castView(Utils.findRequiredView(view, R.id.fats_label, "field 'fatsLabel'"), R.id.fats_label, "field 'fatsLabel'", AppCompatTextView.class);
        fragment.proteinValue = Utils.castView(Utils.findRequiredView(view, R.id.protein_value, "field 'proteinValue'"), R.id.protein_value, "field 'proteinValue'", AppCompatTextView.class);
        fragment.proteinLabel = Utils.castView(Utils.findRequiredView(view, R.id.protein_label, "field 'proteinLabel'"), R.id.protein_label, "field 'proteinLabel'", AppCompatTextView.class);
        fragment.caloriesValue = Utils.castView(Utils.findRequiredView(view, R.id.calories_value, "field 'caloriesValue'"), R.id.calories_value, "field 'caloriesValue'", AppCompatTextView.class);
        fragment.caloriesLabel = Utils.castView(Utils.findRequiredView(view, R.id.calories_label, "field 'caloriesLabel'"), R.id.calories_label, "field 'caloriesLabel'", AppCompatTextView.class);
        // Unlike the value and label pairs above, the title is bound by itself.
        fragment.titleNutrition = Utils.castView(Utils.findRequiredView(view, R.id.title_nutrition, "field 'titleNutrition'"), R.id.title_nutrition, "field 'titleNutrition'", AppCompatTextView.class);
    }

    /**
     * Nothing is cleared here, so every field still points at its view after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
