/*
 * Types the places screen as an MvpView bound to PlacesView.
 */
package places;

import app.base.MvpView;

public interface PlacesPresenter extends MvpView<PlacesView> {}
