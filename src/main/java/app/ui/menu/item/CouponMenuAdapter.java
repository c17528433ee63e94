/*
 * RecyclerView adapter for the digital coupon row that owns no data. The count comes from
 * provider.getCouponCount(), and provider.bindCouponItem fills each MenuCouponViewHolder built
 * from the coupon layout.
 */
package app.ui.menu.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.tan.android.R;

import app.menu.MenuAdapterView;
import app.util.CartUtils;

public class CouponMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final MenuAdapterView provider;

    public CouponMenuAdapter(Context context, MenuAdapterView provider) {
        this.context = context;
        this.provider = provider;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuCouponViewHolder(context, provider, CartUtils.inflate(parent, R.layout.item_digital_coupon_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuCouponViewHolder viewHolder = (MenuCouponViewHolder) holder;
        // Binding is left to the provider, so a row's content is the provider's coupon at that
        // position, and the count and binding must describe the same list.
        provider.bindCouponItem(position, viewHolder);
    }

    @Override
    public int getItemCount() {
        return provider.getCouponCount();
    }
}
