package com.ixravel.order.views;

import android.Manifest;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.fonts.AppFonts;
import app.order.store.OrderPresenter;
import app.session.LanguageManager;
import app.session.OrderCache;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.Locale;

/**
 * The add-an-address screen. The map centre is geocoded into the address line; confirm checks
 * that a store delivers there and that the cart is available at it, then asks for the phone and
 * note (UpdateAddAddressDialogFragment) and saves the address: for a customer on the server, for
 * a guest in the order cache. The screen closes with RESULT_OK once the address is the order's
 * delivery address.
 */
public class AddressActivity extends OrderMapActivity {

    /**
     * Receives the phone number and note entered in UpdateAddAddressDialogFragment.
     */
    public interface AddressSaveCallback extends UpdateAddAddressDialogFragment.AddressSaveListener {
        /**
         * fillAddressFields casts its method reference to this type so it can be stored as the
         * dialog's saveListener.
         */
        void onSave(String phone, String note);
    }

    public TextView title;
    public TextView address;
    public Button confirm;
    public UpdateAddAddressDialogFragment addressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        title = findViewById(R.id.title);
        address = findViewById(R.id.address);
        confirm = findViewById(R.id.confirm);

        // The calls below go through the presenter field, which setPresenter fills, so this line
        // must stay before them.
        new OrderPresenter(this);
        // Addresses come back in the app language, as on the map picker.
        presenter.reverseGeocode(new Geocoder(this, LanguageManager.getInstance().isEnglish() ?
                new Locale("en", "us") : new Locale("ar", "sa")));
        presenter.start();
        // The saved addresses let a confirmed position that is already saved be reused.
        presenter.setLoading(false);
    }

    @Override
    public void setupViews() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.location).setOnClickListener(v -> checkLocationPermission());
        // The loading dialog stays up until a result callback (fillAddressFields, showNoStores,
        // showStoreStatus) or an error dismisses it.
        confirm.setOnClickListener(v -> {
            showLoadingDialog();
            presenter.refreshList();
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.address_map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(googleMap -> {
                map = googleMap;
                // Each time the map settles, its centre becomes the address to save.
                map.setOnCameraIdleListener(() -> address.setText(presenter.getAddressFromLatLng(map.getCameraPosition().target)));
                // Location is first asked for here, once the map exists, so the first fix has a
                // map to move.
                checkLocationPermission();
            });
        }
    }

    @Override
    public void loadData() {
        title.setTypeface(AppFonts.instance.boldFont);
        address.setTypeface(AppFonts.instance.regularFont);
        title.setText(OrderCache.getInstance().getTranslationOrDefault("add_address", "Add address"));
        confirm.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM"));
    }

    /**
     * Starts location updates when fine location is granted, otherwise asks for it; the map stays
     * where it is until a fix arrives.
     */
    public void checkLocationPermission() {
        // Request code 1 is the one onRequestPermissionsResult waits for.
        if (!startLocationUpdates())
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // startLocationUpdates checks the permission again, so a denied request starts nothing and
        // the map stays where it is.
        if (requestCode == 1)
            startLocationUpdates();
    }

    @Override
    public void showLocationMarker(boolean isDelivery, LatLng latLng, String name) {
        address.setText(name);
        if (map != null)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    /**
     * The confirmed position is served by a store. A saved address at the same spot becomes the
     * order's address at once; a new one needs the phone and note first.
     */
    @Override
    public void fillAddressFields(Address savedAddress, android.location.Address details) {
        // This also closes the loading dialog opened by confirm.
        dismissDialogs();
        if (savedAddress != null) {
            // Reusing a saved address makes the order a delivery order. showSelectedAddress then
            // closes the screen with RESULT_OK.
            OrderCache.getInstance().setOrderType(OrderType.DELIVERY);
            OrderCache.getInstance().setOrderAddress(savedAddress);
            showSelectedAddress(savedAddress);
            return;
        }
        addressDialog = new UpdateAddAddressDialogFragment();
        addressDialog.saveListener = (AddressSaveCallback) this::onSave;
        addressDialog.show(getSupportFragmentManager(), UpdateAddAddressDialogFragment.class.getSimpleName());
    }

    /**
     * The dialog's phone number and note.
     */
    public void onSave(String phone, String note) {
        // When isSupportedCity returns false, the dialog stays open with what was entered.
        if (!addressDialog.presenter.isSupportedCity(phone))
            return;
        addressDialog.dismiss();
        showLoadingDialog();
        // Saved without a label; the order type screen lists it with the other addresses.
        presenter.showDialog(phone, "", note);
    }

    /**
     * A customer's new address was saved and made the order's address.
     */
    @Override
    public void showSelectedAddress(Address address) {
        dismissDialogs();
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A guest's address was written to the order cache.
     */
    @Override
    public void showTitle(String title) {
        dismissDialogs();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Some cart items are not available at the store that delivers here: the cart dialog lists
     * them and removing them continues through hideDialog.
     */
    @Override
    public void showNoStores() {
        dismissDialogs();
        CartDialogFragment.newInstance(presenter).show(getSupportFragmentManager(), CartDialogFragment.class.getSimpleName());
    }

    @Override
    public void hideDialog() {
        showWarning(OrderCache.getInstance().getTranslationOrDefault("removed_item_cart_successfully", "Item removed from cart"));
        presenter.hideProgress();
    }

    /**
     * Reached when the order type is not delivery: the address is for delivery, so it is saved
     * the same way.
     */
    @Override
    public void showStoreStatus(boolean openingSoon, Store store, String availability) {
        // A null saved address goes straight to the phone and note dialog.
        fillAddressFields(null, null);
    }
}
