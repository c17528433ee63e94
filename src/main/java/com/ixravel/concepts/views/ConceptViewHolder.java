/*
 * Binds one item view of the concepts list: its card, container, image, icon and name. The
 * constructor binds the views from itemView, stores the context and presenter, then applies the
 * bold font to the name. The ConceptsView callbacks other than loadData and setPresenter have
 * empty bodies, so the holder reacts to none of them.
 */
package com.ixravel.concepts.views;

import android.content.Context;
import java.util.HashMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.concepts.ConceptsPresenter;
import app.concepts.ConceptsView;
import app.fonts.AppFonts;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

public class ConceptViewHolder extends RecyclerView.ViewHolder implements ConceptsView {

    @BindView(R.id.card)
    public MaterialCardView card;

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.image)
    public ImageView image;

    @BindView(R.id.icon)
    public ImageView icon;

    @BindView(R.id.name)
    public TextView name;

    /**
     * Set by the constructor and replaced by setPresenter, which casts and throws
     * ClassCastException for a value that is not a ConceptsPresenter.
     */
    public ConceptsPresenter conceptPresenter;

    public Context conceptContext;

    @Override
    public void setPresenter(Object presenter) {
        this.conceptPresenter = (ConceptsPresenter) presenter;
    }

    @Override
    public void updateSelection(int selectedPosition, boolean confirm) {

    }

    @Override
    public void loadData() {
        name.setTypeface(AppFonts.instance.boldFont);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void registerListeners() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void onSetupComplete() {
    }

    @Override
    public void onConceptSwitched() {
    }

    public ConceptViewHolder(Context context, ConceptsPresenter presenter, View itemView) {
        super(itemView);
        // Binding must come before loadData, which dereferences name.
        ButterKnife.bind(this, itemView);
        this.conceptContext = context;
        this.conceptPresenter = presenter;
        // The font is applied once when the holder is created, not each time a row is bound.
        loadData();
    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String path, double value) {

    }
}
