/*
 * A RecyclerView row holding a name label and a rating bar. The constructor binds both views with
 * ButterKnife, stores the context and presenter, then styles the name with the app's primary color
 * in setupViews and its regular font in loadData; the remaining view callbacks do nothing here.
 */
package com.ixravel.ratings.views;

import android.content.Context;
import java.util.HashMap;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fonts.AppFonts;
import app.ui.ratings.RatingsPresenter;
import app.ui.ratings.RatingsView;
import app.util.AppUtilsKt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tan.android.R;

public class RatingViewHolder extends RecyclerView.ViewHolder implements RatingsView {
  @BindView(R.id.name) public TextView name; @BindView(R.id.value) public RatingBar value;

  public Context context; public RatingsPresenter presenter;

  public RatingViewHolder(Context context, RatingsPresenter presenter, View itemView) {
    super(itemView);
    // Binding must come first: setupViews and loadData dereference name, which is null until
    // bound.
    ButterKnife.bind(this, itemView);
    this.context = context;
    this.presenter = presenter;
    setupViews();
    loadData();
  }

  @Override public void setupViews() {
    this.name.setTextColor(AppUtilsKt.getPrimaryColor(this.context));
  }

  @Override public void loadData() {
    this.name.setTypeface(AppFonts.instance.regularFont);
  }

  @Override public void setPresenter(Object p) {
    // Throws ClassCastException when p is not a RatingsPresenter.
    RatingsPresenter presenter = (RatingsPresenter)p;
  }

  @Override public void registerListeners() {

  }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String path, double value) {

    }
}
