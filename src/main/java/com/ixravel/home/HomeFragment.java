/*
 * Shows the home screen as a fragment with a banner slider and four tappable tiles: start an
 * order, branches, order history and feedback. A HomePresenter made in onCreate is started in
 * onViewCreated and asked to load the slider banners. The HomeViewBinder callbacks below set
 * fonts, label texts, slider size and click handlers. They use views that ButterKnife.bind fills
 * in onCreateView, so they must not run before it. Taps either hand off to the host MainActivity
 * or start other activities, and analytics and cart alarm requests go to the host BaseActivity.
 */
package com.ixravel.home;

import android.content.Intent;
import java.util.HashMap;
import app.base.BaseActivity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.base.KeyboardFragment;
import app.home.mvp.HomePresenter;
import app.home.mvp.HomeView;
import app.home.mvp.HomeViewBinder;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.fonts.AppFonts;

import com.ixravel.auth.views.AuthActivity;
import com.ixravel.branches.BranchesActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tan.android.R;

import ss.com.bannerslider.Slider;

public class HomeFragment extends KeyboardFragment implements HomeViewBinder {
    /**
     * Typed as the HomeView interface. onCreate puts a HomePresenter here, and setPresenter can
     * replace it with any object that casts to HomeView.
     */
    public HomeView presenter;

    @BindView(R.id.slider)
    public Slider slider;
    @BindView(R.id.start_my_order_container)
    public RelativeLayout startMyOrderContainer;
    @BindView(R.id.our_branches_container)
    public RelativeLayout ourBranchesContainer;
    @BindView(R.id.order_history_container)
    public RelativeLayout orderHistoryContainer;
    @BindView(R.id.leave_your_feedback_container)
    public RelativeLayout leaveYourFeedbackContainer;
    @BindView(R.id.start_my)
    public TextView startMy;
    @BindView(R.id.order)
    public TextView order;
    @BindView(R.id.our_branches)
    public TextView ourBranches;
    @BindView(R.id.order_history)
    public TextView orderHistory;
    @BindView(R.id.leave_your)
    public TextView leaveYour;
    @BindView(R.id.feedback)
    public TextView feedback;

    public HomeFragment() {
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the object does not implement HomeView.
        this.presenter = (HomeView) presenter;
    }

    @Override
    public void loadData() {
        // Sets typefaces only: startMy and leaveYour get the bold font, the rest the black font.
        // The texts themselves are set in registerListeners.
        startMy.setTypeface(AppFonts.instance.boldFont);
        order.setTypeface(AppFonts.instance.blackFont);
        ourBranches.setTypeface(AppFonts.instance.blackFont);
        orderHistory.setTypeface(AppFonts.instance.blackFont);
        leaveYour.setTypeface(AppFonts.instance.boldFont);
        feedback.setTypeface(AppFonts.instance.blackFont);
    }

    @Override
    public void registerListeners() {
        // Each label looks up a translation key and falls back to the English default when no
        // translation is found.
        startMy.setText(OrderCache.getInstance().getTranslationOrDefault("start_my", "Start my"));
        order.setText(OrderCache.getInstance().getTranslationOrDefault("order", "Order"));
        // Spaces become line breaks so each word sits on its own line, e.g. "Our Branches" becomes
        // "Our\nBranches".
        ourBranches.setText(OrderCache.getInstance().getTranslationOrDefault("our_branches", "Our Branches").replace(" ", "\n"));
        orderHistory.setText(OrderCache.getInstance().getTranslationOrDefault("order_history", "Order history").replace(" ", "\n"));
        leaveYour.setText(OrderCache.getInstance().getTranslationOrDefault("leave_your", "Leave your"));
        feedback.setText(OrderCache.getInstance().getTranslationOrDefault("feedback", "feedback"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so the presenter made on the next line, across configuration
        // changes. onCreateView still runs again and rebinds the views.
        setRetainInstance(true);
        presenter = new HomePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // ButterKnife.bind constructs HomeFragment_ViewBinding, which fills every @BindView field
        // from this view or throws if an id is missing.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here because the views are bound by this point. The slider banners are requested
        // next.
        presenter.start();
        presenter.loadSliders();
    }


    @Override
    public void setupViews() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Needs the fragment to be attached, since the window manager comes from the host
        // activity.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Slider height is half the screen width
        int height = displayMetrics.widthPixels / 2;
        // A 1080 px wide screen, for example, gives a full-width slider 540 px tall. New params
        // replace those from the layout file, so topToTop is the only constraint the slider keeps.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Left and right margins come from AppUtilsKt.scaleForDensity applied to 2; top and bottom
        // stay 0.
        layoutParams.setMargins(AppUtilsKt.scaleForDensity(getActivity(), 2), 0, AppUtilsKt.scaleForDensity(getActivity(), 2), 0);
        layoutParams.topToTop = R.id.home_container;

        slider.setLayoutParams(layoutParams);


        startMyOrderContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no order type chosen yet, this asks MainActivity to open the order-type
                // flow; otherwise it returns to its home screen. Both branches cast the host to
                // MainActivity, so any other host makes the tap throw ClassCastException.
                if (OrderCache.getInstance().getOrderType() == OrderType.NONE) {
                    // openOrderType receives this intent's extras Bundle: home and menu are true,
                    // cart and payment are false.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("home", true);
                    intent.putExtra("menu", true);
                    intent.putExtra("cart", false);
                    intent.putExtra("payment", false);
                    ((MainActivity) getActivity()).openOrderType(intent.getExtras());
                }else{
                    ((MainActivity) getActivity()).showHomeScreen();
                }
            }
        });

        ourBranchesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BranchesActivity.class));
            }
        });


        orderHistoryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A customer in CustomerStore sees their orders. Without one, AuthActivity opens
                // with order_history set to true.
                if (CustomerStore.instance.hasCustomer()) {
                    startActivity(new Intent(getActivity(), OrdersActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    intent.putExtra("order_history", true);
                    startActivity(intent);
                }
            }
        });


        leaveYourFeedbackContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
            }
        });
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // When the fragment is detached, the call is dropped instead of reaching a host. The host
        // must extend BaseActivity, or the cast throws.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount) {
        // Uses the same guard: it forwards the event unchanged to the host's recordAnalyticsEvent,
        // or drops it when detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).recordAnalyticsEvent(event, payload, customerId, purchaseAmount);
        }
    }
}
