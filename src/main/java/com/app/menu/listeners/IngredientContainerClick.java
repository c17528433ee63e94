package com.app.menu.listeners;

import android.view.View;

import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.solosdk.api.models.objects.Ingredient;

/**
 * Tap on an ingredient row: toggles its check box, unless the box is locked, and reports the new state.
 */
public class IngredientContainerClick implements View.OnClickListener {
    public final IngredientViewHolder holder;
    public final Ingredient ingredient;

    public IngredientContainerClick(IngredientViewHolder holder, Ingredient ingredient) {
        this.holder = holder;
        this.ingredient = ingredient;
    }

    @Override
    public void onClick(View view) {
        // A locked box (an ingredient with a minimum of 1) cannot be changed from the row either.
        if (!holder.check.isEnabled()) {
            return;
        }
        // The row flips the box itself and then reads it back, so the reported value is always the
        // one shown.
        holder.check.setChecked(!holder.check.isChecked());
        holder.listener.onIngredientChecked(holder.check.isChecked(), ingredient);
    }
}
