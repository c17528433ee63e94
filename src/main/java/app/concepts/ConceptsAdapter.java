/*
 * Feeds the concept list to a RecyclerView. Both the row count and the row binding are delegated
 * to the presenter, and each row's highlight comes from comparing its position with
 * selectedPosition.
 */
package app.concepts;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.concepts.views.ConceptViewHolder;
import com.tan.android.R;

import app.util.CartUtils;

public class ConceptsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position of the highlighted row. The value -1 matches no position, so no row is highlighted
     * until this is set.
     */
    public int selectedPosition = -1;
    public Context context;

    public final ConceptsPresenter presenter;

    public ConceptsAdapter(Context context, ConceptsPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConceptViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_concept, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConceptViewHolder viewHolder = (ConceptViewHolder) holder;
        // The cast assumes each holder came from onCreateViewHolder, which only builds
        // ConceptViewHolder.
        presenter.bindConcept(viewHolder, position, selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return presenter.getConceptCount();
    }
}
