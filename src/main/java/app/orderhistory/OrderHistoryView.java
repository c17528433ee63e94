/*
 * Declares the operations an order history screen controller offers: it reports position, item
 * position and status index, fills order, timeline and menu-item view holders by index, updates a
 * rating's enabled and selected state, and drives progress, messages, refresh, cancellation and
 * scrolling. Extending Startable adds a start step.
 */
package app.orderhistory;

import app.base.Startable;

import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

public interface OrderHistoryView extends Startable {

    int getPosition();

    int getItemPosition();

    int getStatusIndex();

    void cancel();

    void refreshOrder();

    void showProgress();

    void hideProgress();

    void updateOrder(int index, OrderViewHolder holder);

    void updateTimeLine(int index, TimeLineViewHolder holder);

    void updateMenuItem(int index, OrderMenuItemViewHolder holder);

    void updateRatingState(String name, int index, boolean enabled, boolean selected);

    void showOrder(OrderHistory orderHistory);

    void showMessage(String message);

    void scrollToTop();

}
