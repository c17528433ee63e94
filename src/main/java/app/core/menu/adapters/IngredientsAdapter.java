/*
 * Ingredient rows are inflated from one layout and filled by the presenter, which also gives the
 * row count. The adapter keeps no ingredient data of its own, only the check listener that it
 * hands to each row.
 */
package app.core.menu.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuAdapterView;
import app.util.CartUtils;

import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.tan.android.R;

/**
 * Lists the ingredients of the selected item, each with a check box.
 */
public class IngredientsAdapter extends RecyclerView.Adapter<IngredientViewHolder> {

    public Context context;
    public MenuAdapterView presenter;
    public IngredientViewHolder.IngredientCheckListener ingredientListener;

    public IngredientsAdapter(Context context, MenuAdapterView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public IngredientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IngredientViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_ingredient, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IngredientViewHolder holder, int position) {
        // Copied on every bind, so a recycled holder picks up the adapter's current listener
        // instead of keeping the one from its earlier row; if the field is still null, the row
        // gets null.
        holder.listener = ingredientListener;
        presenter.bindIngredient(position, holder);
    }

    @Override
    public int getItemCount() {
        // getSelectedCategoryIndex() is the number of ingredients of the selected item.
        return presenter.getSelectedCategoryIndex();
    }
}
