/*
 * The constructor casts the given view to CheckoutActivity and stores itself in that activity's
 * checkoutPresenter field. start then runs setupViews, loadData and registerListeners on the
 * activity, in that order.
 */
package app.checkout2;

import com.ixravel.checkout.CheckoutActivity;

public class CheckoutPresenterImpl implements CheckoutView {

    public final CheckoutPresenter view;


    public CheckoutPresenterImpl(CheckoutPresenter view) {
        this.view = view;
        ((CheckoutActivity) view).checkoutPresenter = this;
    }

    @Override
    public void start() {
        ((CheckoutActivity) view).setupViews();
        ((CheckoutActivity) view).loadData();
        ((CheckoutActivity) view).registerListeners();

    }
}
