/*
 * Handles the start tap on the concepts screen by showing the loading dialog and then passing the
 * stores adapter's selected position to the concepts presenter.
 */
package app.concepts.listeners;

import android.view.View;

import com.ixravel.concepts.views.ConceptsActivity;

public final class ConceptsStartListener implements View.OnClickListener {
    public final ConceptsActivity activity;

    public ConceptsStartListener(ConceptsActivity conceptsActivity) {
        this.activity = conceptsActivity;
    }

    @Override
    public final void onClick(View view) {
        ConceptsActivity conceptsActivity = this.activity;
        // The loading dialog goes up before the presenter is asked to select, so it covers the
        // whole selection request.
        conceptsActivity.showLoadingDialog();
        // Hand the adapter's current selection to the presenter
        conceptsActivity.conceptsPresenter.selectConcept(conceptsActivity.storesAdapter.selectedPosition);
    }
}
