/*
 * Lets the user pick how an order is fulfilled (delivery, pickup, dine-in or elvetro) and, for the
 * non-delivery types, which store, using a map, two address lists and a store list. onCreate
 * creates an OrderPresenter with this fragment as its view, and most of the logic sits in the
 * OrderTrackingView callbacks. showOrderTypes builds the type strip and sets the has* flags,
 * updateAddressLists and updateStoreLists refresh the lists and map markers, and showStore and
 * updateStoreSelection keep the selected index, the confirm button and the markers in step.
 * selectOrderType maps a requested type onto an offered one and reconfigures the layout. The
 * chosen type, store, address and elvetro car live in the OrderCache singleton, which these
 * methods read back, while elvetroSelected decides which of the two store adapters is live.
 */
package com.ixravel.order.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.ArrowConstraints;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;
import app.base.BaseActivity;
import app.base.KeyboardFragment;
import app.cart.promo.CartPromoView;
import com.ixravel.cart.views.CartDialogFragment;
import app.location.LocationTracker;
import com.ixravel.main.MainActivity;
import app.order.store.AddressPickerView;
import app.order.store.OrderPresenter;
import app.order.store.OrderTrackingView;
import c.o.c0.adapters.AddressAdapter;
import c.o.c0.adapters.StoreAdapter;
import c.o.c0.listeners.CollapsePanelDelayRunnable;
import c.o.c0.listeners.CollapsePanelLaterRunnable;
import c.o.c0.listeners.CollapsePanelRunnable;
import c.o.c0.listeners.ConfirmClickListener;
import c.o.c0.listeners.ElvetroClickListener;
import c.o.c0.listeners.HidePanelRunnable;
import c.o.c0.listeners.OrderTypeClickListener;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.session.TransitionAnimations;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public class OrderTypeFragment extends KeyboardFragment implements OrderTrackingView {

    /**
     * Every BindView field is filled by ButterKnife.bind in onCreateView, so each is null before
     * that call; registerListeners, setupViews and every view callback below rely on them being
     * bound.
     */
    @BindView(R.id.order_type_note_container)
    public MaterialCardView orderTypeNoteContainer;
    @BindView(R.id.btn_confirm)
    public Button confirm;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.order_type_container)
    public RelativeLayout orderTypeContainer;
    @BindView(R.id.order_type_location)
    public TextView orderTypeLocation;
    @BindView(R.id.delivery_container)
    public ConstraintLayout deliveryContainer;
    @BindView(R.id.order_type_note_label)
    public TextView orderTypeNoteLabel;
    @BindView(R.id.order_type_note)
    public TextView orderTypeNote;
    @BindView(R.id.order_type_label)
    public TextView orderTypeLabel;
    @BindView(R.id.emptyAdd)
    public Button emptyAdd;
    @BindView(R.id.add)
    public Button add;
    @BindView(R.id.empty_addresses_title)
    public TextView emptyAddressesTitle;
    @BindView(R.id.empty_addresses_subtitle)
    public TextView emptyAddressesSubtitle;
    @BindView(R.id.empty_addresses_message)
    public TextView emptyAddressesMessage;
    @BindView(R.id.empty_addresses)
    public LinearLayout emptyAddresses;
    @BindView(R.id.sliding_panel)
    public SlidingUpPanelLayout slidingPanel;
    @BindView(R.id.location)
    public FloatingActionButton location;

    /**
     * Declared as AddressPickerView but created as an OrderPresenter in onCreate; the save
     * callback in showAddressDetails casts it back to OrderPresenter to read deliveryAddresses, so
     * that cast assumes setPresenter was given an OrderPresenter.
     */
    public AddressPickerView presenter;

    @BindView(R.id.bookmarked_addresses_label)
    public TextView bookmarkedAddressesLabel;
    @BindView(R.id.bookmarked_addresses_recycler_view)
    public RecyclerView bookmarkedAddressesRecyclerView;
    @BindView(R.id.other_addresses_label)
    public TextView otherAddressesLabel;
    @BindView(R.id.other_addresses_recycler_view)
    public RecyclerView otherAddressesRecyclerView;

    @BindView(R.id.stores_recycler_view)
    public RecyclerView storesRecyclerView;

    @BindView(R.id.types_container)
    public LinearLayout typesContainer;

    /**
     * Last bookmark dialog opened by showAddressDetails, kept so showAddressDetails,
     * showStatusText and showTrackingId can dismiss it; each new dialog replaces the reference.
     */
    public BookmarkAddressDialogFragment addressDialog;
    /**
     * Null until onMapReady in setupViews assigns it, because the map arrives asynchronously;
     * updateStoreLists checks for null before adding markers.
     */
    public GoogleMap map;
    /**
     * The two address adapters differ only in the third constructor flag, true for the bookmarked
     * list, and both are created in setupViews over the same presenter.
     */
    public AddressAdapter bookmarkedAddressesAdapter;
    public AddressAdapter otherAddressesAdapter;
    public StoreAdapter storeAdapter;
    public StoreAdapter elvetroStoreAdapter;

    /**
     * Kept so updateStoreSelection can scroll the store list and query which row is first visible.
     */
    public LinearLayoutManager storesLayoutManager;
    /**
     * Result of the last selectOrderType call. showStoreStatus copies it into OrderCache only when
     * a store accepts orders, so until then it can differ from the cached type.
     */
    public OrderType selectedOrderType;

    /**
     * fromHome, fromMenu and fromCart come from the fragment arguments and are forwarded to the
     * address screen. typesHidden is set when the type strip is hidden, which makes
     * selectOrderType write the type name into the activity title. The has* flags start false and
     * are only ever set to true by showOrderTypes, so they record the offered types only after it
     * has run.
     */
    public boolean fromHome = false, fromMenu = false, fromCart = false, typesHidden = false, hasDelivery = false, hasElvetro = false, hasPickup = false, hasDineIn = false;

    /////// ELVETRO
    @BindView(R.id.elvetro_layout)
    public ConstraintLayout elvetroLayout;
    /**
     * elvetroLayout and nonElvetroLayout are toggled by selectOrderType: delivery shows the
     * non-elvetro layout, elvetro shows its own, and pickup and dine-in hide both.
     */
    @BindView(R.id.non_elvetro_layout)
    public LinearLayout nonElvetroLayout;
    /**
     * Car row filled by updateCarDisplay: maker logo or maker name text, colour swatch, plate
     * number, and the no-car label with the choose/replace button.
     */
    @BindView(R.id.maker_other_text)
    public TextView makerOtherText;
    @BindView(R.id.maker_image)
    public CircleImageView makerImage;
    @BindView(R.id.color_image)
    public CircleImageView colorImage;
    @BindView(R.id.plate_number)
    public TextView plateNumber;
    @BindView(R.id.carColor)
    public FrameLayout carColor;
    @BindView(R.id.makerColor)
    public FrameLayout makerColor;
    @BindView(R.id.no_car_label)
    public TextView noCarLabel;
    @BindView(R.id.choose)
    public TextView choose;

    /**
     * Markers for the store list currently shown; each marker's title is its index in that list as
     * text, which the marker click handler and updateStoreSelection parse back to find the store.
     */
    public LinkedList<Marker> storeMarkers = new LinkedList<>();
    /**
     * Current user-location marker; showLocationMarker removes the previous one before adding a
     * new one, so at most one exists.
     */
    public Marker locationMarker;
    /**
     * Set only by selectOrderType, true when it last chose ELVETRO; it decides which store adapter
     * is live and which list findStore and findIndexOf search, through the !elvetroSelected
     * argument.
     */
    public boolean elvetroSelected = false;

    @Override
    public void trackEvent(String eventName, HashMap<String, String> attributes, String currency, double total) {
        try {
            // The activity is cast to MainActivity, so under any other host the ClassCastException
            // is caught and printed and no event is recorded; a detached fragment also records
            // nothing.
            BaseActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.recordAnalyticsEvent(eventName, attributes, currency, total);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // Takes any object but casts it to AddressPickerView, so any other type throws
        // ClassCastException here.
        this.presenter = (AddressPickerView) presenter;
    }

    /**
     * Called when a delivery choice completes. The stored car is cleared unless the type is
     * elvetro, so a car never carries over into other types.
     */
    @Override
    public void showTitle(String appTitle) {
        // The comparison reads the type currently in OrderCache, not selectedOrderType, so it
        // depends on what the cache holds at call time.
        if (OrderCache.getInstance().getOrderType() != OrderType.ELVETRO)
            OrderCache.getInstance().setElvetroCar(null);
        try {

            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                // Open dialogs are closed first, then appTitle is logged under the Delivery key
                // and onBackPressed leaves this screen; a detached fragment skips all three.
                activity.dismissDialogs();

                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("Delivery", appTitle);
                trackEvent("OrderTypeSelection", attributes, null, 0);

                activity.onBackPressed();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showStatusText(String statusText) {
        try {
            // Shows statusText in an error dialog with an empty title, after dismissing any open
            // bookmark dialog.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                if (addressDialog != null)
                    addressDialog.dismiss();

                activity.showErrorDialog("", statusText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the other empty overrides satisfy OrderTrackingView; calling them has no effect on
     * this screen.
     */
    @Override
    public void showSubtitle(String appSubtitle) {

    }

    @Override
    public void showStoreInfo(Store store) {

    }

    @Override
    public void showRouteBounds(OrderType type, LatLng myLatLng, LatLng storeLatLng, LatLngBounds bounds) {

    }

    @Override
    public void showAddressDetails(final Address address) {
        // Opens a BookmarkAddressDialogFragment for address, replacing any open one, and wires a
        // save callback that pushes the saved address back into the presenter.
        if (addressDialog != null)
            addressDialog.dismiss();

        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {

                final BookmarkAddressDialogFragment.AddressSaveTarget addressSaveTarget = new BookmarkAddressDialogFragment.AddressSaveTarget() {
                    @Override
                    public void onSuccess(Address obj) {
                        // Finds the saved address by id in the presenter's delivery list. With no
                        // match the loop ends with index equal to the list size, so the range
                        // check below skips the update; for example three addresses and no
                        // matching id give index 3, which is not less than 3.
                        List<Address> bookmarkedAddresses = ((OrderPresenter) presenter).deliveryAddresses;
                        int index = 0;
                        for (Address subAddress : bookmarkedAddresses) {
                            if (subAddress.getId().equals(obj.getId()))
                                break;
                            index++;
                        }

                        if (index > -1 && index < bookmarkedAddresses.size()) {
                            presenter.updateAddress(index, bookmarkedAddresses.get(index));
                            // After updating the address the presenter is asked to scroll to store
                            // 1, the same call onViewCreated makes.
                            presenter.scrollToStore(1);
                        }
                    }

                    // Save failures reported to this callback cause no action in this fragment.
                    @Override
                    public void onError(String status) {

                    }
                };

                // presenter, address and saveTarget are assigned as fields before show, so the
                // dialog already has them when its own lifecycle starts.
                BookmarkAddressDialogFragment fragment = new BookmarkAddressDialogFragment();
                fragment.presenter = presenter;
                fragment.address = address;
                fragment.saveTarget = addressSaveTarget;
                addressDialog = fragment;
                addressDialog.show(activity.getSupportFragmentManager(), BookmarkAddressDialogFragment.class.getSimpleName());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showSelectedAddress(Address address) {

    }

    @Override
    public void hideDialog() {
        // Reports an item removal: toasts the translated removal message, asks the presenter to
        // dismiss its dialog, refreshes the cart badge and disables checkout in the cart
        // fragment's presenter.
        showWarning(OrderCache.getInstance().getTranslationOrDefault("removed_item_cart_successfully", "Item removed from cart"));

        presenter.dismissDialog();
        try {

            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                try {
                    // The badge refresh has its own try so a failure there still lets checkout be
                    // disabled below.
                    activity.refreshCartBadge();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // setCheckoutEnabled(false, false) is only called when both the cart fragment and
                // its presenter exist.
                if (activity.cartFragment != null) {
                    CartPromoView cartPresenter = activity.cartFragment.cartPresenter;
                    if (cartPresenter != null)
                        cartPresenter.setCheckoutEnabled(false, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLocationMarker(boolean zoom, LatLng myLatLng, String locationName) {
        try {
            // Switches the location button to its enabled icon tinted with the main colour, then
            // replaces the location marker and moves the camera to myLatLng at zoom 11.
            location.setImageResource(com.tan.android.R.drawable.ic_location_enabled);
            location.setColorFilter(Color.parseColor(OrderCache.getInstance().getColorMain()));

            if (locationMarker != null)
                locationMarker.remove();

            MarkerOptions opts = new MarkerOptions()
                    .position(myLatLng);
            try {
                Context context = getActivity();
                if (context != null) {
                    // The marker drawable is scaled to 110 by 110 pixels and drawn onto itself
                    // through a SRC_IN colour filter, which keeps the shape's alpha and replaces
                    // its colours with the main colour. Any failure here, including a drawable
                    // that is not a BitmapDrawable, is caught and the marker keeps the default
                    // icon.
                    BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker_location);

                    if (drawable != null) {
                        Bitmap bitmapResized = Bitmap.createScaledBitmap(drawable.getBitmap(), 110, 110,
                                true);

                        Canvas canvas = new Canvas(bitmapResized);
                        Paint paint = new Paint();

                        // Load the original icon, and set the filter to a color of choice
                        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(OrderCache.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN));

                        // Apply the icon onto the canvas (bitmap) with a filter on it
                        canvas.drawBitmap(bitmapResized, 0, 0, paint);

                        opts.icon(BitmapDescriptorFactory.fromBitmap(bitmapResized));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Anchor (0.5, 0.5) centres the icon on the position, unlike the bottom-centre anchor
            // used for store markers.
            opts
                    .anchor(0.5f, 0.5f);

            // If map is still null because onMapReady has not run, the exception is caught below
            // and no marker or camera move happens.
            locationMarker = this.map.addMarker(opts);
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 11));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMarker(LatLng latlng) {

    }

    @Override
    public void showWarning(String warning) {
        try {

            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                // Open dialogs, such as a loading dialog, are dismissed before the short toast is
                // shown.
                activity.dismissDialogs();
                Toast.makeText(activity, warning, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A store that takes orders commits selectedOrderType and the store to OrderCache and closes the
     * screen. Otherwise the store's status text is shown as an error.
     */
    @Override
    public void showStoreStatus(boolean receivesOrders, Store store, String statusText) {
        if (receivesOrders) {
            HashMap<String, String> attributes = new HashMap<>();
            // The type must be saved before the check below, which reads it back. Any non-pickup
            // type, elvetro included, is logged under "DineIn".
            OrderCache.getInstance().setOrderType(selectedOrderType);
            if (OrderCache.getInstance().getOrderType() == OrderType.PICKUP)
                attributes.put("Pickup", store.getAttributes().getName());
            else {
                attributes.put("DineIn", store.getAttributes().getName());
            }
            trackEvent("OrderTypeSelection", attributes, null, 0);

            // The store is cached only on this success path, then onBackPressed leaves the screen
            // with both type and store set in OrderCache.
            OrderCache.getInstance().setOrderStore(store);
            try {

                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.dismissDialogs();
                    activity.onBackPressed();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    // On refusal the store name becomes the dialog title and nothing in OrderCache
                    // changes.
                    activity.showErrorDialog(store.getAttributes().getName(), statusText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {
        // The argument only decides whether the strip is shown (more than one type) or hidden; the
        // icons and flags themselves come from the application's configured type list in
        // OrderCache.
        if (orderTypes.size() > 1) {
            typesHidden = false;
            typesContainer.setVisibility(View.VISIBLE);
            // Old icons are removed so repeated calls do not stack duplicates. count advances
            // after the try, so it tracks the loop position even when an item fails to inflate.
            typesContainer.removeAllViews();
            int count = 0;
            for (OrderType type : OrderCache.getInstance().getApplication().getAttributes().getOrderTypes()) {
                try {

                    Context context = getActivity();
                    if (context != null) {
                        View view = LayoutInflater.from(context).inflate(com.tan.android.R.layout.item_order_type, typesContainer, false);
                        FrameLayout card = view.findViewById(com.tan.android.R.id.card);
                        // Only the first icon gets zero width with weight 1 and so stretches to
                        // fill the row; later ones wrap their content. getChildCount is read
                        // before addView, so it is 0 exactly for the first item added.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        if (typesContainer.getChildCount() != 0)
                            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(AppUtilsKt.scaleForDensity(context, 8), 0, AppUtilsKt.scaleForDensity(getActivity(), 8), 0);
                        card.setLayoutParams(layoutParams);
                        ConstraintLayout container = view.findViewById(com.tan.android.R.id.container);
                        // The OrderType is stored as the container's tag; selectOrderType compares
                        // these tags by reference to find the selected icon, which works because
                        // enum values are singletons.
                        container.setTag(type);
                        container.setOnClickListener(new OrderTypeClickListener(this, type));
                        ImageView icon = view.findViewById(com.tan.android.R.id.icon);
                        TextView label = view.findViewById(com.tan.android.R.id.label);
                        icon.setColorFilter(Color.parseColor(OrderCache.getInstance().getColorMain()));

                        // Each recognised type sets its icon, label and has* flag; an unrecognised
                        // type keeps the layout's default icon and label and sets no flag.
                        if (type == OrderType.DELIVERY) {
                            icon.setImageResource(R.drawable.ic_delivery);
                            label.setText(OrderCache.getInstance().getTranslation("delivery"));
                            hasDelivery = true;
                        } else if (type == OrderType.ELVETRO) {
                            icon.setImageResource(R.drawable.ic_elvetro);
                            label.setText(OrderCache.getInstance().getTranslationOrDefault("elvetro_pickup_caps", "ELVETRO"));
                            hasElvetro = true;
                        } else if (type == OrderType.PICKUP) {
                            icon.setImageResource(R.drawable.ic_pickup);
                            label.setText(OrderCache.getInstance().getTranslation("pickup"));
                            hasPickup = true;
                        } else if (type == OrderType.DINE_IN) {
                            icon.setImageResource(R.drawable.ic_dinein);
                            label.setText(OrderCache.getInstance().getTranslationOrDefault("dine_in_tab_label", "Dine In"));
                            hasDineIn = true;
                        }
                        // Only the first icon shows its label at build time; selectOrderType later
                        // moves the visible label to the selected icon.
                        label.setVisibility(typesContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                        typesContainer.addView(view);

                        // With no type cached, every icon after the first gets a tooltip naming
                        // its type; with a type cached, every icon other than that type gets one.
                        // createBalloon returns null without an activity, and the resulting
                        // exception is caught for that item.
                        if (OrderCache.getInstance().getOrderType() == OrderType.NONE) {
                            if (count != 0) {
                                String type_txt = label.getText().toString();
                                // The caps elvetro label is swapped for the mixed-case variant,
                                // because the tooltip uses normal case.
                                if (type_txt.equalsIgnoreCase(OrderCache.getInstance().getTranslationOrDefault("elvetro_pickup_caps", "ELVETRO"))) {
                                    type_txt = OrderCache.getInstance().getTranslationOrDefault("elvetro_pickup", "Elvetro");
                                }
                                createBalloon(type_txt).showAlignBottom(view, 0, -10);
                            }
                        } else {
                            if (OrderCache.getInstance().getOrderType() != type) {
                                String type_txt = label.getText().toString();
                                if (type_txt.equalsIgnoreCase(OrderCache.getInstance().getTranslationOrDefault("elvetro_pickup_caps", "ELVETRO"))) {
                                    type_txt = OrderCache.getInstance().getTranslationOrDefault("elvetro_pickup", "Elvetro");
                                }
                                createBalloon(type_txt).showAlignBottom(view, 0, -10);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                count++;
            }
        } else {
            // With exactly one type the flags are still set, so selectOrderType can map a
            // requested type onto the one offered; with none, every flag keeps its previous value.
            if (orderTypes.size() == 1) {
                for (OrderType type : OrderCache.getInstance().getApplication().getAttributes().getOrderTypes()) {
                    if (type == OrderType.DELIVERY) {
                        hasDelivery = true;
                    } else if (type == OrderType.ELVETRO) {
                        hasElvetro = true;
                    } else if (type == OrderType.PICKUP) {
                        hasPickup = true;
                    } else if (type == OrderType.DINE_IN) {
                        hasDineIn = true;
                    }
                }
            }

            // Hiding the strip sets typesHidden, which makes selectOrderType show the chosen
            // type's name as the activity title.
            typesHidden = true;
            typesContainer.setVisibility(View.GONE);
        }
        ((BaseActivity) getActivity()).dismissDialogs();
    }

    /**
     * Builds a small white tooltip with a top arrow aligned to the anchor, wrapped size, text size
     * 12 and a two-second auto-dismiss. Returns null when the fragment has no activity or the
     * builder throws, so callers must cope with null.
     */
    public Balloon createBalloon(String text) {
        Balloon balloon = null;
        try {
            Context context = getActivity();
            if (context != null) {
                Balloon.Builder builder = new Balloon.Builder(context)
                        .setArrowSize(6)
                        .setArrowOrientation(ArrowOrientation.TOP)
                        .setArrowConstraints(ArrowConstraints.ALIGN_ANCHOR)
                        .setWidth(BalloonSizeSpec.WRAP)
                        .setHeight(BalloonSizeSpec.WRAP)
                        .setPaddingLeft(5)
                        .setPaddingTop(2)
                        .setPaddingBottom(2)
                        .setPaddingRight(5)
                        .setAlpha(1.0f)
                        .setBackgroundColor(ContextCompat.getColor(context, com.tan.android.R.color.white))
                        .setTextGravity(17)
                        .setTextSize(12f)
                        .setTextTypeface(ResourcesCompat.getFont(context, com.tan.android.R.font.cairo_regular))
                        .setCornerRadius(4.0f)
                        .setAutoDismissDuration(2000L)
                        .setText(text)
                        .setTextColor(ContextCompat.getColor(context, com.tan.android.R.color.black));
                // bg_popup is mutated before use so changes the balloon makes to it do not reach
                // other users of the same cached drawable; a missing drawable passes null.
                Drawable background = context.getDrawable(com.tan.android.R.drawable.bg_popup);
                builder.setBackgroundDrawable(background != null ? background.mutate() : null);
                BalloonAnimation animation = BalloonAnimation.FADE;
                builder.setBalloonAnimation(animation);
                if (animation == BalloonAnimation.CIRCULAR) {
                    builder.setFocusable(false);
                }
                balloon = builder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return balloon;
    }

    @Override
    public void showTrackingId(String trackingId) {
        // Closes the bookmark dialog and any activity dialogs, then redraws both address lists
        // from the presenter's current data.
        if (addressDialog != null)
            addressDialog.dismiss();
        try {

            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bookmarkedAddressesAdapter.notifyDataSetChanged();
        otherAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateStoreLists(LinkedList<Store> nonElvetroStores, LinkedList<Store> elvetroStores) {
        // Both lists arrive but only one is shown: the non-elvetro list by default, the elvetro
        // list when elvetroSelected. The chosen list also drives the markers below, so marker
        // titles are indices into that list.
        LinkedList<Store> closestStores = nonElvetroStores;

        if (!elvetroSelected) {
            storeAdapter.notifyDataSetChanged();
            storesRecyclerView.setAdapter(storeAdapter);
        } else {
            elvetroStoreAdapter.notifyDataSetChanged();
            storesRecyclerView.setAdapter(elvetroStoreAdapter);
            closestStores = elvetroStores;
        }

        if (map != null) {
            // All old markers are removed before new ones are added, keeping storeMarkers in step
            // with the current list.
            if (!storeMarkers.isEmpty()) {
                for (Marker marker : storeMarkers) {
                    marker.remove();
                }
                storeMarkers.clear();
            }
            for (int i = 0; i < closestStores.size(); i++) {
                Store currentStore = closestStores.get(i);

                MarkerOptions markerOptions = new MarkerOptions();
                // The title holds the store's position as text ("0", "1", ...), which click
                // handling parses back; anchor (0.5, 1.0) puts the icon's bottom centre on the
                // store position.
                markerOptions.title(String.valueOf(i));
                markerOptions.position(new LatLng(currentStore.getAttributes().getLat(), currentStore.getAttributes().getLng()));
                try {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        BitmapDescriptor icon = AppUtilsKt.drawableToBitmapDescriptor(activity, R.drawable.marker_store_unselected);
                        if (icon != null)
                            markerOptions.icon(icon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                markerOptions.anchor(0.5f, 1.0f);
                Marker marker = map.addMarker(markerOptions);
                // Store markers are added for every type but stay hidden while the cached type is
                // DELIVERY.
                marker.setVisible(OrderCache.getInstance().getOrderType() != OrderType.DELIVERY);
                storeMarkers.add(marker);
            }
        }

        // Reselects the stored store after a reload. findIndexOf gets true for non-elvetro lists;
        // a missing store gives -1 and a null store, which clears the selection.
        if ((OrderCache.getInstance().getOrderType() == OrderType.PICKUP || OrderCache.getInstance().getOrderType() == OrderType.DINE_IN || OrderCache.getInstance().getOrderType() == OrderType.ELVETRO) && OrderCache.getInstance().getOrderStore() != null) {
            // For example a cached PICKUP order whose stored store is at position 2 of the
            // non-elvetro list leads to showStore(2, store); for ELVETRO the elvetro list is
            // searched instead.
            int index = presenter.findIndexOf(OrderCache.getInstance().getOrderType() != OrderType.ELVETRO, OrderCache.getInstance().getOrderStore().getId());
            showStore(index, index != -1 ? presenter.findStore(OrderCache.getInstance().getOrderType() != OrderType.ELVETRO, index) : null);
        }
    }

    @Override
    public void updateAddressLists(LinkedList<Address> bookmarkedAddresses, LinkedList<Address> otherAddresses) {
        // The empty-address panel shows when presenter.getStoreCount() is zero; that count comes
        // from the presenter, not from the two lists passed in.
        emptyAddresses.setVisibility(presenter.getStoreCount() > 0 ? View.GONE : View.VISIBLE);
        // Header text is rewritten only for delivery or an unset type. It prefers the cached
        // Address object's first line and instructions, then the plain delivery address string and
        // its instructions, and shows a translated no-address text when neither exists;
        // selectOrderType's delivery branch uses the same chain.
        if (OrderCache.getInstance().getOrderType() == OrderType.NONE || OrderCache.getInstance().getOrderType() == OrderType.DELIVERY) {
            if (OrderCache.getInstance().getOrderAddress() != null) {
                orderTypeLocation.setText(OrderCache.getInstance().getOrderAddress().getAttributes().getLine1());
                if (OrderCache.getInstance().getOrderAddress().getAttributes().getInstructions().isEmpty()) {
                    orderTypeNoteContainer.setVisibility(View.GONE);
                } else {
                    orderTypeNote.setText(OrderCache.getInstance().getOrderAddress().getAttributes().getInstructions());
                    orderTypeNoteContainer.setVisibility(View.VISIBLE);
                }
            } else if (OrderCache.getInstance().getOrderDeliveryAddress() == null) {
                orderTypeLocation.setText(OrderCache.getInstance().getTranslationOrDefault("no_address_found", "No Address Found"));
                orderTypeNoteContainer.setVisibility(View.GONE);
            } else {
                orderTypeLocation.setText(OrderCache.getInstance().getOrderDeliveryAddress());
                if (OrderCache.getInstance().getOrderDeliveryInstructions().isEmpty()) {
                    orderTypeNoteContainer.setVisibility(View.GONE);
                } else {
                    orderTypeNote.setText(OrderCache.getInstance().getOrderDeliveryInstructions());
                    orderTypeNoteContainer.setVisibility(View.VISIBLE);
                }
            }

            // Shows the scroll view only when the empty panel is hidden and stores exist; both
            // depend on getStoreCount, so this amounts to a count above zero.
            nestedScrollView.setVisibility(emptyAddresses.getVisibility() == View.GONE && presenter.getStoreCount() > 0 ? View.VISIBLE : View.GONE);
        }

        // Each list's label and recycler view are hidden together when that list is empty.
        bookmarkedAddressesAdapter.notifyDataSetChanged();
        bookmarkedAddressesLabel.setVisibility(bookmarkedAddresses.size() > 0 ? View.VISIBLE : View.GONE);
        bookmarkedAddressesRecyclerView.setVisibility(bookmarkedAddresses.size() > 0 ? View.VISIBLE : View.GONE);
        otherAddressesAdapter.notifyDataSetChanged();
        otherAddressesLabel.setVisibility(otherAddresses.size() > 0 ? View.VISIBLE : View.GONE);
        otherAddressesRecyclerView.setVisibility(otherAddresses.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAddressOnMap(Address address) {
        try {
            // Shows a loading dialog, puts the address's first line in the header and hands the
            // address to the presenter; nothing in this method dismisses the loading dialog.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderTypeLocation.setText(address.getAttributes().getLine1());
        presenter.showAddress(address);
    }

    @Override
    public void fillAddressFields(Address address, android.location.Address details) {

    }

    /**
     * Does the same work as showAddressOnMap: loading dialog, header text from the first address
     * line, then presenter.showAddress.
     */
    public void onAddressBookmarked(Address address) {
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderTypeLocation.setText(address.getAttributes().getLine1());
        presenter.showAddress(address);
    }

    @Override
    public void showNoStores() {
        try {
            // Clears open dialogs, then opens a CartDialogFragment built from the presenter.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();
                CartDialogFragment.newInstance(presenter)
                        .show(activity.getSupportFragmentManager(), CartDialogFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void moveCameraTo(LatLng mLatLng) {

    }

    @Override
    public void clearMap() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setRetainInstance keeps this instance, with its presenter and has* flags, across
        // activity recreation, so onCreate and the presenter below run once per instance.
        setRetainInstance(true);

        // The presenter gets this fragment as its view; onViewCreated, setupViews and the adapters
        // all assume it exists.
        presenter = new OrderPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 999 re-reads the car from OrderCache whatever the result code,
        // so a cancelled result also refreshes the car row and the confirm state.
        if (requestCode == 999) {
            updateCarDisplay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(com.tan.android.R.layout.fragment_order_type, container, false);

        // Binds every BindView field to the inflated root; until this runs they are all null.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // presenter.start() runs before the arguments are read, so anything it triggers
        // synchronously still sees fromHome, fromMenu and fromCart as false.
        presenter.start();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each flag is overwritten only when its key is present; an absent key leaves the
            // false default.
            if (bundle.containsKey("home")) {
                fromHome = bundle.getBoolean("home");
            }
            if (bundle.containsKey("menu")) {
                fromMenu = bundle.getBoolean("menu");
            }
            if (bundle.containsKey("cart")) {
                fromCart = bundle.getBoolean("cart");
            }
        }

        presenter.dismissDialog();

        presenter.setLoading(false);
        presenter.scrollToStore(1);

        // The cached order type is passed in and normalised by selectOrderType against the has*
        // flags.
        selectOrderType(OrderCache.getInstance().getOrderType());
    }

    public void checkLocationPermission() {
        try {

            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On Android 6 and above without fine location permission, fixed coordinates
                    // are cached as the order position and the permission is requested with
                    // request code 1, and the presenter is not called. Older versions, or a
                    // granted permission, go straight to presenter.onOrderSelected with a new
                    // LocationTracker.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        OrderCache.getInstance().setOrderLatitude(String.valueOf(24.7193534));
                        OrderCache.getInstance().setOrderLongitude(String.valueOf(46.4861749));
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1);
                        return;
                    }
                }

                presenter.onOrderSelected(new LocationTracker(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestLocation() {
        // The one-minute, high-accuracy request is only used to build the settings check below; no
        // location updates are started here.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(60 * 1000);
        mLocationRequest.setFastestInterval(60 * 1000);
        mLocationRequest.setSmallestDisplacement(0);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        List<LocationRequest> requests = new ArrayList<>();
        requests.add(mLocationRequest);

        try {
            Activity activity = getActivity();
            if (activity != null) {
                LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                        .addAllLocationRequests(requests)
                        .setAlwaysShow(true)
                        .build();

                SettingsClient mSettingsClient = LocationServices.getSettingsClient(activity);
                mSettingsClient.checkLocationSettings(locationSettingsRequest)
                        .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                            @Override
                            public void onComplete(Task<LocationSettingsResponse> task) {
                                try {
                                    // getResult(ApiException.class) throws when the device
                                    // settings do not satisfy the request; on success the flow
                                    // continues to the permission check.
                                    LocationSettingsResponse response = task.getResult(ApiException.class);
                                    //Success Perform Task Here

                                    checkLocationPermission();
                                } catch (ApiException e) {
                                    e.printStackTrace();
                                    // Only RESOLUTION_REQUIRED is handled, by starting the
                                    // settings resolution dialog with request code 1 on the
                                    // activity, so its result is delivered to the activity rather
                                    // than directly to this fragment; other status codes are only
                                    // printed.
                                    switch (e.getStatusCode()) {
                                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                            try {
                                                ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                                                resolvableApiException.startResolutionForResult(activity,
                                                        1);
                                            } catch (IntentSender.SendIntentException sendEx) {
                                                sendEx.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void registerListeners() {
        // Sets translated texts only, each with an English default for a missing key; choose is
        // upper-cased after lookup, so a lower-case translation still shows in capitals.
        noCarLabel.setText(OrderCache.getInstance().getTranslationOrDefault("no_car_chosen_yet", "No car chosen yet, please tap here to choose a car"));
        choose.setText(OrderCache.getInstance().getTranslationOrDefault("choose", "CHOOSE").toUpperCase());
        orderTypeNoteLabel.setText(OrderCache.getInstance().getTranslationOrDefault("note_to_driver_caps", "NOTE TO DRIVER"));
        emptyAddressesTitle.setText(OrderCache.getInstance().getTranslationOrDefault("no_previous_address_found", "No previous address found"));
        emptyAddressesSubtitle.setText(OrderCache.getInstance().getTranslationOrDefault("you_dont_have_any_addresses_saved_yet", "You don’t have any address saved yet."));
        emptyAddressesMessage.setText(OrderCache.getInstance().getTranslationOrDefault("press_on_the_button_to_add_one", "Press on the button to add one"));
        emptyAdd.setText(OrderCache.getInstance().getTranslationOrDefault("add_new_address_caps", "ADD NEW ADDRESS"));
        add.setText(OrderCache.getInstance().getTranslationOrDefault("add_a_new_address_plus", "ADD A NEW ADDRESS"));
        bookmarkedAddressesLabel.setText(OrderCache.getInstance().getTranslationOrDefault("bookmarked_addresses_caps", "BOOKMARKED ADDRESSES"));
        otherAddressesLabel.setText(OrderCache.getInstance().getTranslationOrDefault("previously_used_caps", "PREVIOUSLY USED"));
        confirm.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM"));
    }

    @Override
    public void setupViews() {
        // The map fragment comes from the inflated layout, and getMapAsync hands over the map
        // later, so map stays null until onMapReady runs.
        SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(com.tan.android.R.id.order_type_map);
        fragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                googleMap.getUiSettings().setCompassEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.getUiSettings().setMapToolbarEnabled(false);

                map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        // Once the map has loaded, the camera starts at the same fixed coordinates
                        // used in checkLocationPermission at zoom 15, then requestLocation starts
                        // the settings and permission flow.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(24.7193534, 46.4861749), 15));
                        requestLocation();

                        try {
                            MainActivity activity = (MainActivity) getActivity();
                            if (activity != null) {
                                // Bottom padding of 255 density-scaled units moves the map's
                                // usable area and camera centre up by that amount.
                                map.setPadding(0, 0, 0, AppUtilsKt.scaleForDensity(activity, 255));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        try {
                            // Markers without a title, such as the location marker, are ignored.
                            // Tapping the store already selected goes to updateStoreSelection as a
                            // click, which opens directions; any other store is selected through
                            // showStore. Returning true consumes the tap, so the map's default
                            // marker behaviour does not run.
                            if (marker.getTitle() != null && !marker.getTitle().isEmpty()) {
                                int index = Integer.parseInt(marker.getTitle());
                                if ((!elvetroSelected && storeAdapter.selectedIndex == index) || (elvetroSelected && elvetroStoreAdapter.selectedIndex == index))
                                    updateStoreSelection(true, index);
                                else
                                    showStore(index, presenter.findStore(!elvetroSelected, index));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
        });

        // The location button reruns the settings and permission flow.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocation();
            }
        });

        emptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state button forwards to add, so both open the same address screen.
                add.performClick();
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("AAAAGOTOADdress", "AAA");
                try {
                    Activity activity = getActivity();
                    if (activity != null) {
                        // The three origin flags are passed on to the address screen, followed by
                        // the shared transition animations.
                        startActivity(new Intent(activity, AddressActivity.class)
                                .putExtra("home", fromHome)
                                .putExtra("menu", fromMenu)
                                .putExtra("cart", fromCart)
                        );
                        activity.overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            try {
                // Every later adapter call assumes this block ran, which needs an attached
                // activity; the address adapters differ only in the flag that is true for the
                // bookmarked list.
                bookmarkedAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                bookmarkedAddressesAdapter = new AddressAdapter(activity, presenter, true, false);
                bookmarkedAddressesRecyclerView.setAdapter(bookmarkedAddressesAdapter);

                otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                otherAddressesAdapter = new AddressAdapter(activity, presenter, false, false);
                otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);

                storesLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                storesRecyclerView.setLayoutManager(storesLayoutManager);
                // storesRecyclerView gets no adapter here; selectOrderType or updateStoreLists
                // attaches one of these two depending on elvetroSelected.
                storeAdapter = new StoreAdapter(presenter, true);
                elvetroStoreAdapter = new StoreAdapter(presenter, false);

                // Confirm's handler receives both this fragment and the activity.
                confirm.setOnClickListener(new ConfirmClickListener(this, activity));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the selected store index in whichever adapter is active and sets confirm's enabled
     * look from it. For elvetro, a chosen car then overrides that result. It always finishes by
     * updating markers and scroll position without treating the call as a click.
     */
    @Override
    public void showStore(int index, Store currentStore) {
        // A null store keeps the current header text, as when updateStoreLists passes index -1.
        if (currentStore != null)
            orderTypeLocation.setText(currentStore.getAttributes().getName());

        if (!elvetroSelected) {
            storeAdapter.selectedIndex = index;
            storeAdapter.notifyDataSetChanged();
            // Grey #B5B5B5 with focus and clicks off marks confirm as disabled, the main colour
            // with both on marks it enabled; for example index 2 enables it and -1 disables it.
            confirm.setBackgroundColor(storeAdapter.selectedIndex != -1 ? Color.parseColor(OrderCache.getInstance().getColorMain()) : Color.parseColor("#B5B5B5"));
            confirm.setFocusable(storeAdapter.selectedIndex != -1);
            confirm.setClickable(storeAdapter.selectedIndex != -1);
        } else {
            elvetroStoreAdapter.selectedIndex = index;
            elvetroStoreAdapter.notifyDataSetChanged();
            confirm.setBackgroundColor(elvetroStoreAdapter.selectedIndex != -1 ? Color.parseColor(OrderCache.getInstance().getColorMain()) : Color.parseColor("#B5B5B5"));
            confirm.setFocusable(elvetroStoreAdapter.selectedIndex != -1);
            confirm.setClickable(elvetroStoreAdapter.selectedIndex != -1);
        }

        // For elvetro confirm needs both a car and a store, as in updateCarDisplay.
        if (OrderCache.getInstance().getOrderType() == OrderType.ELVETRO) {
            // For example index 0 with no cached car leaves confirm grey and unclickable, until
            // updateCarDisplay sees a car.
            confirm.setBackgroundColor(Color.parseColor(index != -1 && OrderCache.getInstance().getElvetroCar() != null ? OrderCache.getInstance().getColorMain() : "#B5B5B5"));
            confirm.setFocusable(index != -1 && OrderCache.getInstance().getElvetroCar() != null);
            confirm.setClickable(index != -1 && OrderCache.getInstance().getElvetroCar() != null);
        }

        updateStoreSelection(false, index);
    }

    /**
     * Marks index as selected in the live adapter, scrolls the store list to it and redraws
     * markers so only the selected one shows the store card. With clicked true and index already
     * selected, it instead opens driving directions from the cached order position to that store
     * and changes nothing else.
     */
    public void updateStoreSelection(boolean clicked, int index) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        if (clicked) {
            // A repeat tap is a match on the selected index of the list shown.
            if ((!elvetroSelected && storeAdapter.selectedIndex == index) || (elvetroSelected && elvetroStoreAdapter.selectedIndex == index)) {
                Store store = presenter.findStore(!elvetroSelected, index);
                if (store != null) {
                    // Builds a Google Maps directions URL with driving mode, origin "lat,lng" from
                    // OrderCache and the store's lat,lng as destination; the empty path segment
                    // adds a trailing slash after dir.
                    Uri gmmIntentUri = new Uri.Builder()
                            .scheme("https")
                            .authority("www.google.com")
                            .appendPath("maps")
                            .appendPath("dir")
                            .appendPath("")
                            .appendQueryParameter("api", "1")
                            .appendQueryParameter("travelmode", "driving")
                            .appendQueryParameter("origin", "" + OrderCache.getInstance().getOrderLatitude() + "," + OrderCache.getInstance().getOrderLongitude())
                            .appendQueryParameter("destination", "" + store.getAttributes().getLat() + "," + store.getAttributes().getLng())
                            .build();
                    Intent in = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(in);
                }
                return;
            }
        }

        if (!elvetroSelected) {
            storeAdapter.selectedIndex = index;
            storeAdapter.notifyDataSetChanged();
        } else {
            elvetroStoreAdapter.selectedIndex = index;
            elvetroStoreAdapter.notifyDataSetChanged();
        }

        // scrollToPosition takes effect on the next layout pass, so the check below still sees the
        // old first visible row. When that row is not index, the list is scrolled again so the
        // item sits 24 scaled units from the top minus a fifth of the first visible row's height;
        // for example a 100-pixel row gives the scaled 24 minus 20. With no visible row the second
        // scroll is skipped.
        storesLayoutManager.scrollToPosition(index);
        if (storesLayoutManager.findFirstVisibleItemPosition() != index) {
            if (storesLayoutManager.findViewByPosition(storesLayoutManager.findFirstVisibleItemPosition()) != null) {
                int firstVisibleOffset = -storesLayoutManager.findViewByPosition(storesLayoutManager.findFirstVisibleItemPosition()).getHeight() / 5;
                storesLayoutManager.scrollToPositionWithOffset(index, AppUtilsKt.scaleForDensity(activity, 24) + firstVisibleOffset);
            }
        }

        // Every marker is restyled: the one whose title equals index becomes a rendered
        // marker_store card and the camera centres on it at zoom 11, and all others get the plain
        // unselected icon with a bottom-centre anchor. If findStore returns null for the selected
        // marker, its icon is left as it was.
        for (Marker marker : storeMarkers) {
            if (marker.getTitle() != null && marker.getTitle().equals(String.valueOf(index))) {
                try {
                    Store store = presenter.findStore(!elvetroSelected, Integer.parseInt(marker.getTitle()));
                    if (store != null) {
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View layout = inflater.inflate(com.tan.android.R.layout.marker_store, null);
                        final MaterialButton open = layout.findViewById(com.tan.android.R.id.open);
                        open.setText(OrderCache.getInstance().getTranslationOrDefault("open_in_google_maps", "Open in Google Maps"));
                        open.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Uri gmmIntentUri = new Uri.Builder()
                                        .scheme("https")
                                        .authority("www.google.com")
                                        .appendPath("maps")
                                        .appendPath("dir")
                                        .appendPath("")
                                        .appendQueryParameter("api", "1")
                                        .appendQueryParameter("travelmode", "driving")
                                        .appendQueryParameter("origin", "" + OrderCache.getInstance().getOrderLatitude() + "," + OrderCache.getInstance().getOrderLongitude())
                                        .appendQueryParameter("destination", "" + store.getAttributes().getLat() + "," + store.getAttributes().getLng())
                                        .build();
                                try {
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        Intent in = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                        activity.startActivity(in);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtilsKt.viewToBitmap(activity, layout)));
                        // Anchor x of 0.1 puts the store position near the card's left edge rather
                        // than its centre.
                        marker.setAnchor(0.1f, 1.0f);
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 11));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                marker.setIcon(AppUtilsKt.drawableToBitmapDescriptor(activity, R.drawable.marker_store_unselected));
                marker.setAnchor(0.5f, 1.0f);
            }
        }
    }

    /**
     * Syncs the elvetro car row with OrderCache's elvetro car. Confirm is enabled only when both a
     * elvetro store is selected (index not -1) and a car exists.
     */
    public final void updateCarDisplay() {
        CustomerCar customerCar = OrderCache.getInstance().getElvetroCar();

        // This reads elvetroStoreAdapter directly, whichever type is selected, whereas showStore
        // reads the live adapter.
        confirm.setBackgroundColor(Color.parseColor(elvetroStoreAdapter.selectedIndex != -1 && customerCar != null ? OrderCache.getInstance().getColorMain() : "#B5B5B5"));
        confirm.setFocusable(elvetroStoreAdapter.selectedIndex != -1 && customerCar != null);
        confirm.setClickable(elvetroStoreAdapter.selectedIndex != -1 && customerCar != null);
        if (customerCar != null) {
            choose.setText(OrderCache.getInstance().getTranslationOrDefault("replace", "REPLACE").toUpperCase());
            carColor.setVisibility(View.VISIBLE);
            plateNumber.setVisibility(View.VISIBLE);
            makerColor.setVisibility(View.VISIBLE);

            noCarLabel.setVisibility(View.GONE);
            // The plate number falls back to the maker name when it is null or empty.
            plateNumber.setText(customerCar.attributes.plateNumber != null && !customerCar.attributes.plateNumber.isEmpty() ? customerCar.attributes.plateNumber : customerCar.attributes.carMakerName);
            // A car with no maker id shows the maker name as text instead of the logo.
            if (customerCar.attributes.carMakerId == null || customerCar.attributes.carMakerId.isEmpty()) {
                makerImage.setVisibility(View.GONE);
                makerOtherText.setVisibility(View.VISIBLE);
                makerOtherText.setText(customerCar.attributes.carMakerName);
            } else {
                makerImage.setVisibility(View.VISIBLE);
                makerOtherText.setVisibility(View.GONE);
                String url = customerCar.attributes.carMakerImageUri;
                // A null URL, the literal text "null", an empty URL or a default-image URL are all
                // replaced by one fixed default image URL before loading.
                if (url == null || url.equalsIgnoreCase("null") || url.isEmpty() || url.toLowerCase().contains("default-image.png")) {
                    url = "https://cdn.app.example/system/default-image.png";
                }
                try {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Glide loads the logo at 80 by 80, centre-cropped, with memory and disk
                        // caching; both listener callbacks return false, so Glide still handles
                        // the result or the failure in its normal way.
                        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).asDrawable()
                                .load(url)
                                .apply(new RequestOptions().override(80, 80))
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .apply(RequestOptions.centerCropTransform());
                        requestBuilder.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model1, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e1, Object model1, Target<Drawable> target,
                                                        boolean isFirstResource) {
                                return false;
                            }
                        });
                        requestBuilder.into(makerImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any '#' in the stored colour is stripped and one is prefixed, so both "FF0000" and
            // "#FF0000" become "#FF0000".
            colorImage.setImageDrawable(AppUtilsKt.parseColorDrawable("#" + customerCar.attributes.color.replace("#", "")));
        } else {
            noCarLabel.setVisibility(View.VISIBLE);
            carColor.setVisibility(View.GONE);
            plateNumber.setVisibility(View.GONE);
            makerColor.setVisibility(View.GONE);
            // The no-car state also resets the button text from REPLACE back to CHOOSE.
            choose.setText(OrderCache.getInstance().getTranslationOrDefault("choose", "CHOOSE").toUpperCase());
        }
    }

    /**
     * Normalises the requested order type against the flags set by showOrderTypes, then
     * reconfigures the whole screen for the result and stores it in selectedOrderType. It must run
     * after showOrderTypes, since until then every has* flag is false and NONE stays NONE. A
     * requested DELIVERY with no delivery, pickup or elvetro offered becomes DINE_IN even when
     * dine-in is not offered either. ELVETRO is never remapped, even when elvetro is not
     * offered.
     */
    public void selectOrderType(OrderType orderType) {
        // Fall back to an available order type when the requested one is not offered
        if (orderType == OrderType.NONE) {
            // Preference order for an unset type is delivery, elvetro, pickup, dine-in. When no
            // flag is set the type stays NONE and none of the branches below change the layout.
            if (hasDelivery) {
                orderType = OrderType.DELIVERY;
            } else if (hasElvetro) {
                orderType = OrderType.ELVETRO;
            } else if (hasPickup) {
                orderType = OrderType.PICKUP;
            } else if (hasDineIn) {
                orderType = OrderType.DINE_IN;
            }
        } else {
            // A requested type that is not offered falls back in a fixed order: DELIVERY tries
            // elvetro, then pickup, then dine-in; PICKUP tries delivery, then elvetro, then
            // dine-in; DINE_IN tries delivery, then elvetro, then pickup. For example DINE_IN with
            // only pickup and delivery offered becomes DELIVERY.
            if (orderType == OrderType.DELIVERY) {
                if (!hasDelivery) {
                    if (hasElvetro) {
                        orderType = OrderType.ELVETRO;
                    } else if (hasPickup) {
                        orderType = OrderType.PICKUP;
                    } else {
                        orderType = OrderType.DINE_IN;
                    }
                }
            } else if (orderType == OrderType.PICKUP) {
                if (!hasPickup) {
                    if (hasDelivery) {
                        orderType = OrderType.DELIVERY;
                    } else if (hasElvetro) {
                        orderType = OrderType.ELVETRO;
                    } else {
                        orderType = OrderType.DINE_IN;
                    }
                }
            } else if (orderType == OrderType.DINE_IN) {
                if (!hasDineIn) {
                    if (hasDelivery) {
                        orderType = OrderType.DELIVERY;
                    } else if (hasElvetro) {
                        orderType = OrderType.ELVETRO;
                    } else {
                        orderType = OrderType.PICKUP;
                    }
                }
            }
        }

        // Resizes the strip so the selected type's icon takes the spare width with its label
        // shown, while every other icon wraps its content with its label hidden.
        for (int i = 0; i < typesContainer.getChildCount(); i++) {
            View child = typesContainer.getChildAt(i);
            ConstraintLayout container = child.findViewById(com.tan.android.R.id.container);
            TextView label = child.findViewById(com.tan.android.R.id.label);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // The tags are the OrderType values set in showOrderTypes; a NONE result matches no
            // icon, so every icon wraps and every label hides.
            if (container.getTag() != orderType)
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            try {
                Activity activity = getActivity();
                if (activity != null) {
                    layoutParams.setMargins(AppUtilsKt.scaleForDensity(activity, 8), 0, AppUtilsKt.scaleForDensity(activity, 8), 0);
                    child.setLayoutParams(layoutParams);
                    label.setVisibility(container.getTag() == orderType ? View.VISIBLE : View.GONE);

                    layoutParams.setMargins(AppUtilsKt.scaleForDensity(activity, 8), 0, AppUtilsKt.scaleForDensity(activity, 8), 0);
                    child.setLayoutParams(layoutParams);
                    label.setVisibility(container.getTag() == orderType ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // title collects the type name for the activity header, which is used only when the strip
        // is hidden; NONE leaves it empty.
        String title = "";
        // Delivery hides confirm and the location button, posts HidePanelRunnable to the sliding
        // panel and fills the address header with the same fallback chain as updateAddressLists.
        if (orderType == OrderType.DELIVERY) {
            elvetroSelected = false;
            elvetroLayout.setVisibility(View.GONE);
            nonElvetroLayout.setVisibility(View.VISIBLE);
            bookmarkedAddressesAdapter.notifyDataSetChanged();
            otherAddressesAdapter.notifyDataSetChanged();
            confirm.setVisibility(View.GONE);
            // The panel change is posted to the panel's queue, so it runs on the UI thread after
            // this method returns.
            slidingPanel.post(new HidePanelRunnable(this));
            try {
                Context context = getActivity();
                if (context != null)
                    orderTypeContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
            } catch (Exception e) {
                e.printStackTrace();
            }
            deliveryContainer.setVisibility(View.VISIBLE);
            orderTypeLabel.setText(OrderCache.getInstance().getTranslation("deliver_to_caps"));
            if (OrderCache.getInstance().getOrderAddress() != null) {
                orderTypeLocation.setText(OrderCache.getInstance().getOrderAddress().getAttributes().getLine1());
                if (OrderCache.getInstance().getOrderAddress().getAttributes().getInstructions().isEmpty()) {
                    orderTypeNoteContainer.setVisibility(View.GONE);
                } else {
                    orderTypeNote.setText(OrderCache.getInstance().getOrderAddress().getAttributes().getInstructions());
                    orderTypeNoteContainer.setVisibility(View.VISIBLE);
                }
            } else if (OrderCache.getInstance().getOrderDeliveryAddress() == null) {
                orderTypeLocation.setText(OrderCache.getInstance().getTranslationOrDefault("no_address_found", "No Address Found"));
                orderTypeNoteContainer.setVisibility(View.GONE);
            } else {
                orderTypeLocation.setText(OrderCache.getInstance().getOrderDeliveryAddress());
                if (OrderCache.getInstance().getOrderDeliveryInstructions().isEmpty()) {
                    orderTypeNoteContainer.setVisibility(View.GONE);
                } else {
                    orderTypeNote.setText(OrderCache.getInstance().getOrderDeliveryInstructions());
                    orderTypeNoteContainer.setVisibility(View.VISIBLE);
                }
            }
            // Unlike updateAddressLists, the scroll view also shows when CustomerStore has no
            // customer, even with zero stores, as long as the empty panel is hidden.
            nestedScrollView.setVisibility(emptyAddresses.getVisibility() == View.GONE && (!CustomerStore.instance.hasCustomer() || presenter.getStoreCount() > 0) ? View.VISIBLE : View.GONE);
            location.setVisibility(View.GONE);
            try {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.dismissDialogs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            title = OrderCache.getInstance().getTranslation("delivery");
        } else if (orderType == OrderType.PICKUP) {
            elvetroSelected = false;
            elvetroLayout.setVisibility(View.GONE);
            nonElvetroLayout.setVisibility(View.GONE);
            // Pickup and dine-in use storeAdapter, so confirm's state comes from its
            // selectedIndex; for example no store picked yet (-1) gives a grey, unclickable
            // confirm.
            confirm.setBackgroundColor(Color.parseColor(storeAdapter.selectedIndex != -1 ? OrderCache.getInstance().getColorMain() : "#B5B5B5"));
            confirm.setFocusable(storeAdapter.selectedIndex != -1);
            confirm.setClickable(storeAdapter.selectedIndex != -1);
            confirm.setVisibility(View.VISIBLE);
            storeAdapter.notifyDataSetChanged();
            storesRecyclerView.setAdapter(storeAdapter);
            slidingPanel.post(new CollapsePanelDelayRunnable(this));
            try {

                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null)
                    orderTypeContainer.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
            } catch (Exception e) {
                e.printStackTrace();
            }
            deliveryContainer.setVisibility(View.GONE);
            orderTypeLabel.setText(OrderCache.getInstance().getTranslation("pickup_from_caps"));
            // The header shows the cached store only when the cache already holds PICKUP; after
            // switching from another type the previous header text stays until showStore sets a
            // store name.
            if (OrderCache.getInstance().getOrderType() == OrderType.PICKUP) {
                orderTypeLocation.setText(OrderCache.getInstance().getOrderStore() != null ? OrderCache.getInstance().getOrderStore().getAttributes().getName() : OrderCache.getInstance().getTranslationOrDefault("no_branch_picked", "No branch picked"));
            }
            orderTypeNoteContainer.setVisibility(View.GONE);
            // Pickup hides the scroll view while dine-in shows it; both show the location button.
            nestedScrollView.setVisibility(View.GONE);
            location.setVisibility(View.VISIBLE);
            try {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.dismissDialogs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            title = OrderCache.getInstance().getTranslation("pickup");
        } else if (orderType == OrderType.DINE_IN) {
            elvetroSelected = false;
            elvetroLayout.setVisibility(View.GONE);
            nonElvetroLayout.setVisibility(View.GONE);
            confirm.setBackgroundColor(Color.parseColor(storeAdapter.selectedIndex != -1 ? OrderCache.getInstance().getColorMain() : "#B5B5B5"));
            confirm.setFocusable(storeAdapter.selectedIndex != -1);
            confirm.setClickable(storeAdapter.selectedIndex != -1);
            confirm.setVisibility(View.VISIBLE);
            storeAdapter.notifyDataSetChanged();
            storesRecyclerView.setAdapter(storeAdapter);
            // Each non-delivery type posts a different panel runnable: pickup the delayed one,
            // dine-in the later one and elvetro the plain collapse.
            slidingPanel.post(new CollapsePanelLaterRunnable(this));
            try {

                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null)
                    orderTypeContainer.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
            } catch (Exception e) {
                e.printStackTrace();
            }
            deliveryContainer.setVisibility(View.GONE);
            orderTypeLabel.setText(OrderCache.getInstance().getTranslation("dine_in_at_caps"));
            if (OrderCache.getInstance().getOrderType() == OrderType.DINE_IN) {
                orderTypeLocation.setText(OrderCache.getInstance().getOrderStore() != null ? OrderCache.getInstance().getOrderStore().getAttributes().getName() : OrderCache.getInstance().getTranslationOrDefault("no_branch_picked", "No branch picked"));
            }
            orderTypeNoteContainer.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            location.setVisibility(View.VISIBLE);
            confirm.setBackgroundColor(Color.parseColor(storeAdapter.selectedIndex != -1 ? OrderCache.getInstance().getColorMain() : "#B5B5B5"));
            confirm.setFocusable(storeAdapter.selectedIndex != -1);
            confirm.setClickable(storeAdapter.selectedIndex != -1);
            confirm.setVisibility(View.VISIBLE);
            try {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.dismissDialogs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            title = OrderCache.getInstance().getTranslation("dine_in");
        } else if (orderType == OrderType.ELVETRO) {
            // elvetroSelected picks which of the two store adapters, and which store list, every
            // later selection, marker and map call uses.
            elvetroSelected = true;
            elvetroLayout.setVisibility(View.VISIBLE);
            nonElvetroLayout.setVisibility(View.GONE);
            confirm.setVisibility(View.VISIBLE);
            elvetroStoreAdapter.notifyDataSetChanged();
            storesRecyclerView.setAdapter(elvetroStoreAdapter);
            slidingPanel.post(new CollapsePanelRunnable(this));
            try {

                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    orderTypeContainer.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
                    deliveryContainer.setVisibility(View.GONE);
                    orderTypeNoteContainer.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.GONE);
                    location.setVisibility(View.VISIBLE);
                    activity.dismissDialogs();

                    // The choose button gets its handler only here, so it has none until elvetro
                    // has been selected at least once.
                    choose.setOnClickListener(new ElvetroClickListener(this, activity));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Elvetro confirm also depends on a chosen car, so the car row and the confirm state
            // are refreshed together.
            updateCarDisplay();
            title = OrderCache.getInstance().getTranslationOrDefault("elvetro_pickup_caps", "ELVETRO").toUpperCase();
        }

        // selectedOrderType is stored even when the result is NONE; this method never writes the
        // type to OrderCache, which showStoreStatus does once a store accepts orders.
        selectedOrderType = orderType;
        Log.e("===OrderTypeSelected:", "AA" + orderType);
        try {
            // The activity title is replaced only when the strip is hidden; for example an app
            // offering only pickup shows the upper-cased pickup translation as its title.
            if (typesHidden) {
                try {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null)
                        activity.title.setText(title.toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // Delegates to the host activity and does nothing once the fragment is detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }
}
