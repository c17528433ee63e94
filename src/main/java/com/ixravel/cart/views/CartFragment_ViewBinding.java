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

import j.b.c_2;

/**
 * Fills the public view fields of CartFragment from its inflated layout.
 */
public class CartFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {

    }

    /**
     * Each field is looked up by id under its quoted field description. The target's fields are
     * all set inside this constructor.
     */
    public CartFragment_ViewBinding(CartFragment target, View source) {
        target.orderTypeLabel = c_2.a(c_2.b(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", TextView.class);
        target.orderTypeLocation = c_2.a(c_2.b(source, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", TextView.class);
        // Some field names differ from their ids. emptyTitle comes from search_empty_text and
        // emptyMessage from search_empty_text_desc.
        target.emptyTitle = c_2.a(c_2.b(source, R.id.search_empty_text, "field 'emptyTitle'"), R.id.search_empty_text, "field 'emptyTitle'", TextView.class);
        target.emptyMessage = c_2.a(c_2.b(source, R.id.search_empty_text_desc, "field 'emptyMessage'"), R.id.search_empty_text_desc, "field 'emptyMessage'", TextView.class);
        target.totalLabel = c_2.a(c_2.b(source, R.id.total_label, "field 'totalLabel'"), R.id.total_label, "field 'totalLabel'", TextView.class);
        // total reads total_price, while vat reads total_vat_label. The separate vatLabel and
        // vatPrice fields are bound further down.
        target.total = c_2.a(c_2.b(source, R.id.total_price, "field 'total'"), R.id.total_price, "field 'total'", TextView.class);
        target.vat = c_2.a(c_2.b(source, R.id.total_vat_label, "field 'vat'"), R.id.total_vat_label, "field 'vat'", TextView.class);
        target.empty = c_2.a(c_2.b(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'", LinearLayout.class);
        target.goToMenu = c_2.a(c_2.b(source, R.id.go_to_menu, "field 'goToMenu'"), R.id.go_to_menu, "field 'goToMenu'", MaterialButton.class);
        // The proceed button is the view with id place_order.
        target.proceed = c_2.a(c_2.b(source, R.id.place_order, "field 'proceed'"), R.id.place_order, "field 'proceed'", MaterialButton.class);
        target.applyCode = c_2.a(c_2.b(source, R.id.apply_code, "field 'applyCode'"), R.id.apply_code, "field 'applyCode'", MaterialButton.class);
        target.orderTypeContainer = c_2.a(c_2.b(source, R.id.container_order_type_main, "field 'orderTypeContainer'"), R.id.container_order_type_main, "field 'orderTypeContainer'", LinearLayout.class);
        target.promoLayout = c_2.a(c_2.b(source, R.id.promo_layout, "field 'promoLayout'"), R.id.promo_layout, "field 'promoLayout'", CardView.class);
        target.itemsInYourCart = c_2.a(c_2.b(source, R.id.items_in_your_cart_label, "field 'itemsInYourCart'"), R.id.items_in_your_cart_label, "field 'itemsInYourCart'", AppCompatTextView.class);
        target.promoCode = c_2.a(c_2.b(source, R.id.promo_code, "field 'promoCode'"), R.id.promo_code, "field 'promoCode'", AppCompatEditText.class);
        target.cartsList = c_2.a(c_2.b(source, R.id.carts_list, "field 'cartsList'"), R.id.carts_list, "field 'cartsList'", RecyclerView.class);
        target.promoTextLayout = c_2.a(c_2.b(source, R.id.promo_text_layout, "field 'promoTextLayout'"), R.id.promo_text_layout, "field 'promoTextLayout'", LinearLayout.class);
        target.offLabel = c_2.a(c_2.b(source, R.id.off_label, "field 'offLabel'"), R.id.off_label, "field 'offLabel'", AppCompatTextView.class);
        // dashed is bound as a plain View, with no type-specific second step.
        target.dashed = c_2.b(source, R.id.dashed, "field 'dashed'");
        target.originalPrice = c_2.a(c_2.b(source, R.id.original_price, "field 'originalPrice'"), R.id.original_price, "field 'originalPrice'", AppCompatTextView.class);
        target.promoCodeText = c_2.a(c_2.b(source, R.id.promo_code_text, "field 'promoCodeText'"), R.id.promo_code_text, "field 'promoCodeText'", AppCompatTextView.class);
        target.deliveryLayout = c_2.a(c_2.b(source, R.id.delivery_layout, "field 'deliveryLayout'"), R.id.delivery_layout, "field 'deliveryLayout'", ConstraintLayout.class);
        target.deliveryLabel = c_2.a(c_2.b(source, R.id.delivery_label, "field 'deliveryLabel'"), R.id.delivery_label, "field 'deliveryLabel'", AppCompatTextView.class);
        target.deliveryPrice = c_2.a(c_2.b(source, R.id.delivery_price, "field 'deliveryPrice'"), R.id.delivery_price, "field 'deliveryPrice'", AppCompatTextView.class);
        target.containerDetails = c_2.a(c_2.b(source, R.id.container_details, "field 'containerDetails'"), R.id.container_details, "field 'containerDetails'", CardView.class);
        target.subtotalLayout = c_2.a(c_2.b(source, R.id.subtotal_layout, "field 'subtotalLayout'"), R.id.subtotal_layout, "field 'subtotalLayout'", ConstraintLayout.class);
        target.subtotalLabel = c_2.a(c_2.b(source, R.id.subtotal_label, "field 'subtotalLabel'"), R.id.subtotal_label, "field 'subtotalLabel'", AppCompatTextView.class);
        target.subtotalPrice = c_2.a(c_2.b(source, R.id.subtotal_price, "field 'subtotalPrice'"), R.id.subtotal_price, "field 'subtotalPrice'", AppCompatTextView.class);
        target.discountLayout = c_2.a(c_2.b(source, R.id.discount_layout, "field 'discountLayout'"), R.id.discount_layout, "field 'discountLayout'", ConstraintLayout.class);
        target.discountLabel = c_2.a(c_2.b(source, R.id.discount_label, "field 'discountLabel'"), R.id.discount_label, "field 'discountLabel'", AppCompatTextView.class);
        target.discountPrice = c_2.a(c_2.b(source, R.id.discount_price, "field 'discountPrice'"), R.id.discount_price, "field 'discountPrice'", AppCompatTextView.class);
        target.vatLayout = c_2.a(c_2.b(source, R.id.vat_layout, "field 'vatLayout'"), R.id.vat_layout, "field 'vatLayout'", ConstraintLayout.class);
        target.vatLabel = c_2.a(c_2.b(source, R.id.vat_label, "field 'vatLabel'"), R.id.vat_label, "field 'vatLabel'", AppCompatTextView.class);
        target.vatPrice = c_2.a(c_2.b(source, R.id.vat_price, "field 'vatPrice'"), R.id.vat_price, "field 'vatPrice'", AppCompatTextView.class);
        // The sliding panel and the scheduling controls bound after it all live in the same layout
        // as the cart totals.
        target.slidingPanel = c_2.a(c_2.b(source, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        target.contentMain = c_2.a(c_2.b(source, R.id.content_main, "field 'contentMain'"), R.id.content_main, "field 'contentMain'", ConstraintLayout.class);
        target.schedTime = c_2.a(c_2.b(source, R.id.sched_time, "field 'schedTime'"), R.id.sched_time, "field 'schedTime'", TextView.class);
        target.removeSched = c_2.a(c_2.b(source, R.id.remove_sched, "field 'removeSched'"), R.id.remove_sched, "field 'removeSched'", ImageView.class);
        target.withSchedLayout = c_2.a(c_2.b(source, R.id.with_sched_layout, "field 'withSchedLayout'"), R.id.with_sched_layout, "field 'withSchedLayout'", CardView.class);
        target.slidingTitle = c_2.a(c_2.b(source, R.id.sliding_title, "field 'slidingTitle'"), R.id.sliding_title, "field 'slidingTitle'", AppCompatTextView.class);
        target.campaignLayout = c_2.a(c_2.b(source, R.id.campaign_layout, "field 'campaignLayout'"), R.id.campaign_layout, "field 'campaignLayout'", ConstraintLayout.class);
        target.campaignName = c_2.a(c_2.b(source, R.id.campaign_name, "field 'campaignName'"), R.id.campaign_name, "field 'campaignName'", TextView.class);
        target.campaignLabel = c_2.a(c_2.b(source, R.id.campaign_label, "field 'campaignLabel'"), R.id.campaign_label, "field 'campaignLabel'", TextView.class);
        target.promotionalItemLayout = c_2.a(c_2.b(source, R.id.promotional_item_layout, "field 'promotionalItemLayout'"), R.id.promotional_item_layout, "field 'promotionalItemLayout'", FrameLayout.class);
        target.imagePromotion = c_2.a(c_2.b(source, R.id.image_promotion, "field 'imagePromotion'"), R.id.image_promotion, "field 'imagePromotion'", ImageView.class);
        target.namePromotion = c_2.a(c_2.b(source, R.id.name_promotion, "field 'namePromotion'"), R.id.name_promotion, "field 'namePromotion'", TextView.class);
        target.totalPricePromotion = c_2.a(c_2.b(source, R.id.total_price_promotion, "field 'totalPricePromotion'"), R.id.total_price_promotion, "field 'totalPricePromotion'", TextView.class);
        target.modifierItemsPromotion = c_2.a(c_2.b(source, R.id.modifier_items_promotion, "field 'modifierItemsPromotion'"), R.id.modifier_items_promotion, "field 'modifierItemsPromotion'", TextView.class);
        target.promotionDelete = c_2.a(c_2.b(source, R.id.promotion_delete, "field 'promotionDelete'"), R.id.promotion_delete, "field 'promotionDelete'", ImageButton.class);
        target.promotionQuantity = c_2.a(c_2.b(source, R.id.promotion_quantity, "field 'promotionQuantity'"), R.id.promotion_quantity, "field 'promotionQuantity'", TextView.class);
        target.elvetroDesc = c_2.a(c_2.b(source, R.id.elvetro_desc, "field 'elvetroDesc'"), R.id.elvetro_desc, "field 'elvetroDesc'", TextView.class);
        target.changeVehicle = c_2.a(c_2.b(source, R.id.change_vehicle, "field 'changeVehicle'"), R.id.change_vehicle, "field 'changeVehicle'", TextView.class);
        target.elvetroLayout = c_2.a(c_2.b(source, R.id.elvetro_layout, "field 'elvetroLayout'"), R.id.elvetro_layout, "field 'elvetroLayout'", CardView.class);
        target.plateNumber = c_2.a(c_2.b(source, R.id.plate_number, "field 'plateNumber'"), R.id.plate_number, "field 'plateNumber'", TextView.class);
        target.colorImageSelected = c_2.a(c_2.b(source, R.id.color_image_selected, "field 'colorImageSelected'"), R.id.color_image_selected, "field 'colorImageSelected'", CircleImageView.class);
        target.makerImage = c_2.a(c_2.b(source, R.id.maker_image, "field 'makerImage'"), R.id.maker_image, "field 'makerImage'", CircleImageView.class);
        // makeOtherText comes from id maker_other_text, spelled differently from the field.
        target.makeOtherText = c_2.a(c_2.b(source, R.id.maker_other_text, "field 'makeOtherText'"), R.id.maker_other_text, "field 'makeOtherText'", TextView.class);
        target.makerColor = c_2.a(c_2.b(source, R.id.maker_color, "field 'makerColor'"), R.id.maker_color, "field 'makerColor'", ConstraintLayout.class);
        // elvetroSpace, like dashed, is kept as a plain View.
        target.elvetroSpace = c_2.b(source, R.id.elvetro_space, "field 'elvetroSpace'");
        target.stubImage = c_2.a(c_2.b(source, R.id.stubImage, "field 'stubImage'"), R.id.stubImage, "field 'stubImage'", ImageView.class);
        // widget is the calendar with id calendarView. datePicker is a separate time picker.
        target.widget = c_2.a(c_2.b(source, R.id.calendarView, "field 'widget'"), R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
        target.datePicker = c_2.a(c_2.b(source, R.id.date_picker, "field 'datePicker'"), R.id.date_picker, "field 'datePicker'", SingleDateAndTimePicker.class);
        target.pickADayLabel = c_2.a(c_2.b(source, R.id.pick_a_day_label, "field 'pickADayLabel'"), R.id.pick_a_day_label, "field 'pickADayLabel'", AppCompatTextView.class);
        target.pickATimeLabel = c_2.a(c_2.b(source, R.id.pick_a_time_label, "field 'pickATimeLabel'"), R.id.pick_a_time_label, "field 'pickATimeLabel'", AppCompatTextView.class);
        // cancelButton is a text view, while confirmButton is a MaterialButton.
        target.cancelButton = c_2.a(c_2.b(source, R.id.cancel_button, "field 'cancelButton'"), R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
        target.confirmButton = c_2.a(c_2.b(source, R.id.confirm_button, "field 'confirmButton'"), R.id.confirm_button, "field 'confirmButton'", MaterialButton.class);
        target.iconCampaign = c_2.a(c_2.b(source, R.id.icon_campaign, "field 'iconCampaign'"), R.id.icon_campaign, "field 'iconCampaign'", FrameLayout.class);
    }
}
