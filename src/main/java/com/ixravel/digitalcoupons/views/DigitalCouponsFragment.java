/*
 * Shows a two-column grid of campaigns with a pull-to-refresh spinner and an empty-state panel,
 * and can go straight on to a single coupon screen. onCreate creates a CampaignPresenter around
 * this fragment, onCreateView inflates and binds the views, and onViewCreated starts the
 * presenter. If OrderCache holds a digital coupon, navigation to the coupon destination is posted
 * with the card as a shared element; otherwise progress is hidden. Calls that need the host go
 * through getActivity() casts, so the fragment expects a DigitalCouponsActivity that is also a
 * BaseActivity.
 */
package com.ixravel.digitalcoupons.views;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.base.KeyboardFragment;
import app.session.OrderCache;
import app.coupons.CampaignPresenter;
import app.coupons.CouponAdapter;
import app.coupons.CouponListPresenter;
import app.coupons.CouponListView;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tan.android.R;

import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class DigitalCouponsFragment extends KeyboardFragment implements  CouponListPresenter {

    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.empty_title)
    public TextView emptyTitle;
    @BindView(R.id.empty_subtitle)
    public TextView emptySubtitle;
    @BindView(R.id.empty)
    public LinearLayout empty;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Created in setupViews only while an activity is attached; showCampaigns calls it, so
     * setupViews must have run before any campaigns arrive.
     */
    public CouponAdapter adapter;

    public CouponListView presenter;

    /**
     * Stays null unless a digital coupon was present in onViewCreated, which is why onDestroyView
     * checks it before use.
     */
    private Handler h;

    public DigitalCouponsFragment() {
    }

    @Override
    public void setPresenter(Object o) {
        // Throws ClassCastException if given anything other than a CouponListView.
        this.presenter = (CouponListView) o;
    }

    @Override
    public void showCampaigns(LinkedList<Campaign> campaigns) {
        // Stops the spinner from onViewCreated or a swipe, then shows exactly one of grid or empty
        // panel: a non-empty list shows the grid, size 0 shows the empty panel.
        swipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        if (campaigns.size() > 0) {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void addCampaign(Campaign campaign) {

    }

    @Override
    public void registerListeners() {
        // Each label falls back to the given English text through getTranslationOrDefault.
        emptyTitle.setText(OrderCache.getInstance().getTranslationOrDefault("no_promo_is_available", "No promo is available"));
        emptySubtitle.setText(OrderCache.getInstance().getTranslationOrDefault("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time."));
    }

    @Override
    public void showMessage(String message, boolean b) {
        // A host that is not a DigitalCouponsActivity makes the cast throw; the exception is
        // printed and the message dropped. A detached fragment with a null activity drops it as
        // well.
        try {
            DigitalCouponsActivity mContext = ((DigitalCouponsActivity) getActivity());
            if (mContext != null) {
                mContext.showMessage(message, b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // Only the null case is guarded; the cast assumes the host extends BaseActivity and throws
        // otherwise.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

    @Override
    public void refresh() {
        // Same guard as showMessage: the refresh goes to the host activity, or is dropped if
        // detached or of another type.
        try {
            DigitalCouponsActivity mContext = ((DigitalCouponsActivity) getActivity());
            if (mContext != null) {
                mContext.refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so the presenter is ready when onViewCreated calls
        // start().
        presenter = new CampaignPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_digital_coupons, container, false);
        // Fills the @BindView fields; every later step that touches a view relies on this having
        // run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner stays on until showCampaigns turns it off.
        swipeRefreshLayout.setRefreshing(true);
        presenter.start();

        // With no stored coupon, progress is hidden here; with one, the fragment moves on to that
        // coupon's screen after the delay below.
        if (OrderCache.getInstance().getDigitalCoupon() == null) {
            presenter.hideProgress();
        } else {
            // The coupon id becomes the card's transition name, which the extras below pair with
            // the card so the destination can match the same name.
            card.setTransitionName(OrderCache.getInstance().getDigitalCoupon().getId());
            // Navigation waits 100 ms so the card is laid out before the shared-element transition
            // captures it. onDestroyView drops it, so it never runs without a view.
            h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the card is shared; the map pairs that view with the name set above.
                    LinkedHashMap<View, String> extras = new LinkedHashMap<>();
                    extras.put(card, card.getTransitionName());
                    FragmentNavigator.Extras couponExtras = new FragmentNavigator.Extras.Builder().addSharedElements(extras).build();

                    NavOptions navOptions = new NavOptions.Builder()
                            .setEnterAnim(R.anim.slide_in_right)
                            .setExitAnim(R.anim.slide_out_left)
                            .setPopEnterAnim(R.anim.slide_in_left)
                            .setPopExitAnim(R.anim.slide_out_right)
                            .build();

                    // No arguments are passed; the destination receives only the slide animations
                    // and the shared element.
                    NavHostFragment.findNavController(DigitalCouponsFragment.this)
                            .navigate(R.id.navigation_digital_coupon,
                                    null,
                                    navOptions,
                                    couponExtras);
                }
            }, 100);
        }
    }

    @Override
    public void onDestroyView() {
        if (h != null) {
            // A null token removes every pending callback and message on this handler, not only
            // the navigation runnable.
            h.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void setupViews() {

        // A swipe hides both grid and empty panel so neither shows while reloading, until a later
        // showCampaigns makes one visible again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                empty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                presenter.hideProgress();
            }
        });

        try {
            FragmentActivity mContext = getActivity();
            if (mContext != null) {
                // Skipped while detached, which leaves adapter null; the grid uses two columns.
                adapter = new CouponAdapter(presenter, new CampaignListener(DigitalCouponsFragment.this));
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
