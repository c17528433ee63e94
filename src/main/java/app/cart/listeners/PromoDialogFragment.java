/*
 * Dialog that lists the available campaigns for the cart and lets the user pick one, skip, or
 * remove the applied promo. The host sets campaigns, selectedIndex and dialogCallback before
 * showing it. onCreateView builds a CartPromoAdapter once and wires the buttons, and
 * updateCampaigns sets which button shows from OrderCache's campaign promo and from whether the
 * list is empty. The selection lives in the adapter's selectedPosition, which
 * PromoItemClickListener and the remove button change directly. Closing reports through
 * dialogCallback.onDismissDialog unless suppressDismiss is set, and removing reports through
 * onRemovePromo.
 */
package app.cart.listeners;

import android.app.Activity;
import java.util.HashMap;
import app.base.BaseActivity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.promo.CartPromoView;
import app.cart.promo.PromoPresenterView;
import app.session.OrderCache;

import com.google.android.material.button.MaterialButton;
import com.ixravel.cart.adapters.CartPromoAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PromoDialogFragment extends DialogFragment implements PromoPresenterView,
        CartPromoAdapter.PromoClickListener {

    public static final int DEFAULT_POSITION = 0;
    public RecyclerView recyclerView;
    public CartPromoAdapter adapter;
    /**
     * Must be non-null before onCreateView, because updateCampaigns calls isEmpty on it. The
     * adapter is built from this same list.
     */
    public List<Campaign> campaigns;
    /**
     * Every path that changes these three (updateCampaigns, the remove button,
     * PromoItemClickListener) leaves exactly one of them visible.
     */
    public MaterialButton skipButton, availButton, removeButton;
    public LinearLayout emptyLayout;
    /**
     * Copied into the adapter only when the adapter is first created. The updateCampaigns call in
     * onCreateView passes it with updateList true, which ignores it, so later changes need
     * updateCampaigns with updateList false.
     */
    public int selectedIndex;
    /**
     * When true, onDismiss skips the callback. onCancel calls the callback regardless.
     */
    public boolean suppressDismiss;
    /**
     * Set by CartFragment; it must be set before the dialog is shown or closed.
     */
    public PromoDialogCallback dialogCallback;
    public TextView headerText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is installed, and
        // DialogFragment does that after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_fragment_cart_promo, container, false);

        AppCompatImageButton imageButton = view.findViewById(R.id.close);
        TextView title = view.findViewById(R.id.title);
        emptyLayout = view.findViewById(R.id.empty);
        TextView empty = view.findViewById(R.id.search_empty_promotions);
        TextView emptyText = view.findViewById(R.id.search_empty_text_desc);
        headerText = view.findViewById(R.id.select_promo);
        skipButton = view.findViewById(R.id.skip);
        availButton = view.findViewById(R.id.avail);
        removeButton = view.findViewById(R.id.remove);

        // Only the title is upper-cased here. The other labels show exactly what the translation
        // lookup returns, with the quoted English as fallback.
        title.setText(OrderCache.getInstance().getTranslationOrDefault("promos", "PROMOS").toUpperCase());
        skipButton.setText(OrderCache.getInstance().getTranslationOrDefault("skip", "SKIP"));
        availButton.setText(OrderCache.getInstance().getTranslationOrDefault("avail_this_promo_caps", "AVAIL THIS PROMO"));
        removeButton.setText(OrderCache.getInstance().getTranslationOrDefault("remove_promo_caps", "REMOVE PROMO"));
        empty.setText(OrderCache.getInstance().getTranslationOrDefault("no_promo_is_available", "No promo is available"));
        emptyText.setText(OrderCache.getInstance().getTranslationOrDefault("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time."));
        headerText.setText(OrderCache.getInstance().getTranslationOrDefault("promo_header", "You can choose one of the following items at a discounted price"));

        recyclerView = view.findViewById(R.id.recyclerView);

        // The adapter is created once and kept when the view is rebuilt, so a rebuilt view keeps
        // its selection and image size instead of resetting them.
        if (adapter == null) {
            adapter = new CartPromoAdapter(getActivity(), campaigns, this);
            try {
                Activity activity = getActivity();
                if (activity != null) {
                    // half of the screen width left after the side spacing
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // For example, on a 1080-pixel-wide screen with spacing_88 at 264 pixels, each
                    // image gets (1080 - 264) / 2 = 408 pixels. Integer division drops an odd
                    // remainder.
                    adapter.imageSize = (metrics.widthPixels - activity.getResources().getDimensionPixelSize(R.dimen.spacing_88))
                            / 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Seeds the highlight from the index the host supplied. -1, as set elsewhere in this
            // file, means no row is selected.
            adapter.selectedPosition = selectedIndex;
        }
        recyclerView.setAdapter(adapter);

        imageButton.setOnClickListener(new DismissClickListener(this));
        skipButton.setOnClickListener(new ImageButtonClickListener(this, imageButton));
        availButton.setOnClickListener(new ApplyDiscountClickListener(this));
        // Remove clears the highlight and restores the skip-only button state before calling the
        // callback, so the dialog already shows no selection whatever the callback does next.
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                skipButton.setVisibility(View.VISIBLE);
                availButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                // dialogCallback must be set by now, or this call throws.
                dialogCallback.onRemovePromo();
            }
        });

        // updateList is true, so this call only sets visibility and leaves the freshly bound
        // adapter as it is.
        updateCampaigns(true, selectedIndex, campaigns);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets the host close the dialog from code without running its own dismiss handling, by
        // setting suppressDismiss to true beforehand.
        if (!suppressDismiss) {
            dialogCallback.onDismissDialog();
        }
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        // Cancel, from a back press or a tap outside, reports dismissal even when suppressDismiss
        // is set.
        dialogCallback.onDismissDialog();
    }

    /**
     * Sets button visibility in two passes. The first pass goes by whether OrderCache holds a
     * campaign promo: skip shows if it holds none, remove shows if it holds one. An empty list
     * then overrides that to skip only and swaps the list for the empty layout. With updateList
     * false, the method also pushes selectedPosition and campaigns into the adapter and redraws
     * it. With updateList true, selectedPosition is ignored and campaigns is only checked for
     * emptiness.
     */
    public void updateCampaigns(boolean updateList, int selectedPosition, List<Campaign> campaigns) {
        if (OrderCache.getInstance().getCampaignPromo() == null) {
            skipButton.setVisibility(View.VISIBLE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
        } else {
            skipButton.setVisibility(View.GONE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);
        }
        // campaigns must be non-null here.
        if (campaigns.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (!updateList) {
            adapter.selectedPosition = selectedPosition;
            adapter.campaigns = campaigns;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied in onStart, after the dialog's window exists, so the dialog spans the full
            // width and wraps its content height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            // use my background
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            TypedValue typedValue = new TypedValue();

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);

        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void setupViews() {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void showUpsells() {

    }

    @Override
    public void showError(boolean retry, String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMenuItems(List<MenuItem> menuItems) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showDiscount(boolean applyCoupon, String code, double typePrice) {

    }

    @Override
    public void setPresenter(Object presenter) {
        refreshPromos();
    }

    @Override
    public void setSelectedIndex(int index) {

    }

    @Override
    public void setItemState(int pos, boolean checked) {

    }

    @Override
    public void showCouponError(String error) {

    }

    @Override
    public void showCouponSuccess(String message) {

    }

    @Override
    public void clearCoupon() {

    }

    @Override
    public void setCampaigns(List<Campaign> campaigns, int discountIndex) {

    }

    @Override
    public void onPromoApplied() {

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void setAppliedCode(String code, String description) {

    }

    @Override
    public void setCount(int size) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void setPosition(int selectedPosition) {

    }

    public void refreshPromos() {

    }

    @Override
    public void showPromoMessage(String message, boolean isSkip) {

    }

    @Override
    public void setWarnings(List<String> warnings) {

    }

    @Override
    public void setCampaign(Campaign campaign) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onCouponRemoved() {

    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void setStore(Store store) {

    }

    @Override
    public void setCartItems(List<MenuItem> menuItems, boolean pickupMode, boolean refreshList) {

    }

    @Override
    public void updateTotals(double itemsTotal, double promotionItemTotal, double total, boolean isPickup, double discount) {

    }


    @Override
    public void addItem(MenuItem item) {

    }

    @Override
    public void setTotal(double total) {

    }

    /**
     * What the cart does with the choices made in this dialog.
     */
    public interface PromoDialogCallback {

        void applyDiscount(boolean replaceCoupon, int position);

        /**
         * The remove button calls this after the dialog has already reset its own selection and
         * buttons.
         */
        void onRemovePromo();

        /**
         * Both onDismiss (unless suppressDismiss is set) and onCancel call this, so it can run for
         * either way of closing.
         */
        void onDismissDialog();
    }

    /**
     * Forwards to the host activity only while the fragment is attached, and skips silently when
     * detached. The host must be a BaseActivity for the cast to hold.
     */
    @Override
    public void scheduleCartExpiryAlarm() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

    /**
     * Forwards all four arguments unchanged to the host's recordAnalyticsEvent. Nothing is
     * recorded while the fragment is detached.
     */
    @Override
    public void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).recordAnalyticsEvent(event, payload, customerId, purchaseAmount);
        }
    }
}
