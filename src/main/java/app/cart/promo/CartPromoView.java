/*
 * Contract for the cart screen. CartMenuItemAdapter takes its row count from getItemCount and
 * hands each row's binding to bindMenuItem. The other methods cover the schedule dates, promo
 * selection and code, totals, checkout state and item edits. It extends Startable, so implementers
 * also provide that interface's methods.
 */
package app.cart.promo;

import app.base.Startable;

import com.ixravel.cart.views.CartMenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public interface CartPromoView extends Startable {

    void setDateRange(Calendar selectedDate, Calendar minCalendar, boolean isScheduled);

    LinkedList<MenuItem> getMenuItems();

    void setPromoIndex(int promoIndex);

    void resetSchedule();

    void showCampaign(Campaign promotion);

    void showCartEmpty();

    void setButtonsVisible(boolean primaryVisible, boolean secondaryVisible);

    void setPromoCode(String coupon);

    List<Campaign> getCampaigns();

    void setCheckoutEnabled(boolean enabled, boolean pickupOnly);

    void setSelection(boolean isDescription, int selectedPromoPos);

    /**
     * CartMenuItemAdapter calls this for each row it binds, passing the holder it created for that
     * row.
     */
    void bindMenuItem(int position, CartMenuItemViewHolder holder);

    void showPromoDialog();

    double getItemPrice2(MenuItem menuItem);

    void clearCart();

    void updateTotal();

    /**
     * CartMenuItemAdapter uses this as its size, so it must agree with the data bindMenuItem
     * reads.
     */
    int getItemCount();

    void onOrderPlaced();

    void removeItem(int viewId);

    void updateItemQuantity(int position, boolean increase);

    void applyPromo(boolean applyCoupon, boolean removeCoupon, String storeStatus);

    double getDiscount();

    void refreshCart();

    void showPromoError(String message);

    void setPickupMode(boolean notSchedulable);

    void onCheckout();

    String getPromoCode();
}
