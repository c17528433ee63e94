/*
 * Declares the calls the payment screen makes on its presenter: cart rows and count, item prices
 * and totals, promo and store info, order scheduling, tip and cash handling, and finishing the
 * order.
 */
package app.checkout;

import app.base.Startable;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.summary.OrderSummaryMenuItemViewHolder;

import java.util.Calendar;

public interface PaymentView extends Startable {

    void bindMenuItem(int position, OrderSummaryMenuItemViewHolder holder);

    int getCartCount();

    void showDateRange(Calendar current, Calendar scheduled, boolean now);

    /**
     * Called directly for non-card or zero-total orders, and after a successful 3-D Secure check
     * for card orders.
     */
    void finishOrder();

    double getItemPrice(boolean isBasePrice, MenuItem menuItem);

    void showPromoStatus(boolean isError, String message);

    double getTotal();

    double getCashPresented();

    void showStoreInfo(boolean isDelivery, Store selectedStore, String timeSlot);

    void setOrderTime(boolean isNow, String scheduledTime);

    void refreshTotals();

    void setTip(double tipAmount);
}
