/*
 * Row holder for the subscription home list that binds its card views and, when asked to show an
 * item, fills them with fixed plan texts and a price. The item value only reaches the container's
 * click listener. The average-calories text gets a separate action listener wired back to this
 * holder.
 */
package com.ixravel.subscription.subhome.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;
import app.ui.style.ThemeColorProvider;
import app.subhome.presenter.SubHomeCallback;
import app.subhome.presenter.SubHomePresenterHolder;
import app.subhome.item.SubHomeActionClickListener;
import app.subhome.item.SubHomeItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tan.android.R;

import java.util.LinkedList;

public class SubHomeViewHolder extends RecyclerView.ViewHolder implements SubHomeCallback {
    public SubHomePresenterHolder callback;
    public Context context;
    @BindView(R.id.item_image)
    public ImageView itemImage;
    @BindView(R.id.item_avg_cal)
    public AppCompatTextView averageCal;
    @BindView(R.id.item_days)
    public AppCompatTextView days;
    @BindView(R.id.item_name)
    public AppCompatTextView itemName;
    @BindView(R.id.item_price)
    public AppCompatTextView itemPrice;
    @BindView(R.id.item_description)
    public AppCompatTextView itemDescription;
    @BindView(R.id.item_order_type)
    public AppCompatTextView itemOrderType;
    @BindView(R.id.container)
    public ConstraintLayout container;

    public SubHomeViewHolder(Context context, SubHomePresenterHolder callback, View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void showItem(Integer item) {
        // These texts are constants and do not depend on item.
        averageCal.setText("3200 avg cal/meal");
        days.setText("20 days");
        String colorHex = ThemeColorProvider.getAccentColorHex(context);
        // The accent color hex is spliced into a font tag, so only the meal count in parentheses
        // is drawn in that color.
        itemName.setText(Html.fromHtml("Keto Breakfast and Lunch Plan Lite <font color="+colorHex+">(40 meals)</font>"));
        itemDescription.setText("2x meals per day  •  4x weeks  •  for 1x person");
        // The amount is passed as a fixed double and formatted by the shared currency helper.
        itemPrice.setText(AppUtilsKt.buildCurrencySpan(6000.0, true));
        // Set on each call, replacing any listener left from the previous item.
        container.setOnClickListener(new SubHomeItemClickListener(this, item));

        averageCal.setOnClickListener(new SubHomeActionClickListener(this));

        itemOrderType.setText("Delivery and VAT are included");
    }

    /**
     * This holder does not render lists.
     */
    @Override
    public void showItems(LinkedList<Integer> item) {

    }

    @Override
    public void onActionClicked() {

    }
}
