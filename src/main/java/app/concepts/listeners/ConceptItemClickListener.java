/*
 * Forwards a tap on a concept row to the holder's presenter, which toggles the concept at that
 * row's position.
 */
package app.concepts.listeners;

import android.view.View;

import com.ixravel.concepts.views.ConceptViewHolder;

public class ConceptItemClickListener implements View.OnClickListener {
    public final ConceptViewHolder holder;

    public ConceptItemClickListener(ConceptViewHolder conceptViewHolder) {
        this.holder = conceptViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The position is read when the click happens rather than when the row was bound, so it
        // still matches if rows have moved since.
        this.holder.conceptPresenter.toggleConcept(this.holder.getAdapterPosition());
    }
}
