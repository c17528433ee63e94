/*
 * Shows one saved address as a card row in a RecyclerView and passes taps to whichever presenter
 * it was built with. The constructor binds the views and then sets their fonts through loadData.
 * bindAddress is called for each address shown in the row; it sets the border, icon, address line
 * and instructions from the address and its selected flag. A tap reports the row's adapter
 * position and the address to orderPresenter when that is set, and to presenter otherwise. The
 * PlaceSearchResultsView methods other than loadData do nothing here.
 */
package com.ixravel.addresses.viewholders;

import android.content.Context;
import java.util.HashMap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.address.picker.AddressPickerView;
import app.address.picker.PlaceSearchResultsView;
import app.fonts.AppFonts;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tan.android.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class AddressViewHolder extends RecyclerView.ViewHolder implements PlaceSearchResultsView {

    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.line)
    public TextView line;
    @BindView(R.id.instructions)
    public TextView instructions;

    /**
     * Receives taps only when orderPresenter is null; the order-type constructor leaves it null.
     */
    public AddressPickerView presenter;
    /**
     * Set instead of presenter when the row belongs to the order-type screen.
     */
    public app.order.store.AddressPickerView orderPresenter;
    /**
     * Used by bindAddress to resolve the primary colour and the density-scaled border widths.
     */
    public Context context;

    public AddressViewHolder(Context context, AddressPickerView presenter, View v) {
        super(v);

        // Fills the @BindView fields from v; every later use of card, container, icon, line and
        // instructions depends on this having run first.
        ButterKnife.bind(this, v);

        this.context = context;
        this.presenter = presenter;

        // Fonts are set once per holder rather than per bind, because they are the same for every
        // address.
        this.loadData();

    }

    public AddressViewHolder(Context context, app.order.store.AddressPickerView orderPresenter, View v) {
        // The cast selects the first constructor; a bare null would match both overloads and not
        // compile. Setting orderPresenter afterwards makes the click listener route taps to it
        // instead of to the null presenter.
        this(context, (AddressPickerView) null, v);
        this.orderPresenter = orderPresenter;
    }

    /**
     * Called again each time the row is recycled, so every branch sets stroke, icon visibility and
     * instructions visibility explicitly, leaving nothing stale from a previous address. The
     * order type screen also lists unlabelled addresses, whose null label reads as "null".
     */
    public void bindAddress(final Address address, boolean selected) {

        // The label checks below ignore case, so "home", "HOME" and "Home" all get the home icon,
        // while the string "null" matches no branch and hides the icon.
        String addressLabel = String.valueOf(address.getAttributes().getLabel());

        if (selected) {

            card.setStrokeColor(AppUtilsKt.getPrimaryColor(context));
            // Selected rows pass 2 for the border against 1 for unselected rows, in the primary
            // colour, and always show the selected icon whatever the label.
            card.setStrokeWidth(AppUtilsKt.scaleForDensity(context, 2));

            icon.setImageResource(R.drawable.address_selected);
            icon.setVisibility(View.VISIBLE);

        } else {
            // Unselected rows use a fixed grey border, whatever the theme's primary colour.
            card.setStrokeColor(Color.parseColor("#BEBEBE"));
            card.setStrokeWidth(AppUtilsKt.scaleForDensity(context, 1));

            // Either the English word or the listed Arabic string picks the home icon.
            if (addressLabel.equalsIgnoreCase("Home") ||
                    addressLabel.equalsIgnoreCase("الصفحة الرئيسية")) {
                icon.setImageResource(R.drawable.address_home);
                icon.setVisibility(View.VISIBLE);
            } else if (addressLabel.equalsIgnoreCase("Work") ||
                    addressLabel.equalsIgnoreCase("عمل")) {
                icon.setImageResource(R.drawable.address_work);
                icon.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the layout takes back the icon's space for labels
                // without an icon.
                icon.setVisibility(View.GONE);
            }

        }

        // Each bind sets a new listener that replaces the previous one, so the captured address is
        // always the one the row now shows.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read at click time, so it reflects any moves since binding;
                // RecyclerView returns NO_POSITION (-1) for a row that was removed but is still on
                // screen.
                if (orderPresenter != null)
                    orderPresenter.updateAddress(AddressViewHolder.this.getAdapterPosition(), address);
                else
                    presenter.updateAddress(AddressViewHolder.this.getAdapterPosition(), address);

            }
        });

        line.setText(address.getAttributes().getLine1());

        String mInstructions = address.getAttributes().getInstructions();
        // Null and empty instructions both hide the view, so an address with "" shows only its
        // first line.
        if (mInstructions != null && !mInstructions.isEmpty()) {
            instructions.setText(mInstructions);
            instructions.setVisibility(View.VISIBLE);
        } else {
            instructions.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadData() {
        line.setTypeface(AppFonts.instance.boldFont);
        instructions.setTypeface(AppFonts.instance.regularFont);
    }

    /**
     * These callbacks have empty bodies in a row; this includes setPresenter, which leaves both
     * presenter fields unchanged.
     */
    @Override
    public void onItemUpdated(int position) {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void showPredictions(ArrayList<AutocompletePrediction> places) {

    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void showSavedAddresses(LinkedList<Address> homeAddresses, LinkedList<Address> workAddresses, LinkedList<Address> otherAddresses) {

    }

    @Override
    public void moveMap(LatLng place) {

    }

    @Override
    public void showGeocodedAddress(Place place, android.location.Address address) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onPlaceLoaded(Place place) {

    }

    @Override
    public void showPlaceDetails(Place place, com.ixravel.solosdk.api.models.objects.Address address) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupViews() {

    }


    @Override
    public void onAddressChosen(com.ixravel.solosdk.api.models.objects.Address address) {

    }

    @Override
    public void onAddressRemoved(int position) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String path, double value) {

    }
}
