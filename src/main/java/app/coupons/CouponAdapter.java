/*
 * Feeds digital-coupon rows to a RecyclerView by asking the presenter for the row count and for
 * the binding of each row, and creates each row's holder from the item_digital_coupons layout.
 */
package app.coupons;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.digitalcoupons.views.DigitalCouponViewHolder;
import com.tan.android.R;

import app.util.CartUtils;

public class CouponAdapter extends RecyclerView.Adapter {

    public final CouponListView presenter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates DigitalCouponViewHolder instances, so this cast holds.
        DigitalCouponViewHolder viewHolder = (DigitalCouponViewHolder) holder;
        presenter.bindCoupon(position, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DigitalCouponViewHolder(presenter, CartUtils.inflate(parent, R.layout.item_digital_coupons, parent, false), listener);
    }

    public ViewHolderListener listener;

    /**
     * Declares no methods; instances are only passed on to each view holder.
     */
    public interface ViewHolderListener {

    }

    public CouponAdapter(CouponListView presenter, ViewHolderListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return presenter.getCouponCount();
    }
}
