/*
 * Marker interface that ties MvpView to CheckoutView and adds no methods of its own.
 */
package app.checkout2;

import app.base.MvpView;

public interface CheckoutPresenter extends MvpView<CheckoutView> {

}
