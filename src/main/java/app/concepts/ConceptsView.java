/*
 * Callbacks the concept presenter drives to show selection, errors, a concept switch and completed
 * setup.
 */
package app.concepts;

import app.base.MvpView;

public interface ConceptsView extends MvpView<ConceptsPresenter> {
    void updateSelection(int position, boolean isSelected);
    void showError(String errorMessage);
    void onSetupComplete();
    void onConceptSwitched();
}
