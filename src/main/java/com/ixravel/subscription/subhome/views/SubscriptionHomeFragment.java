/*
 * Shows the subscription list screen. On view creation it shows a blocking overlay and a shimmer
 * placeholder, then posts a LoadSubsRunnable to run two seconds later. When the SubHomeCallback
 * method showItems receives the items, it hides the placeholder and attaches a fresh adapter.
 * Tapping an item starts PreMadeStep1Activity with the session transition animations. The action
 * callback opens a nutrition dialog, and the filter button opens the filter options dialog. The
 * presenter is created once in onCreate and kept, because the fragment instance is retained.
 */
package com.ixravel.subscription.subhome.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.KeyboardFragment;
import app.subhome.presenter.SubHomeCallback;
import app.subhome.presenter.SubHomePresenterHolder;
import app.subhome.filter.SubHomeAdapter;
import app.shared.subhome.presenter.tasks.LoadSubsRunnable;
import app.session.TransitionAnimations;
import app.session.OrderCache;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.tan.android.R;

import java.util.LinkedList;

/**
 * Home screen listing the available subscriptions.
 */
public class SubscriptionHomeFragment extends KeyboardFragment implements SubHomeCallback {

    public SubscriptionHomeFragment() {
        // Required empty public constructor
    }

    public LinearLayoutManager layoutManager;
    public SubHomePresenterHolder presenter;
    public SubHomeAdapter adapter;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.title)
    public AppCompatTextView title;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.list_subs)
    public RecyclerView listSubs;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.blocker)
    public View blocker;

    /**
     * Registering a click listener makes the blocker clickable, so taps on it are consumed rather
     * than passed through while it is visible.
     */
    @OnClick
    public void blocker() {
    }

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.new_sub_home_item_shimmer)
    public ShimmerFrameLayout shimmerFrameLayout;

    @OnClick
    public void filter() {
        FilterOptionsDialogFragment dialog = new FilterOptionsDialogFragment();
        dialog.show(getChildFragmentManager(), FilterOptionsDialogFragment.class.getSimpleName());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment does not run onCreate again when its activity is recreated, so the
        // presenter built below is created only once per fragment instance.
        setRetainInstance(true);
        presenter = new SubHomePresenterHolder(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_home, container, false);

        ButterKnife.bind(this, view);
        setRetainInstance(true);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // This adapter starts empty and is not set on the list; listSubs first gets an adapter in
        // showItems.
        adapter = new SubHomeAdapter(getActivity(), presenter, new LinkedList<>());
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        listSubs.setLayoutManager(layoutManager);

        title.setText(OrderCache.getInstance().getTranslationOrDefault("filter_options", "FILTER OPTIONS"));

        // Show the loading placeholder until the delayed load delivers the items
        blocker.setVisibility(View.VISIBLE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        // The Handler is bound to the looper of the thread calling onViewCreated, so the runnable
        // runs on that thread after 2000 ms.
        new Handler().postDelayed(new LoadSubsRunnable(this), 2000);
    }

    @Override
    public void onActionClicked() {

        // Nutrition dialog is filled with fixed sample values
        Bundle bundle = new Bundle();
        // The values are preformatted strings with units, so the dialog receives display text
        // rather than numbers.
        bundle.putString("carbs", "62g");
        bundle.putString("fats", "42g");
        bundle.putString("calories", "8310");
        bundle.putString("protein", "25g");

        NutritionFactsDialogFragment dialog = new NutritionFactsDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), NutritionFactsDialogFragment.class.getSimpleName());
    }

    @Override
    public void showItems(LinkedList<Integer> meals) {

        // Hiding both views reverses the loading state set in onViewCreated and lets taps reach
        // the list again.
        blocker.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);

        // Each call builds a new adapter over the delivered list, replacing whatever was shown
        // before.
        adapter = new SubHomeAdapter(getActivity(), this.presenter, meals);
        listSubs.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    @Override
    public void showItem(Integer integer) {
        // The tapped item's value is not put in the intent, so every item opens the same first
        // step.
        startActivity(new Intent(getActivity(), PreMadeStep1Activity.class));
        // This must follow startActivity directly for the custom enter and exit animations to
        // apply to that transition.
        getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
    }

}
