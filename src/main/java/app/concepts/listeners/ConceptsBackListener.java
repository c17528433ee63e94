/*
 * Makes a view act like the system back button on the concepts screen by calling the activity's
 * onBackPressed when the view is clicked.
 */
package app.concepts.listeners;

import android.view.View;

import com.ixravel.concepts.views.ConceptsActivity;

public final class ConceptsBackListener implements View.OnClickListener {
    public final ConceptsActivity activity;

    public ConceptsBackListener(ConceptsActivity conceptsActivity) {
        this.activity = conceptsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
