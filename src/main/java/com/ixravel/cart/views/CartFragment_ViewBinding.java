/*
 * Binds every view field that CartFragment uses to its view in the inflated layout. The
 * constructor looks each id up in turn with Utils.findRequiredView, then casts the view with
 * Utils.castView to the field's declared type, and assigns the result to the target. A layout that
 * lacks any of these ids, or holds one as a different widget class, throws at the first such
 * lookup, and every field assigned before that point stays set. The target object is the only
 * state touched.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class CartFragment_ViewBinding implements Unbinder {

    /**
     * Leaves all bound fields as they are; nothing is reset here.
     */
    @Override
    public void unbind() {

    }

    /**
     * The order of the assignments decides only which missing view is reported first, because each
     * one reads a different id and writes a different field.
     */
    public CartFragment_ViewBinding(CartFragment target, View source) {
        // The two order-type text views read the ids order_type_label and order_type_location,
        // which match their field names.
        target.orderTypeLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", TextView.class);
        target.orderTypeLocation = Utils.castView(Utils.findRequiredView(source, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", TextView.class);
        // The ids for the empty-cart texts don't match the field names: emptyTitle reads
        // search_empty_text and emptyMessage reads search_empty_text_desc.
        target.emptyTitle = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text, "field 'emptyTitle'"), R.id.search_empty_text, "field 'emptyTitle'", TextView.class);
        target.emptyMessage = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text_desc, "field 'emptyMessage'"), R.id.search_empty_text_desc, "field 'emptyMessage'", TextView.class);
        target.totalLabel = Utils.castView(Utils.findRequiredView(source, R.id.total_label, "field 'totalLabel'"), R.id.total_label, "field 'totalLabel'", TextView.class);
        // The field total is bound to total_price, and vat on the next line to total_vat_label,
        // not to ids named after the fields.
        target.total = Utils.castView(Utils.findRequiredView(source, R.id.total_price, "field 'total'"), R.id.total_price, "field 'total'", TextView.class);
        target.vat = Utils.castView(Utils.findRequiredView(source, R.id.total_vat_label, "field 'vat'"), R.id.total_vat_label, "field 'vat'", TextView.class);
        // empty is the LinearLayout container of the empty-cart state, which is distinct from the
        // two text views above.
        target.empty = Utils.castView(Utils.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'", LinearLayout.class);
        target.goToMenu = Utils.castView(Utils.findRequiredView(source, R.id.go_to_menu, "field 'goToMenu'"), R.id.go_to_menu, "field 'goToMenu'", MaterialButton.class);
        // The proceed field reads the id place_order, so a search for "proceed" in the layout
        // finds nothing.
        target.proceed = Utils.castView(Utils.findRequiredView(source, R.id.place_order, "field 'proceed'"), R.id.place_order, "field 'proceed'", MaterialButton.class);
        target.applyCode = Utils.castView(Utils.findRequiredView(source, R.id.apply_code, "field 'applyCode'"), R.id.apply_code, "field 'applyCode'", MaterialButton.class);
        // orderTypeContainer comes from container_order_type_main and has to be a LinearLayout, or
        // the cast fails.
        target.orderTypeContainer = Utils.castView(Utils.findRequiredView(source, R.id.container_order_type_main, "field 'orderTypeContainer'"), R.id.container_order_type_main, "field 'orderTypeContainer'", LinearLayout.class);
        // The promo views mix types: promoLayout is a CardView, promoCode is an AppCompatEditText
        // and promoTextLayout is a LinearLayout, and each must match its layout tag exactly or in
        // a subclass.
        target.promoLayout = Utils.castView(Utils.findRequiredView(source, R.id.promo_layout, "field 'promoLayout'"), R.id.promo_layout, "field 'promoLayout'", CardView.class);
        target.itemsInYourCart = Utils.castView(Utils.findRequiredView(source, R.id.items_in_your_cart_label, "field 'itemsInYourCart'"), R.id.items_in_your_cart_label, "field 'itemsInYourCart'", AppCompatTextView.class);
        target.promoCode = Utils.castView(Utils.findRequiredView(source, R.id.promo_code, "field 'promoCode'"), R.id.promo_code, "field 'promoCode'", AppCompatEditText.class);
        // cartsList has to be a RecyclerView, because castView checks the class of the found view
        // against RecyclerView.class.
        target.cartsList = Utils.castView(Utils.findRequiredView(source, R.id.carts_list, "field 'cartsList'"), R.id.carts_list, "field 'cartsList'", RecyclerView.class);
        target.promoTextLayout = Utils.castView(Utils.findRequiredView(source, R.id.promo_text_layout, "field 'promoTextLayout'"), R.id.promo_text_layout, "field 'promoTextLayout'", LinearLayout.class);
        target.offLabel = Utils.castView(Utils.findRequiredView(source, R.id.off_label, "field 'offLabel'"), R.id.off_label, "field 'offLabel'", AppCompatTextView.class);
        // dashed is looked up but not cast, so any View subclass in the layout is accepted.
        target.dashed = Utils.findRequiredView(source, R.id.dashed, "field 'dashed'");
        target.originalPrice = Utils.castView(Utils.findRequiredView(source, R.id.original_price, "field 'originalPrice'"), R.id.original_price, "field 'originalPrice'", AppCompatTextView.class);
        target.promoCodeText = Utils.castView(Utils.findRequiredView(source, R.id.promo_code_text, "field 'promoCodeText'"), R.id.promo_code_text, "field 'promoCodeText'", AppCompatTextView.class);
        // Delivery, subtotal, discount and VAT each bind three views in the same pattern: a
        // ConstraintLayout row, a label and a price, all of them AppCompatTextView except the row.
        target.deliveryLayout = Utils.castView(Utils.findRequiredView(source, R.id.delivery_layout, "field 'deliveryLayout'"), R.id.delivery_layout, "field 'deliveryLayout'", ConstraintLayout.class);
        target.deliveryLabel = Utils.castView(Utils.findRequiredView(source, R.id.delivery_label, "field 'deliveryLabel'"), R.id.delivery_label, "field 'deliveryLabel'", AppCompatTextView.class);
        target.deliveryPrice = Utils.castView(Utils.findRequiredView(source, R.id.delivery_price, "field 'deliveryPrice'"), R.id.delivery_price, "field 'deliveryPrice'", AppCompatTextView.class);
        // containerDetails is a CardView bound to container_details.
        target.containerDetails = Utils.castView(Utils.findRequiredView(source, R.id.container_details, "field 'containerDetails'"), R.id.container_details, "field 'containerDetails'", CardView.class);
        target.subtotalLayout = Utils.castView(Utils.findRequiredView(source, R.id.subtotal_layout, "field 'subtotalLayout'"), R.id.subtotal_layout, "field 'subtotalLayout'", ConstraintLayout.class);
        target.subtotalLabel = Utils.castView(Utils.findRequiredView(source, R.id.subtotal_label, "field 'subtotalLabel'"), R.id.subtotal_label, "field 'subtotalLabel'", AppCompatTextView.class);
        target.subtotalPrice = Utils.castView(Utils.findRequiredView(source, R.id.subtotal_price, "field 'subtotalPrice'"), R.id.subtotal_price, "field 'subtotalPrice'", AppCompatTextView.class);
        target.discountLayout = Utils.castView(Utils.findRequiredView(source, R.id.discount_layout, "field 'discountLayout'"), R.id.discount_layout, "field 'discountLayout'", ConstraintLayout.class);
        target.discountLabel = Utils.castView(Utils.findRequiredView(source, R.id.discount_label, "field 'discountLabel'"), R.id.discount_label, "field 'discountLabel'", AppCompatTextView.class);
        target.discountPrice = Utils.castView(Utils.findRequiredView(source, R.id.discount_price, "field 'discountPrice'"), R.id.discount_price, "field 'discountPrice'", AppCompatTextView.class);
        target.vatLayout = Utils.castView(Utils.findRequiredView(source, R.id.vat_layout, "field 'vatLayout'"), R.id.vat_layout, "field 'vatLayout'", ConstraintLayout.class);
        target.vatLabel = Utils.castView(Utils.findRequiredView(source, R.id.vat_label, "field 'vatLabel'"), R.id.vat_label, "field 'vatLabel'", AppCompatTextView.class);
        target.vatPrice = Utils.castView(Utils.findRequiredView(source, R.id.vat_price, "field 'vatPrice'"), R.id.vat_price, "field 'vatPrice'", AppCompatTextView.class);
        // slidingPanel has to be a SlidingUpPanelLayout from the sothree library; a plain layout
        // under that id fails the cast.
        target.slidingPanel = Utils.castView(Utils.findRequiredView(source, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        // contentMain is a ConstraintLayout bound to content_main.
        target.contentMain = Utils.castView(Utils.findRequiredView(source, R.id.content_main, "field 'contentMain'"), R.id.content_main, "field 'contentMain'", ConstraintLayout.class);
        // The schedule views: schedTime is a TextView, removeSched is an ImageView and
        // withSchedLayout is a CardView.
        target.schedTime = Utils.castView(Utils.findRequiredView(source, R.id.sched_time, "field 'schedTime'"), R.id.sched_time, "field 'schedTime'", TextView.class);
        target.removeSched = Utils.castView(Utils.findRequiredView(source, R.id.remove_sched, "field 'removeSched'"), R.id.remove_sched, "field 'removeSched'", ImageView.class);
        target.withSchedLayout = Utils.castView(Utils.findRequiredView(source, R.id.with_sched_layout, "field 'withSchedLayout'"), R.id.with_sched_layout, "field 'withSchedLayout'", CardView.class);
        // slidingTitle is an AppCompatTextView bound to sliding_title.
        target.slidingTitle = Utils.castView(Utils.findRequiredView(source, R.id.sliding_title, "field 'slidingTitle'"), R.id.sliding_title, "field 'slidingTitle'", AppCompatTextView.class);
        // The campaign group is bound as a ConstraintLayout plus two TextViews, campaignName and
        // campaignLabel.
        target.campaignLayout = Utils.castView(Utils.findRequiredView(source, R.id.campaign_layout, "field 'campaignLayout'"), R.id.campaign_layout, "field 'campaignLayout'", ConstraintLayout.class);
        target.campaignName = Utils.castView(Utils.findRequiredView(source, R.id.campaign_name, "field 'campaignName'"), R.id.campaign_name, "field 'campaignName'", TextView.class);
        target.campaignLabel = Utils.castView(Utils.findRequiredView(source, R.id.campaign_label, "field 'campaignLabel'"), R.id.campaign_label, "field 'campaignLabel'", TextView.class);
        // The promotional item views: a FrameLayout container, an image, the name, the price, the
        // modifiers, a delete ImageButton and a quantity TextView.
        target.promotionalItemLayout = Utils.castView(Utils.findRequiredView(source, R.id.promotional_item_layout, "field 'promotionalItemLayout'"), R.id.promotional_item_layout, "field 'promotionalItemLayout'", FrameLayout.class);
        target.imagePromotion = Utils.castView(Utils.findRequiredView(source, R.id.image_promotion, "field 'imagePromotion'"), R.id.image_promotion, "field 'imagePromotion'", ImageView.class);
        target.namePromotion = Utils.castView(Utils.findRequiredView(source, R.id.name_promotion, "field 'namePromotion'"), R.id.name_promotion, "field 'namePromotion'", TextView.class);
        target.totalPricePromotion = Utils.castView(Utils.findRequiredView(source, R.id.total_price_promotion, "field 'totalPricePromotion'"), R.id.total_price_promotion, "field 'totalPricePromotion'", TextView.class);
        target.modifierItemsPromotion = Utils.castView(Utils.findRequiredView(source, R.id.modifier_items_promotion, "field 'modifierItemsPromotion'"), R.id.modifier_items_promotion, "field 'modifierItemsPromotion'", TextView.class);
        target.promotionDelete = Utils.castView(Utils.findRequiredView(source, R.id.promotion_delete, "field 'promotionDelete'"), R.id.promotion_delete, "field 'promotionDelete'", ImageButton.class);
        target.promotionQuantity = Utils.castView(Utils.findRequiredView(source, R.id.promotion_quantity, "field 'promotionQuantity'"), R.id.promotion_quantity, "field 'promotionQuantity'", TextView.class);
        // The elvetro views follow: elvetroDesc, changeVehicle and plateNumber are TextViews, and
        // elvetroLayout is a CardView.
        target.elvetroDesc = Utils.castView(Utils.findRequiredView(source, R.id.elvetro_desc, "field 'elvetroDesc'"), R.id.elvetro_desc, "field 'elvetroDesc'", TextView.class);
        target.changeVehicle = Utils.castView(Utils.findRequiredView(source, R.id.change_vehicle, "field 'changeVehicle'"), R.id.change_vehicle, "field 'changeVehicle'", TextView.class);
        target.elvetroLayout = Utils.castView(Utils.findRequiredView(source, R.id.elvetro_layout, "field 'elvetroLayout'"), R.id.elvetro_layout, "field 'elvetroLayout'", CardView.class);
        target.plateNumber = Utils.castView(Utils.findRequiredView(source, R.id.plate_number, "field 'plateNumber'"), R.id.plate_number, "field 'plateNumber'", TextView.class);
        // colorImageSelected and makerImage must both be CircleImageView from the hdodenhof
        // library.
        target.colorImageSelected = Utils.castView(Utils.findRequiredView(source, R.id.color_image_selected, "field 'colorImageSelected'"), R.id.color_image_selected, "field 'colorImageSelected'", CircleImageView.class);
        target.makerImage = Utils.castView(Utils.findRequiredView(source, R.id.maker_image, "field 'makerImage'"), R.id.maker_image, "field 'makerImage'", CircleImageView.class);
        // The field makeOtherText reads the id maker_other_text, whose spelling differs from the
        // field name.
        target.makeOtherText = Utils.castView(Utils.findRequiredView(source, R.id.maker_other_text, "field 'makeOtherText'"), R.id.maker_other_text, "field 'makeOtherText'", TextView.class);
        // makerColor is a ConstraintLayout bound to maker_color.
        target.makerColor = Utils.castView(Utils.findRequiredView(source, R.id.maker_color, "field 'makerColor'"), R.id.maker_color, "field 'makerColor'", ConstraintLayout.class);
        // elvetroSpace, like dashed, is kept as a plain View.
        target.elvetroSpace = Utils.findRequiredView(source, R.id.elvetro_space, "field 'elvetroSpace'");
        // stubImage uses the camel-case id stubImage, unlike the snake_case ids around it.
        target.stubImage = Utils.castView(Utils.findRequiredView(source, R.id.stubImage, "field 'stubImage'"), R.id.stubImage, "field 'stubImage'", ImageView.class);
        // The calendar is stored in the field widget even though its id is calendarView, and it
        // must be a MaterialCalendarView.
        target.widget = Utils.castView(Utils.findRequiredView(source, R.id.calendarView, "field 'widget'"), R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
        // datePicker must be a SingleDateAndTimePicker, the date-and-time picker from the
        // florent37 library.
        target.datePicker = Utils.castView(Utils.findRequiredView(source, R.id.date_picker, "field 'datePicker'"), R.id.date_picker, "field 'datePicker'", SingleDateAndTimePicker.class);
        // The two pick labels, pickADayLabel and pickATimeLabel, are AppCompatTextViews.
        target.pickADayLabel = Utils.castView(Utils.findRequiredView(source, R.id.pick_a_day_label, "field 'pickADayLabel'"), R.id.pick_a_day_label, "field 'pickADayLabel'", AppCompatTextView.class);
        target.pickATimeLabel = Utils.castView(Utils.findRequiredView(source, R.id.pick_a_time_label, "field 'pickATimeLabel'"), R.id.pick_a_time_label, "field 'pickATimeLabel'", AppCompatTextView.class);
        // cancelButton is bound as an AppCompatTextView, not a button, while confirmButton is a
        // MaterialButton.
        target.cancelButton = Utils.castView(Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'"), R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
        target.confirmButton = Utils.castView(Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'"), R.id.confirm_button, "field 'confirmButton'", MaterialButton.class);
        // iconCampaign is the last lookup, a FrameLayout bound to icon_campaign, so it is the last
        // binding that can throw.
        target.iconCampaign = Utils.castView(Utils.findRequiredView(source, R.id.icon_campaign, "field 'iconCampaign'"), R.id.icon_campaign, "field 'iconCampaign'", FrameLayout.class);
    }
}
