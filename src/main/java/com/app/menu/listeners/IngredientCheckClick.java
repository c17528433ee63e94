/*
 * Passes a tap on an ingredient's check box to the holder's listener, together with the ingredient
 * this click was built for.
 */
package com.app.menu.listeners;

import android.view.View;

import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.solosdk.api.models.objects.Ingredient;

/**
 * Tap on an ingredient's check box: reports the box's new state.
 */
public class IngredientCheckClick implements View.OnClickListener {
    public final IngredientViewHolder holder;
    public final Ingredient ingredient;

    public IngredientCheckClick(IngredientViewHolder holder, Ingredient ingredient) {
        this.holder = holder;
        this.ingredient = ingredient;
    }

    @Override
    public void onClick(View view) {
        // The box has already toggled itself when onClick runs, so isChecked gives the new state.
        holder.listener.onIngredientChecked(holder.check.isChecked(), ingredient);
    }
}
