package app.core.menu.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter whose rows bind themselves: each holder receives the row's data and position.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /**
     * Returns the data bound to the row at the given position.
     */
    public abstract Object getItem(int position);

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Subclasses supply only getItem. The holder decides how to show the data and may use the
        // position too.
        holder.bind(getItem(position), position);
    }

    /**
     * A row that fills its views from the data handed to bind.
     */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The data arrives as the holder's type parameter, so getItem must return an object of
         * that type for the row.
         */
        public abstract void bind(T data, int position);
    }
}
