/*
 * Holds the views of one upsell row: the card, the inner layout, the image, the name, the price,
 * and the quantity with its plus and minus controls. It also keeps a context and an UpsellView
 * presenter. The constructor binds the views and then calls loadData, which applies the semibold
 * font to the quantity, name and price. Every other UpsellListView callback except setPresenter
 * has an empty body, and no click listeners are attached in this class.
 */
package com.ixravel.upsell;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.fonts.AppFonts;
import app.upsell.UpsellListView;
import app.upsell.UpsellView;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;

public class UpsellViewHolder extends RecyclerView.ViewHolder implements UpsellListView {
    @BindView(R.id.container)
    public MaterialCardView container;
    @BindView(R.id.inner_main)
    public ConstraintLayout mainInner;
    @BindView(R.id.plus)
    public FrameLayout plus;
    @BindView(R.id.minus)
    public FrameLayout minus;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.quantity)
    public TextView quantity;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.total_price)
    public TextView price;
    @BindView(R.id.quantity_layout)
    public FrameLayout quantityLayout;


    public Context context;
    public UpsellView presenter;


    @Override
    public void loadData() {
        // AppFonts.instance must already be initialised by the time a row is created, because this
        // runs from the constructor.
        quantity.setTypeface(AppFonts.instance.semiboldFont);
        name.setTypeface(AppFonts.instance.semiboldFont);
        price.setTypeface(AppFonts.instance.semiboldFont);

    }

    public UpsellViewHolder(Context context, UpsellView presenter, View itemView) {
        super(itemView);
        // Binding has to come before loadData. Otherwise the text views are still null and the
        // setTypeface calls fail.
        ButterKnife.bind(this, itemView);
        this.context=context;
        this.presenter=presenter;
        loadData();
    }

    @Override
    public void showMenuItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void trackEvent(String s, HashMap<String, String> hashMap, String s1, double v) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // This replaces the presenter passed to the constructor. The cast throws when the object
        // is not an UpsellView.
        this.presenter = (UpsellView) presenter;
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }
}
