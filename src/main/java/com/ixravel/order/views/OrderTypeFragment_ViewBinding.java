/*
 * Binds the fragment's views to its fields with ButterKnife. The constructor takes the inflated
 * layout `source`, looks up each view by its resource id, and casts it to the type the field
 * declares. It then stores the result straight into a field of `target`, so those fields must be
 * visible from this package. All lookups use the required-view helper, so the layout handed in
 * must contain every id listed. `unbind` is part of the `Unbinder` contract that callers hold
 * onto.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

/**
 * Unbinder for `OrderTypeFragment`. Constructing it does all the work, so building one instance is
 * the same as binding every listed field once.
 */
public class OrderTypeFragment_ViewBinding implements Unbinder {
    /**
     * `source` must be the fragment's root view, or a view that contains all of these ids. The
     * lookups run top to bottom. The first missing id, or the first view of an unexpected class,
     * stops the constructor with ButterKnife's exception, which names the field. The fields after
     * it stay unassigned.
     */
    public OrderTypeFragment_ViewBinding(OrderTypeFragment target, View source) {
        // Each line has the same two steps. `findRequiredView` locates the view under `source`,
        // and `castView` checks it against the class given last. The quoted field text only
        // appears in error messages, so renaming a field without updating it leaves the messages
        // misleading.
        target.typesContainer = Utils.castView(Utils.findRequiredView(source, R.id.types_container, "field 'typesContainer'"), R.id.types_container, "field 'typesContainer'", LinearLayout.class);
        target.emptyAddresses = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses, "field 'emptyAddresses'"), R.id.empty_addresses, "field 'emptyAddresses'", LinearLayout.class);
        // The sliding panel comes from the sliding-up-panel library. The layout must therefore
        // declare that class under `sliding_panel`, not a plain layout.
        target.slidingPanel = Utils.castView(Utils.findRequiredView(source, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        target.orderTypeContainer = Utils.castView(Utils.findRequiredView(source, R.id.order_type_container, "field 'orderTypeContainer'"), R.id.order_type_container, "field 'orderTypeContainer'", RelativeLayout.class);
        // This note container is cast to the Material card class. A layout change to a plain
        // `CardView` here would make the cast fail at bind time.
        target.orderTypeNoteContainer = Utils.castView(Utils.findRequiredView(source, R.id.order_type_note_container, "field 'orderTypeNoteContainer'"), R.id.order_type_note_container, "field 'orderTypeNoteContainer'", MaterialCardView.class);
        target.orderTypeLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", TextView.class);
        target.orderTypeLocation = Utils.castView(Utils.findRequiredView(source, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", TextView.class);
        target.orderTypeNoteLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_note_label, "field 'orderTypeNoteLabel'"), R.id.order_type_note_label, "field 'orderTypeNoteLabel'", TextView.class);
        target.orderTypeNote = Utils.castView(Utils.findRequiredView(source, R.id.order_type_note, "field 'orderTypeNote'"), R.id.order_type_note, "field 'orderTypeNote'", TextView.class);
        target.emptyAddressesTitle = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses_title, "field 'emptyAddressesTitle'"), R.id.empty_addresses_title, "field 'emptyAddressesTitle'", TextView.class);
        target.emptyAddressesSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses_subtitle, "field 'emptyAddressesSubtitle'"), R.id.empty_addresses_subtitle, "field 'emptyAddressesSubtitle'", TextView.class);
        target.emptyAddressesMessage = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses_message, "field 'emptyAddressesMessage'"), R.id.empty_addresses_message, "field 'emptyAddressesMessage'", TextView.class);
        target.bookmarkedAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'"), R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'", TextView.class);
        target.otherAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.other_addresses_label, "field 'otherAddressesLabel'"), R.id.other_addresses_label, "field 'otherAddressesLabel'", TextView.class);
        target.deliveryContainer = Utils.castView(Utils.findRequiredView(source, R.id.delivery_container, "field 'deliveryContainer'"), R.id.delivery_container, "field 'deliveryContainer'", ConstraintLayout.class);
        target.emptyAdd = Utils.castView(Utils.findRequiredView(source, R.id.empty_add, "field 'emptyAdd'"), R.id.empty_add, "field 'emptyAdd'", Button.class);
        // `add`, `emptyAdd` and `confirm` are all Button instances. The views behind these ids
        // must be Button or a subclass of it.
        target.add = Utils.castView(Utils.findRequiredView(source, R.id.add, "field 'add'"), R.id.add, "field 'add'", Button.class);
        target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", Button.class);
        // Unlike the other controls, `location` is bound as a floating action button.
        target.location = Utils.castView(Utils.findRequiredView(source, R.id.location, "field 'location'"), R.id.location, "field 'location'", FloatingActionButton.class);
        target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        // These two are bound as different container types, a LinearLayout and a ConstraintLayout,
        // even though their ids pair up. Each cast must match its own layout element.
        target.nonElvetroLayout = Utils.castView(Utils.findRequiredView(source, R.id.non_elvetro_layout, "field 'nonElvetroLayout'"), R.id.non_elvetro_layout, "field 'nonElvetroLayout'", LinearLayout.class);
        target.elvetroLayout = Utils.castView(Utils.findRequiredView(source, R.id.elvetro_layout, "field 'elvetroLayout'"), R.id.elvetro_layout, "field 'elvetroLayout'", ConstraintLayout.class);
        // Three separate RecyclerView fields are bound from three distinct ids, one per list.
        target.bookmarkedAddressesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.bookmarked_addresses_recycler_view, "field 'bookmarkedAddressesRecyclerView'"), R.id.bookmarked_addresses_recycler_view, "field 'bookmarkedAddressesRecyclerView'", RecyclerView.class);
        target.otherAddressesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'"), R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'", RecyclerView.class);
        target.storesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.stores_recycler_view, "field 'storesRecyclerView'"), R.id.stores_recycler_view, "field 'storesRecyclerView'", RecyclerView.class);
        target.choose = Utils.castView(Utils.findRequiredView(source, R.id.choose, "field 'choose'"), R.id.choose, "field 'choose'", TextView.class);
        target.noCarLabel = Utils.castView(Utils.findRequiredView(source, R.id.no_car_label, "field 'noCarLabel'"), R.id.no_car_label, "field 'noCarLabel'", TextView.class);
        // The id here differs from the field name. The field `colorImage` reads from
        // `color_image_selected`, so search by id when tracing this view in the layout.
        target.colorImage = Utils.castView(Utils.findRequiredView(source, R.id.color_image_selected, "field 'colorImage'"), R.id.color_image_selected, "field 'colorImage'", CircleImageView.class);
        // `makerImage` and `colorImage` are CircleImageView instances from the circle-image
        // library.
        target.makerImage = Utils.castView(Utils.findRequiredView(source, R.id.maker_image, "field 'makerImage'"), R.id.maker_image, "field 'makerImage'", CircleImageView.class);
        target.makerOtherText = Utils.castView(Utils.findRequiredView(source, R.id.maker_other_text, "field 'makerOtherText'"), R.id.maker_other_text, "field 'makerOtherText'", TextView.class);
        target.plateNumber = Utils.castView(Utils.findRequiredView(source, R.id.plate_number, "field 'plateNumber'"), R.id.plate_number, "field 'plateNumber'", TextView.class);
        // `makerColor` and `carColor` are bound as FrameLayout, not as image views.
        target.makerColor = Utils.castView(Utils.findRequiredView(source, R.id.maker_color, "field 'makerColor'"), R.id.maker_color, "field 'makerColor'", FrameLayout.class);
        target.carColor = Utils.castView(Utils.findRequiredView(source, R.id.car_color, "field 'carColor'"), R.id.car_color, "field 'carColor'", FrameLayout.class);
    }

    /**
     * The body is empty, so calling `unbind` clears none of the `target` fields. They keep
     * referring to the bound views afterwards.
     */
    public void unbind() {
    }
}
