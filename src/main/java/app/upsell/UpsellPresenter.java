package app.upsell;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.upsell.UpsellViewHolder;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.MenuService;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the upsell screen: loads the menu's upsell items, keeps the chosen quantity of each
 * row and adds the chosen items to the cart before the order goes on to payment.
 */
public class UpsellPresenter implements UpsellView {

    public final UpsellListView view;

    /**
     * The rows of the list; an item's quantity is how many of it are chosen, 0 when not chosen.
     */
    public LinkedList<MenuItem> items = new LinkedList<>();

    public UpsellPresenter(UpsellListView view) {
        this.view = view;
        // The view gets its presenter here, before start() calls setupViews, loadData and
        // registerListeners on it.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.loadData();
        view.registerListeners();
    }

    @Override
    public boolean hasSelection() {
        // True as soon as any row has a quantity above 0; an empty list gives false.
        for (MenuItem item : items) {
            if (item.getAttributes().getQuantity() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void bindItem(int position, UpsellViewHolder holder) {
        MenuItem item = items.get(position);
        int quantity = item.getAttributes().getQuantity();

        holder.name.setText(item.getName(LanguageManager.getInstance().getLocaleTag()));
        holder.price.setText(AppUtilsKt.formatCurrency(item.getPrice()));
        holder.quantity.setText(AppUtilsKt.toArabicDigits(String.valueOf(quantity)));
        // The quantity stepper only shows once the item is chosen.
        holder.quantityLayout.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);
        // Minus shows only from quantity 1, matching the stepper above.
        holder.minus.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);

        Glide.with(holder.context)
                .load(item.getImage())
                .apply(RequestOptions.centerCropTransform())
                .listener(new UpsellImageListener(holder))
                .into(holder.image);

        // Listeners are set again on every bind, so a reused holder acts on the item it now shows.
        holder.container.setOnClickListener(new UpsellClickListener(holder, item));
        holder.plus.setOnClickListener(new UpsellAddClickListener(holder));
        holder.minus.setOnClickListener(new UpsellRemoveClickListener(holder));
    }

    @Override
    public int getSelectedCount() {
        return items.size();
    }

    /**
     * Loads the upsell items of the current menu; nothing chosen at first. A failure shows an
     * empty list, which lets the screen go straight on.
     */
    @Override
    public void refresh() {
        MenuService menuService = MenuService.getInstance();
        menuService.enqueue(menuService.menuHandler.getUpsells(HeaderProvider.instance.jsonConceptHeaders(), OrderCache.getInstance().getMenuId()), new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    LinkedList<MenuItem> loaded = new Gson().fromJson(new JSONObject(object.toString()).getJSONArray("data").toString(), new TypeToken<LinkedList<MenuItem>>() {
                    }.getType());
                    // Gson can return null, for instance for a JSON null; an empty list keeps the
                    // loops below and the later reads safe.
                    items = loaded != null ? loaded : new LinkedList<>();
                    for (MenuItem item : items) {
                        // The quantity field also marks the choice, so every loaded item starts
                        // unchosen, whatever came from the server.
                        item.getAttributes().setQuantity(0);
                    }
                    // Orders rows by displayOrder, lowest first. The sort is stable, so equal
                    // orders keep their server order.
                    Collections.sort(items, new Comparator<MenuItem>() {
                        @Override
                        public int compare(MenuItem o1, MenuItem o2) {
                            return Integer.compare(o1.getAttributes().getDisplayOrder(), o2.getAttributes().getDisplayOrder());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    items = new LinkedList<>();
                }
                // Every quantity is now 0, so the total starts at 0.
                view.showTotal(0);
                view.showMenuItems(items);
            }

            @Override
            public void onError(Object object) {
                AppUtilsKt.logObject(object);
                items = new LinkedList<>();
                view.showMenuItems(items);
            }
        });
    }

    @Override
    public void removeItem(int position) {
        // Clears the whole quantity at once, unlike setItemSelected, which steps by one.
        items.get(position).getAttributes().setQuantity(0);
        showSelection();
    }

    /**
     * Adds one of the item (selected) or takes one away (not selected), never below 0.
     */
    @Override
    public void setItemSelected(int position, boolean selected) {
        MenuItem item = items.get(position);
        int quantity = item.getAttributes().getQuantity() + (selected ? 1 : -1);
        // Clamped at 0: taking one away from a quantity of 0 gives -1, which is stored as 0.
        item.getAttributes().setQuantity(Math.max(quantity, 0));
        showSelection();
    }

    /**
     * Puts every chosen item in the cart, marked as an upsell with its chosen quantity, then lets
     * the screen go on to payment.
     */
    @Override
    public void dismiss() {
        for (MenuItem item : items) {
            int quantity = item.getAttributes().getQuantity();
            // Only chosen items reach the cart. With nothing chosen, the screen still goes on to
            // payment.
            if (quantity > 0) {
                item.getAttributes().setUpsell(true);
                item.getAttributes().setUpsellQuantity(quantity);
                OrderCache.getInstance().addCartItem(item);
            }
        }
        view.dismiss();
    }

    /**
     * Redraws the list and the button for the current choice, and the total of the chosen items.
     */
    public void showSelection() {
        double total = 0;
        for (MenuItem item : items) {
            // Example: a price of 2.5 at quantity 3 adds 7.5. Rows at quantity 0 add nothing.
            total += item.getPrice() * item.getAttributes().getQuantity();
        }
        view.showTotal(total);
        view.showMenuItems(items);
    }
}
