/*
 * View contract for the ratings screen, with no methods beyond MvpView.
 */
package app.ui.ratings;

import app.base.MvpView;

public interface RatingsView extends MvpView<RatingsPresenter> {
}
