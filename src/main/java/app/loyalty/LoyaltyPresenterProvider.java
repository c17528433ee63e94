/*
 * View contract for the loyalty screen, bound to a LoyaltyPresenter.
 */
package app.loyalty;

import app.base.MvpView;

public interface LoyaltyPresenterProvider extends MvpView<LoyaltyPresenter> {
}
