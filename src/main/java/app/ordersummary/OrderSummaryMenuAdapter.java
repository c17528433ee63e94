/*
 * Adapter for the order summary's cart list that holds no data itself. The item count and the
 * binding of each row both come from the PaymentView presenter, and each row wraps an inflated
 * item_order_menu_item layout in a holder that also gets the presenter.
 */
package app.ordersummary;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.PaymentView;

import app.util.CartUtils;

import com.ixravel.summary.OrderSummaryMenuItemViewHolder;
import com.tan.android.R;

public class OrderSummaryMenuAdapter extends RecyclerView.Adapter {
    public PaymentView presenter;

    public OrderSummaryMenuAdapter(PaymentView paymentView) {
        this.presenter = paymentView;
    }

    @Override
    public int getItemCount() {
        // The count is asked for on each call, so after a notify the list follows the presenter's
        // current cart.
        return this.presenter.getCartCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        // The cast holds because onCreateViewHolder below only ever creates this holder type.
        OrderSummaryMenuItemViewHolder orderSummaryMenuItemViewHolder = (OrderSummaryMenuItemViewHolder) viewHolder;
        this.presenter.bindMenuItem(i2, orderSummaryMenuItemViewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        // The viewType i2 is ignored, so every row gets the same layout and holder type.
        return new OrderSummaryMenuItemViewHolder(this.presenter, CartUtils.inflate(viewGroup, R.layout.item_order_menu_item, viewGroup, false));
    }
}
