/*
 * RecyclerView adapter that holds no item data of its own. The row count comes from
 * CartPromoView.getItemCount and each row's binding from bindMenuItem. Changes to the view's data
 * show up only after a notify call on this adapter.
 */
package app.cart.promo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.promo.CartPromoView;

import com.ixravel.cart.views.CartMenuItemViewHolder;
import com.tan.android.R;

import app.util.CartUtils;

public class CartMenuItemAdapter extends RecyclerView.Adapter {

    public final CartPromoView view;
    public Context context;

    public CartMenuItemAdapter(Context context, CartPromoView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView = CartUtils.inflate(viewGroup, R.layout.item_cart_menu_item_new, viewGroup, false);
        // Every row uses the item_cart_menu_item_new layout, and every holder is a
        // CartMenuItemViewHolder.
        return new CartMenuItemViewHolder(context, view, mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only CartMenuItemViewHolder.
        CartMenuItemViewHolder holder = (CartMenuItemViewHolder) viewHolder;
        view.bindMenuItem(position, holder);
    }

    @Override
    public int getItemCount() {
        return view.getItemCount();
    }


}
