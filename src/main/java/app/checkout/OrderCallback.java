/*
 * Handles the reply to an order request for CheckoutPresenter by redrawing the order type. On
 * success it first reloads the type from OrderCache. On error it logs the response and redraws the
 * presenter's current order id and order type unchanged.
 */
package app.checkout;

import app.api.ResponseCallback;
import app.session.OrderCache;
import app.util.AppUtilsKt;

public class OrderCallback implements ResponseCallback {

    public final CheckoutPresenter presenter;

    public OrderCallback(CheckoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Object obj) {
        AppUtilsKt.logObject(obj);
        presenter.view.showOrderType(presenter.orderId, presenter.orderType);
    }

    @Override
    public void onSuccess(Object obj) {
        presenter.orderType = OrderCache.getInstance().getOrderType();
        presenter.view.showOrderType(presenter.orderId, presenter.orderType);
    }
}
