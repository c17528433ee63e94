/*
 * View contract for MainActivity's order and ratings screen, bound to RatingsContract.
 */
package app.ratings;

import app.base.MvpView;

public interface RatingsPresenter extends MvpView<RatingsContract> {

}
