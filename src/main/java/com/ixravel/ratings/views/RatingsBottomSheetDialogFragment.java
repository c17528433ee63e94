/*
 * A ratings panel: onCreateView inflates the layout and binds its views, then onViewCreated
 * creates a RatingsPresenterImpl for this fragment, hands it the ratings list and starts it.
 * setupViews lists the presenter's ratings through a RatingsAdapter and shows the submit button
 * only while some rating is still zero; tapping submit passes the dialog and the presenter's
 * ratings to the callback. Analytics events and the cart expiry alarm are forwarded to the hosting
 * activity.
 */
package com.ixravel.ratings.views;

import android.app.Dialog;
import java.util.HashMap;
import app.base.BaseActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LocalizedFragment;
import app.fonts.AppFonts;
import app.session.OrderCache;
import app.ui.ratings.RatingsAdapter;
import app.ui.ratings.RatingsPresenter;
import app.ui.ratings.RatingsPresenterImpl;
import app.ui.ratings.RatingsView;
import app.util.AppUtilsKt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.Rating;
import com.tan.android.R;

import java.util.LinkedList;
import java.util.List;

public class RatingsBottomSheetDialogFragment extends LocalizedFragment implements RatingsView {
  @BindView(R.id.close) public ImageButton close; @BindView(R.id.submit) public Button submit;
  @BindView(R.id.recycler_view) public RecyclerView recyclerView;

  /**
   * Must be set before submit is tapped; the click handler calls it without a null check.
   */
  public RatingsCallback callback;

  /**
   * The list given to the presenter in onViewCreated; it starts empty.
   */
  public List<Rating> ratings = new LinkedList<>();
  public RatingsPresenter presenter;

  @BindView(R.id.title) public TextView title;

  public interface RatingsCallback {
    // Receives the dialog so the implementation can dismiss it
    void ratingsSubmitted(Dialog dialog, List<Rating> ratings);
  }

  /**
   * onViewCreated assigns a new RatingsPresenterImpl, so a presenter set before the view exists is
   * replaced.
   */
  @Override public void setPresenter(Object p) {
    this.presenter = (RatingsPresenter)p;
  }

  @Override public void loadData() {
    this.title.setTypeface(AppFonts.instance.semiboldFont);
    this.submit.setTypeface(AppFonts.instance.regularFont);
  }

  @Override public void registerListeners() {
    // Falls back to the English text when no translation exists; the submit label below has no
    // such default.
    title.setText(OrderCache.getInstance()
        .getTranslationOrDefault("rate_your_experience", "Rate your experience"));
    submit.setText(OrderCache.getInstance().getTranslation("submit_rating"));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // return inflate layout
    View v = inflater.inflate(R.layout.bottom_sheet_dialog_ratings, container, false);

    ButterKnife.bind(this, v);
    return v;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The presenter is created, given the ratings, then started, in that order; setupViews reads
    // presenter, so it must not run before this assignment.
    presenter = new RatingsPresenterImpl(this);
    presenter.showRatings(ratings);
    presenter.start();
  }

  @Override public void setupViews() {
    close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        RatingsBottomSheetDialogFragment.this.dismiss();
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    RatingsAdapter adapter = new RatingsAdapter(getActivity(), this.presenter);
    recyclerView.setAdapter(adapter);

    boolean ratedAll = true;

    // Example: ratings 4, 0, 5 stop the loop at the second entry and leave ratedAll false. An
    // empty list keeps ratedAll true.
    for (Rating r : presenter.getRatings()) {
      if (r.getAttributes().getRating() == 0) {
        ratedAll = false;
        break;
      }
    }

    // The submit button is hidden when no rating is left at zero
    this.submit.setVisibility(ratedAll ? View.GONE : View.VISIBLE);
    this.submit.setBackgroundColor(AppUtilsKt.getPrimaryColor(getActivity()));
    this.submit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        callback.ratingsSubmitted(getDialog(), presenter.getRatings());
      }
    });
  }

    @Override
    public void scheduleCartExpiryAlarm() {
        // Skips the call while the fragment is detached; the cast assumes the host is a
        // BaseActivity and throws otherwise.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).recordAnalyticsEvent(event, payload, customerId, purchaseAmount);
        }
    }
}
