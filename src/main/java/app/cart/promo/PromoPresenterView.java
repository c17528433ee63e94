/*
 * View contract for the cart and promo screen, typed through MvpView with CartPromoView. Its
 * methods cover coupon feedback, listing and selecting campaigns, empty state, store and cart
 * items, and totals. PromoDialogFragment implements it, and many of its implementations there have
 * empty bodies.
 */
package app.cart.promo;

import app.base.MvpView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.List;

public interface PromoPresenterView extends MvpView<CartPromoView> {

    void showUpsells();

    void showError(boolean retry, String message);

    void showMenuItems(List<MenuItem> menuItems);

    void hideProgress();

    void showMessage(String error);

    /**
     * Implementations may name these parameters differently. PromoDialogFragment calls them
     * applyCoupon, code and typePrice, so match them by position.
     */
    void showDiscount(boolean pickup, String price, double discount);

    void setSelectedIndex(int discountIndex);

    void setItemState(int pos, boolean checked);

    void showCouponError(String message);

    void showCouponSuccess(String message);

    void clearCoupon();

    void setCampaigns(List<Campaign> campaigns, int discountIndex);

    void onPromoApplied();

    void hideEmptyState();

    void setAppliedCode(String code, String description);

    void setCount(int size);

    void showEmptyState();

    void setPosition(int selectedPosition);

    void showPromoMessage(String message, boolean isSkip);

    void setWarnings(List<String> warnings);

    void setCampaign(Campaign campaign);

    void refresh();

    void onCouponRemoved();

    void showNotice(String message);

    void setStore(Store store);

    void setCartItems(List<MenuItem> menuItems, boolean pickupMode, boolean refreshList);

    /**
     * PromoDialogFragment names the second parameter promotionItemTotal and the fourth isPickup,
     * so callers should go by position, not by these names.
     */
    void updateTotals(double itemsTotal, double taxes, double total, boolean open, double discount);

    void addItem(MenuItem item);

    void setTotal(double total);
}
