/*
 * Contract for the concept-picker presenter: it owns the concept list, fills it from JSON, tracks
 * selection and binds rows.
 */
package app.concepts;

import app.base.Startable;

import com.ixravel.concepts.views.ConceptViewHolder;

import org.json.JSONObject;

public interface ConceptsPresenter extends Startable {
    int getConceptCount();
    void loadConcepts(JSONObject jsonObject);
    void toggleConcept(int position);
    void selectConcept(int position);
    void bindConcept(ConceptViewHolder holder, int position, boolean isSelected);
}
