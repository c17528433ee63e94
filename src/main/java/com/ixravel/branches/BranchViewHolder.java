/*
 * Fills one row of a store list with the store's name, address, distance, phone, today's opening
 * hours and an open/closed badge, and outlines the card in the main colour when the row is
 * selected. Its constructor asks ButterKnife to fill the view fields through
 * BranchViewHolder_ViewBinding before bind is ever called. Taps on a row go to one of two targets.
 * With the first constructor they go to a BranchesPresenter. With the second they go to an
 * AddressPickerView, together with the enabled flag. Of its BranchesView methods, only
 * setPresenter changes any state.
 */
package com.ixravel.branches;

import android.graphics.Color;
import java.util.HashMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.ui.branches.BranchesPresenter;
import app.ui.branches.BranchesView;
import app.session.OrderCache;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.Calendar;
import java.util.LinkedList;

public class BranchViewHolder extends RecyclerView.ViewHolder implements BranchesView {

    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.distance_container)
    public MaterialCardView distanceContainer;
    @BindView(R.id.open_closed_container)
    public MaterialCardView openClosedContainer;
    @BindView(R.id.container)
    public LinearLayout container;

    @BindView(R.id.deliveryHours)
    public TextView deliveryHours;
    @BindView(R.id.pickupHours)
    public TextView pickupHours;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.distance)
    public TextView distance;
    @BindView(R.id.telephone)
    public TextView telephone;
    @BindView(R.id.hours)
    public TextView hours;
    @BindView(R.id.open_closed)
    public TextView openClosed;

    /**
     * This is null when the holder is built with the picker constructor; setPresenter can replace
     * it later.
     */
    public BranchesPresenter presenter;
    /**
     * Set instead of presenter when the row lists the order-type screen's pickup (enabled) or
     * elvetro stores.
     */
    public app.order.store.AddressPickerView picker;
    /**
     * It is passed unchanged to both picker callbacks.
     */
    public boolean enabled;

    public BranchViewHolder(BranchesPresenter presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
    }

    /**
     * It reuses the two-argument constructor with a null presenter, so views are bound and the
     * click handlers below take the picker branch.
     */
    public BranchViewHolder(app.order.store.AddressPickerView picker, boolean enabled, View itemView) {
        this((BranchesPresenter) null, itemView);
        this.picker = picker;
        this.enabled = enabled;
    }

    /**
     * A null model hides the whole card. Otherwise every view is set again, because RecyclerView
     * reuses holders.
     */
    public void bind(Store model, boolean isSelected) {
        if (model != null) {
            // Unselected rows get a transparent stroke. Selected rows get the colour string from
            // OrderCache, parsed by Color.parseColor.
            card.setStrokeColor(isSelected ? Color.parseColor(OrderCache.getInstance().getColorMain()) : ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));


            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day is a zero-based
            // index into the weekly hour lists. For example, Tuesday is 3, which gives index 2.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

            if (day < 0)
                day = 0;

            boolean isOpen = false;
            // Each flag is true only when its list exists and has an entry for today. A list with
            // 5 entries on a Saturday (index 6) gives false, which keeps the get(day) calls below
            // in range.
            boolean hasDeliveryHours = model.getAttributes().openingHoursDeliver != null && (day < model.getAttributes().openingHoursDeliver.size());
            boolean hasPickupHours = model.getAttributes().openingHoursPickup != null && (day < model.getAttributes().openingHoursPickup.size());
            boolean has24Hours = model.getAttributes().openingHoursUtc != null && (day < model.getAttributes().openingHoursUtc.size());

            // The combined "hours" line is used only when today has no delivery or pickup entry
            // but does have a UTC entry.
            if (!hasDeliveryHours && !hasPickupHours && has24Hours) {
                // Set hours
                String storeHours = AppUtilsKt.getStoreHoursText(model);
                // An empty hours string is shown as "-".
                if (storeHours.isEmpty()) { storeHours = "-"; }
                hours.setText(storeHours);
                hours.setVisibility(View.VISIBLE);
                deliveryHours.setVisibility(View.GONE);
                pickupHours.setVisibility(View.GONE);

                // check if they are open currently
                if (model.getAttributes().getOpen()) {
                    // Setting isOpen stops the closed badge below from overwriting the open badge.
                    isOpen = true;
                    // open badge
                    openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                    openClosed.setText(OrderCache.getInstance().getTranslationOrDefault("open_caps", "OPEN"));
                    openClosed.setTextColor(Color.parseColor("#10C735"));
                }
            } else {
                // This branch also runs when none of the three lists covers today. All hour views
                // then end up hidden, and the badge falls through to closed.
                hours.setVisibility(View.GONE);

                // Set hours
                if (hasDeliveryHours) {
                    // Today's delivery entry supplies the open and close times, formatted by
                    // formatTimeRange.
                    String deliveryText = AppUtilsKt.formatTimeRange(model.getAttributes().openingHoursDeliver.get(day).getOpen(), model.getAttributes().openingHoursDeliver.get(day).getClosed());
                    deliveryHours.setText(OrderCache.getInstance().getTranslationOrDefault("delivery", "Delivery") + ": " + deliveryText);

                    deliveryHours.setVisibility(View.VISIBLE);
                } else
                    deliveryHours.setVisibility(View.GONE);

                // In this branch only getOpenPickup decides the badge. Delivery hours never mark a
                // store as open.
                if (hasPickupHours) {
                    String pickupText = AppUtilsKt.formatTimeRange(model.getAttributes().openingHoursPickup.get(day).getOpen(), model.getAttributes().openingHoursPickup.get(day).getClosed());
                    pickupHours.setText(OrderCache.getInstance().getTranslationOrDefault("pickup", "Pickup") + ": " + pickupText);
                    pickupHours.setVisibility(View.VISIBLE);

                    // Check if open
                    if (model.getAttributes().getOpenPickup()) {
                        isOpen = true;
                        // open badge
                        openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                        openClosed.setText(OrderCache.getInstance().getTranslationOrDefault("open_caps", "OPEN"));
                        openClosed.setTextColor(Color.parseColor("#10C735"));
                    } else {
                        // closed badge
                        openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                        openClosed.setText(OrderCache.getInstance().getTranslationOrDefault("closed_caps", "CLOSED"));
                        openClosed.setTextColor(Color.parseColor("#F22424"));
                    }
                } else
                    pickupHours.setVisibility(View.GONE);

            }

            // Every path that did not set isOpen ends up with the closed badge, so the badge is
            // always written. A closed pickup store gets the same closed values twice.
            if (!isOpen) {
                // closed badge
                openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                openClosed.setText(OrderCache.getInstance().getTranslationOrDefault("closed_caps", "CLOSED"));
                openClosed.setTextColor(Color.parseColor("#F22424"));
            }



            // The stroke is reset on every bind, so a recycled row does not keep another store's
            // selection outline.
            card.setStrokeColor(isSelected ? Color.parseColor(OrderCache.getInstance().getColorMain()) : ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));

            //Click on Store
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, not bind time, so the position stays
                    // current after items move. RecyclerView returns NO_POSITION (-1) once the
                    // item is removed.
                    if (picker != null)
                        picker.setStoreOpen(enabled, getAdapterPosition());
                    else
                        presenter.scrollToStore(getAdapterPosition());
                }
            });


            //set store name
            name.setText(model.getAttributes().getName());
            // The mask keeps the low 24 RGB bits of the primary colour, and the format adds a
            // fixed "0D" alpha prefix. A primary of 0xFF3366CC becomes "#0D3366CC", a faint tint
            // of the same colour.
            distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", (0xFFFFFF & AppUtilsKt.getPrimaryColor(itemView.getContext())))));
            name.setText(model.getAttributes().getName());
            String addressText = model.getAttributes().getLine1();
            address.setText(addressText.isEmpty() ? "" : addressText);
            distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", (0xFFFFFF & AppUtilsKt.getPrimaryColor(itemView.getContext())))));

            //set distance
            String distanceText = AppUtilsKt.formatDistance(model.getAttributes().getDistance());
            // An empty formatted distance hides the view, so no blank label is left behind.
            if (!distanceText.isEmpty()) {
                distance.setText(distanceText);
                distance.setVisibility(View.VISIBLE);
            } else
                distance.setVisibility(View.GONE);

            // set telephone
            String phoneText = model.getAttributes().getTelephone();
            // An empty phone number is shown as "-".
            telephone.setText(phoneText.isEmpty() ? "-" : phoneText);
            telephone.setOnClickListener(new View.OnClickListener() {
                // Tapping the phone goes to different callbacks from tapping the row:
                // updateStoreStatus on the picker, or selectStore on the presenter.
                @Override
                public void onClick(View v) {
                    if (picker != null)
                        picker.updateStoreStatus(enabled, getAdapterPosition());
                    else
                        presenter.selectStore(getAdapterPosition());
                }
            });

            // The card is made visible again because a reused holder may have been hidden by an
            // earlier null model.
            card.setVisibility(View.VISIBLE);
        } else {
            card.setVisibility(View.GONE);
        }
    }


    @Override
    public void setPresenter(Object presenter) {
        // Any object that is not a BranchesPresenter makes this cast throw ClassCastException.
        this.presenter = (BranchesPresenter) presenter;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void moveCamera(LatLng latlng) {

    }

    @Override
    public void setStoreSelected(boolean isStoreSelected, int branchPosition) {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showStores(LinkedList<Store> stores) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showError(String title) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String path, double value) {

    }
}
