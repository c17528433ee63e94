/*
 * Handles the result of fetching the order's store and chooses the presenter's next step. On
 * success it parses data into presenter.store. On an error or a bad response, it builds a Store
 * from the order's location id and name instead. Both paths then branch the same way: an order
 * with a customer address id goes on to reorder, a fromCart call without one refreshes the order,
 * and otherwise the view shows the order info and menu items.
 */
package app.orderhistory;

import app.util.AppUtilsKt;
import app.api.ResponseCallback;

import com.ixravel.solosdk.api.models.objects.Store;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreFetchCallback implements ResponseCallback {

    public final OrderHistoryPresenter2 presenter;
    public final boolean fromCart;

    public StoreFetchCallback(OrderHistoryPresenter2 presenter, boolean fromCart) {
        this.presenter = presenter;
        this.fromCart = fromCart;
    }

    @Override
    public void onError(Object error) {
        AppUtilsKt.logObject(error);

        presenter.store = new Store();
        presenter.store.setId(String.valueOf(presenter.orderDetails.getLocationId()));
        presenter.store.getAttributes().setName(presenter.orderDetails.getLocationName());

        // The address id is checked first, so fromCart alone leads to refreshOrder only when the
        // order has no customer address id.
        if (!presenter.orderDetails.getCustomerAddressId().isEmpty()) {
            presenter.reorder(fromCart);
        } else if (fromCart) {
            presenter.refreshOrder();
        } else {
            presenter.view.showOrderInfo(presenter.orderDetails, presenter.store, presenter.address);
            presenter.view.showMenuItems(presenter.orderDetails, presenter.menuItems);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Any response that is not a JSONObject takes the error path.
        if (object instanceof JSONObject) {
            try {
                JSONObject dataObject = ((JSONObject) object).getJSONObject("data");

                presenter.store = Store.parseStore(dataObject);

                if (!presenter.orderDetails.getCustomerAddressId().isEmpty()) {
                    presenter.reorder(fromCart);
                } else if (fromCart) {
                    presenter.refreshOrder();
                } else {
                    presenter.view.showOrderInfo(presenter.orderDetails, presenter.store, presenter.address);
                    presenter.view.showMenuItems(presenter.orderDetails, presenter.menuItems);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON error falls back to onError, so the same branching runs with a Store
                // built from the order.
                onError("");
            }
        } else {
            onError("");
        }
    }
}
