/*
 * Shows each MealPlanItem as a card with a header holding the meal label and fee, a
 * pickup/delivery switch, and two cards for the time and the place. Items flagged isTogether hide
 * the header and show only a combined fee line. The item's pickup flag decides which mode is
 * highlighted and which of its set flags and values fill the time and place cards. Texts come from
 * OrderCache translations with English defaults. Clicks on the two cards and the two mode labels
 * go to four listener classes that get the adapter, the item and its position; the adapter itself
 * never changes an item.
 */
package com.ixravel.subscription.premade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.premade.listeners.MealTimeBranchClickListener;
import app.premade.listeners.MealTimeClickListener;
import app.premade.listeners.MealTimeToggleListener;
import app.premade.listeners.MealTimeSelectListener;
import app.premade.model.MealPlanItem;
import app.session.OrderCache;
import app.util.CartUtils;
import app.ui.style.ThemeColorProvider;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

import java.util.List;

public class MealTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items are read by position, and the listeners hold onto the same objects, so changes they
     * make show on the next bind.
     */
    public List<MealPlanItem> meals;
    public OnMealTimeListener listener;
    public Context context;

    public MealTimeAdapter(Context context, List<MealPlanItem> meals, OnMealTimeListener listener) {
        this.meals = meals;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return meals.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout and holder type for all rows; viewType is ignored.
        return new ViewHolderData(CartUtils.inflate(parent, R.layout.item_meal_plan, parent, false));
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.meal_time)
        public AppCompatTextView mealTime;
        @BindView(R.id.price_meal_time)
        public AppCompatTextView priceMealTime;
        @BindView(R.id.top_layout)
        public ConstraintLayout topLayout;
        @BindView(R.id.type_time_label)
        public AppCompatTextView typeTimeLabel;
        @BindView(R.id.type_address_label)
        public AppCompatTextView typeAddressLabel;
        @BindView(R.id.pickup_label)
        public AppCompatTextView pickupLabel;
        @BindView(R.id.delivery_label)
        public AppCompatTextView deliveryLabel;
        @BindView(R.id.type_time_label_image)
        public ImageView typeTimeLabelImage;
        @BindView(R.id.type_address_label_image)
        public ImageView typeAddressLabelImage;
        @BindView(R.id.type_time)
        public MaterialCardView typeTime;
        @BindView(R.id.type_address)
        public MaterialCardView typeAddress;
        @BindView(R.id.pickup_label_selection)
        public View pickupLabelSelection;
        @BindView(R.id.delivery_label_selection)
        public View deliveryLabelSelection;
        @BindView(R.id.together_price)
        public AppCompatTextView togetherPrice;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderData vh = (ViewHolderData) holder;
        MealPlanItem item = meals.get(position);
        // Together rows hide the header, so mealTime and priceMealTime are not set for them.
        if (item.isTogether){
            vh.topLayout.setVisibility(View.GONE);
            // No fee is shown for pickup; the combined fee appears only for delivery.
            if (!item.pickup){
                vh.togetherPrice.setVisibility(View.VISIBLE);
                // Fee text such as "+5 sr/delivery" comes from formatCompactAmount on the together fee;
                // it is not translated.
                vh.togetherPrice.setText("+" + AppUtilsKt.formatCompactAmount(item.togetherFee)+" sr/delivery");
            } else {
                vh.togetherPrice.setVisibility(View.GONE);
            }
        } else {
            // Normal rows show the header and fill in the meal label and its own fee.
            vh.mealTime.setText(item.label);
            if (item.pickup)
                vh.priceMealTime.setVisibility(View.GONE);
            else {
                vh.priceMealTime.setVisibility(View.VISIBLE);
                // Uses mealTimeFee here, while together rows use togetherFee, both formatted the
                // same way.
                vh.priceMealTime.setText("+" + AppUtilsKt.formatCompactAmount(item.mealTimeFee)+" sr/delivery");
            }
            // These two visibilities are set again because a reused holder may come from a
            // together row that hid the header or showed the combined fee.
            vh.topLayout.setVisibility(View.VISIBLE);
            vh.togetherPrice.setVisibility(View.GONE);
        }
        // Both mode labels are filled on every bind, whichever mode is active.
        vh.pickupLabel.setText(OrderCache.getInstance().getTranslationOrDefault("store_pickup", "STORE PICKUP"));
        vh.deliveryLabel.setText(OrderCache.getInstance().getTranslationOrDefault("delivery", "DELIVERY"));
        String accentColor = ThemeColorProvider.getAccentColorHex(context);
        // Pickup mode shows the pickup marker in the accent colour and greys delivery; the else
        // branch does the reverse, so each bind sets both markers and both colours.
        if (item.pickup){
            vh.pickupLabelSelection.setVisibility(View.VISIBLE);
            vh.pickupLabel.setTextColor(android.graphics.Color.parseColor(accentColor));
            vh.deliveryLabelSelection.setVisibility(View.GONE);
            vh.deliveryLabel.setTextColor(context.getResources().getColor(R.color.silver));
            // pickupSet switches the time card between the done icon with "SET TO" plus pickupTime
            // and the add icon with a prompt.
            if (item.pickupSet){
                vh.typeTimeLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
                vh.typeTimeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("set_to", "SET TO")+" "+item.pickupTime);
            } else {
                vh.typeTimeLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
                vh.typeTimeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("set_pickup_time", "SET PICKUP TIME"));
            }
            // branchSet chooses the place card; when set, the prefix, the branch name and a
            // closing quote go to CartUtils.appendWithSuffix, aiming at text like SET TO
            // "<branch>".
            if (!item.branchSet){
                vh.typeAddressLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
                vh.typeAddressLabel.setText(OrderCache.getInstance().getTranslationOrDefault("set_pickup_branch", "SET PICKUP BRANCH"));
            } else {
                vh.typeAddressLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
                vh.typeAddressLabel.setText(CartUtils.appendWithSuffix(new StringBuilder(OrderCache.getInstance().getTranslationOrDefault("set_to", "SET TO")+" \""), item.branchName, "\""));
            }
        } else {
            vh.deliveryLabelSelection.setVisibility(View.VISIBLE);
            vh.deliveryLabel.setTextColor(android.graphics.Color.parseColor(accentColor));
            vh.pickupLabelSelection.setVisibility(View.GONE);
            vh.pickupLabel.setTextColor(context.getResources().getColor(R.color.silver));
            // Delivery mode reads timeSet and selectedTimeLabel instead of pickupSet and
            // pickupTime, so the item keeps separate values for each mode.
            if (item.timeSet){
                vh.typeTimeLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
                vh.typeTimeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("set_to", "SET TO")+" "+item.selectedTimeLabel);
            } else {
                vh.typeTimeLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
                vh.typeTimeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("set_delivery_time", "SET DELIVERY TIME"));
            }
            // addressSet and deliveryAddress play the role of branchSet and branchName in delivery
            // mode.
            if (!item.addressSet){
                vh.typeAddressLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
                vh.typeAddressLabel.setText(OrderCache.getInstance().getTranslationOrDefault("set_delivery_address", "SET DELIVERY ADDRESS"));
            } else {
                vh.typeAddressLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
                vh.typeAddressLabel.setText(CartUtils.appendWithSuffix(new StringBuilder(OrderCache.getInstance().getTranslationOrDefault("set_to", "SET TO")+" \""), item.deliveryAddress, "\""));
            }
        }
        // All four listeners are made again on every bind, including together rows, so each
        // carries this row's current item and position; the place card's listener class is the
        // same in both modes.
        vh.typeTime.setOnClickListener(new MealTimeClickListener(MealTimeAdapter.this, item, position));
        vh.typeAddress.setOnClickListener(new MealTimeBranchClickListener(MealTimeAdapter.this, item, position));
        // The pickup label gets a MealTimeToggleListener and the delivery label a
        // MealTimeSelectListener, so the two mode labels call different classes.
        vh.pickupLabel.setOnClickListener(new MealTimeToggleListener(MealTimeAdapter.this, item, position));
        vh.deliveryLabel.setOnClickListener(new MealTimeSelectListener(MealTimeAdapter.this, item, position));
    }

    /**
     * Declares no methods; the adapter only stores the instance passed in.
     */
    public interface OnMealTimeListener{}
}
