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

import j.b.c_2;

/**
 * Binds the views of an OrderTypeFragment layout to the fragment's fields, each found by resource
 * id under the given root view. Every field name and id pair must match the layout, so renaming
 * either one in the fragment or the XML means changing the matching line here.
 */
public class OrderTypeFragment_ViewBinding implements Unbinder {
    public OrderTypeFragment_ViewBinding(OrderTypeFragment target, View source) {
        // Each binding looks the id up under source and then casts the result to the stated widget
        // class. The quoted field description travels with both calls, so a lookup or cast problem
        // can be tied to the field it concerns.
        target.typesContainer = c_2.a(c_2.b(source, R.id.types_container, "field 'typesContainer'"), R.id.types_container, "field 'typesContainer'", LinearLayout.class);
        target.emptyAddresses = c_2.a(c_2.b(source, R.id.empty_addresses, "field 'emptyAddresses'"), R.id.empty_addresses, "field 'emptyAddresses'", LinearLayout.class);
        // The class given here has to match the widget the layout declares for this id, because
        // this line casts to SlidingUpPanelLayout.
        target.slidingPanel = c_2.a(c_2.b(source, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        target.orderTypeContainer = c_2.a(c_2.b(source, R.id.order_type_container, "field 'orderTypeContainer'"), R.id.order_type_container, "field 'orderTypeContainer'", RelativeLayout.class);
        target.orderTypeNoteContainer = c_2.a(c_2.b(source, R.id.order_type_note_container, "field 'orderTypeNoteContainer'"), R.id.order_type_note_container, "field 'orderTypeNoteContainer'", MaterialCardView.class);
        target.orderTypeLabel = c_2.a(c_2.b(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", TextView.class);
        target.orderTypeLocation = c_2.a(c_2.b(source, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", TextView.class);
        target.orderTypeNoteLabel = c_2.a(c_2.b(source, R.id.order_type_note_label, "field 'orderTypeNoteLabel'"), R.id.order_type_note_label, "field 'orderTypeNoteLabel'", TextView.class);
        target.orderTypeNote = c_2.a(c_2.b(source, R.id.order_type_note, "field 'orderTypeNote'"), R.id.order_type_note, "field 'orderTypeNote'", TextView.class);
        target.emptyAddressesTitle = c_2.a(c_2.b(source, R.id.empty_addresses_title, "field 'emptyAddressesTitle'"), R.id.empty_addresses_title, "field 'emptyAddressesTitle'", TextView.class);
        target.emptyAddressesSubtitle = c_2.a(c_2.b(source, R.id.empty_addresses_subtitle, "field 'emptyAddressesSubtitle'"), R.id.empty_addresses_subtitle, "field 'emptyAddressesSubtitle'", TextView.class);
        target.emptyAddressesMessage = c_2.a(c_2.b(source, R.id.empty_addresses_message, "field 'emptyAddressesMessage'"), R.id.empty_addresses_message, "field 'emptyAddressesMessage'", TextView.class);
        target.bookmarkedAddressesLabel = c_2.a(c_2.b(source, R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'"), R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'", TextView.class);
        target.otherAddressesLabel = c_2.a(c_2.b(source, R.id.other_addresses_label, "field 'otherAddressesLabel'"), R.id.other_addresses_label, "field 'otherAddressesLabel'", TextView.class);
        target.deliveryContainer = c_2.a(c_2.b(source, R.id.delivery_container, "field 'deliveryContainer'"), R.id.delivery_container, "field 'deliveryContainer'", ConstraintLayout.class);
        target.emptyAdd = c_2.a(c_2.b(source, R.id.empty_add, "field 'emptyAdd'"), R.id.empty_add, "field 'emptyAdd'", Button.class);
        target.add = c_2.a(c_2.b(source, R.id.add, "field 'add'"), R.id.add, "field 'add'", Button.class);
        target.confirm = c_2.a(c_2.b(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", Button.class);
        target.location = c_2.a(c_2.b(source, R.id.location, "field 'location'"), R.id.location, "field 'location'", FloatingActionButton.class);
        target.nestedScrollView = c_2.a(c_2.b(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.nonElvetroLayout = c_2.a(c_2.b(source, R.id.non_elvetro_layout, "field 'nonElvetroLayout'"), R.id.non_elvetro_layout, "field 'nonElvetroLayout'", LinearLayout.class);
        target.elvetroLayout = c_2.a(c_2.b(source, R.id.elvetro_layout, "field 'elvetroLayout'"), R.id.elvetro_layout, "field 'elvetroLayout'", ConstraintLayout.class);
        target.bookmarkedAddressesRecyclerView = c_2.a(c_2.b(source, R.id.bookmarked_addresses_recycler_view, "field 'bookmarkedAddressesRecyclerView'"), R.id.bookmarked_addresses_recycler_view, "field 'bookmarkedAddressesRecyclerView'", RecyclerView.class);
        target.otherAddressesRecyclerView = c_2.a(c_2.b(source, R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'"), R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'", RecyclerView.class);
        target.storesRecyclerView = c_2.a(c_2.b(source, R.id.stores_recycler_view, "field 'storesRecyclerView'"), R.id.stores_recycler_view, "field 'storesRecyclerView'", RecyclerView.class);
        target.choose = c_2.a(c_2.b(source, R.id.choose, "field 'choose'"), R.id.choose, "field 'choose'", TextView.class);
        target.noCarLabel = c_2.a(c_2.b(source, R.id.no_car_label, "field 'noCarLabel'"), R.id.no_car_label, "field 'noCarLabel'", TextView.class);
        // The field name and the id differ on this line: colorImage is bound to
        // color_image_selected. Renaming either side therefore needs this line changed by hand.
        target.colorImage = c_2.a(c_2.b(source, R.id.color_image_selected, "field 'colorImage'"), R.id.color_image_selected, "field 'colorImage'", CircleImageView.class);
        target.makerImage = c_2.a(c_2.b(source, R.id.maker_image, "field 'makerImage'"), R.id.maker_image, "field 'makerImage'", CircleImageView.class);
        target.makerOtherText = c_2.a(c_2.b(source, R.id.maker_other_text, "field 'makerOtherText'"), R.id.maker_other_text, "field 'makerOtherText'", TextView.class);
        target.plateNumber = c_2.a(c_2.b(source, R.id.plate_number, "field 'plateNumber'"), R.id.plate_number, "field 'plateNumber'", TextView.class);
        target.makerColor = c_2.a(c_2.b(source, R.id.maker_color, "field 'makerColor'"), R.id.maker_color, "field 'makerColor'", FrameLayout.class);
        target.carColor = c_2.a(c_2.b(source, R.id.car_color, "field 'carColor'"), R.id.car_color, "field 'carColor'", FrameLayout.class);
    }

    /**
     * This clears none of the fields it set, so after the view is destroyed the fragment still
     * holds references to the old views.
     */
    public void unbind() {
    }
}
