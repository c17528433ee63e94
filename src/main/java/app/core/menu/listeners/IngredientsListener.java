package app.core.menu.listeners;

import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.solosdk.api.models.objects.Ingredient;

/**
 * Ingredient check changes on the details card: the presenter records them and the list is
 * redrawn.
 */
public class IngredientsListener implements IngredientViewHolder.IngredientCheckListener {
    public final MenuItemDetailsViewHolder holder;

    public IngredientsListener(MenuItemDetailsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onIngredientChecked(boolean checked, Ingredient ingredient) {
        // The presenter is updated first, so the redraw reads the new check state.
        holder.presenter.onIngredientToggled(checked, ingredient);
        // Every ingredient row is redrawn, not just the one toggled.
        holder.ingredientsAdapter.notifyDataSetChanged();
    }
}
