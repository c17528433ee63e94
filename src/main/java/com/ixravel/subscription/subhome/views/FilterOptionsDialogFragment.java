/*
 * Shows a full-screen, transparent dialog with a card listing five diet plan filters; the card
 * opens with a scale-and-fade and closes with the reverse. onCreate makes the item list,
 * onCreateView binds the views, and onViewCreated hands that same list to the adapter before
 * filling it, so the adapter sees the later additions once it is notified. Back presses call
 * onDismiss, which plays the exit animation and calls the parent dismissal only when that
 * animation ends.
 */
package com.ixravel.subscription.subhome.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LoadingDialogFragment;
import app.session.OrderCache;
import app.subhome.presenter.FilterOption;
import app.subhome.dialog.FilterOptionsAnimationListener;
import app.subhome.dialog.FilterOptionsCloseListener;
import app.subhome.dialog.FilterOptionsDismissListener;
import app.core.subhome.presenter.dialog.FilterOptionsSlideOutListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;
import com.tan.android.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FilterOptionsDialogFragment extends LoadingDialogFragment implements FilterOptionsAdapter.FilterListener {

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.category_image_card)
    public CardView card;
    @BindView(R.id.apply)
    public AppCompatTextView apply;
    @BindView(R.id.list_filters)
    public RecyclerView filtersList;
    @BindView(R.id.show_following)
    public AppCompatTextView showFollowing;
    @BindView(R.id.list_layout)
    public CardView listLayout;
    @BindView(R.id.polygon)
    public ImageView polygon;

    public LinearLayoutManager layoutManager;
    public FilterOptionsAdapter adapter;
    /**
     * Created in onCreate and shared by reference with the adapter, so onViewCreated relies on
     * onCreate having run first.
     */
    public List<FilterOption> filterItems;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_filter_home, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        filtersList.setLayoutManager(layoutManager);

        // The adapter is kept across view recreation; it already holds the filterItems list, so
        // reusing it stays consistent.
        if (adapter == null)
            adapter = new FilterOptionsAdapter(getActivity(), filterItems, this);

        filtersList.setAdapter(adapter);

        // Clearing first stops a second onViewCreated on the same list from stacking duplicates,
        // which would otherwise show ten rows instead of five.
        filterItems.clear();

        FilterOption option = new FilterOption();

        // All five options start selected, so every row opens with the checked image.
        option.selected = true;
        option.label = "Ketogenic Plans";
        filterItems.add(option);

        option = new FilterOption();

        option.selected = true;
        option.label = "Gluten-free Plans";
        filterItems.add(option);

        option = new FilterOption();

        option.selected = true;
        option.label = "Lactose-free Plans";
        filterItems.add(option);

        option = new FilterOption();

        option.selected = true;
        option.label = "Vegetarian Plans";
        filterItems.add(option);

        option = new FilterOption();

        option.selected = true;
        option.label = "Vegan Plans";
        filterItems.add(option);

        // Tells the list that the data changed after setAdapter, since adding to the shared list
        // alone sends no notice.
        adapter.notifyDataSetChanged();

        container.setOnClickListener(new FilterOptionsDismissListener(this));
        apply.setOnClickListener(new FilterOptionsCloseListener(this));

        // The set shares one interpolator across its children. Scaling from 0 to 1 about the
        // card's center, with pivots at 0.5 of its own size, grows the card outward from the
        // middle while it fades in over the same 300 ms.
        AnimationSet s = new AnimationSet(true);
        Animation anim = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f, // From x(start, end) to y(start, end) positions
                Animation.RELATIVE_TO_SELF, 0.5f, // Set initial anchor point to middles
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setFillBefore(true);
        anim.setFillAfter(true);
        s.addAnimation(anim);

        Animation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);
        s.addAnimation(alpha);

        s.setAnimationListener(new FilterOptionsAnimationListener(this));

        card.startAnimation(s);

        String title = "Show the following:";
        // Each label looks up a translation by key and falls back to the English text. The apply
        // label is uppercased after the lookup, so a translated value is also shown in capitals.
        showFollowing.setText(OrderCache.getInstance().getTranslationOrDefault("show_the_following", title));

        title = "APPLY";
        apply.setText(OrderCache.getInstance().getTranslationOrDefault("apply", title).toUpperCase());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        filterItems = new ArrayList<>();
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses are redirected to onDismiss so the exit animation plays instead of the
        // dialog closing at once.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Reverse of the entrance: the card shrinks toward its center and fades out over 300 ms.
        AnimationSet s = new AnimationSet(true);
        Animation anim = new ScaleAnimation(
                1.0f, 0.0f, 1.0f, 0.0f, // From x(start, end) to y(start, end) positions
                Animation.RELATIVE_TO_SELF, 0.5f, // Set initial anchor point to middles
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setFillBefore(true);
        anim.setFillAfter(true);
        s.addAnimation(anim);

        Animation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);
        s.addAnimation(alpha);

        s.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                CardView layout = listLayout;
                ImageView image = polygon;

                // As the card's exit starts, the filter list slides up over 200 ms, finishing
                // before the 300 ms card animation ends.
                YoYo.with(Techniques.SlideOutUp)
                        .duration(200)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new FilterOptionsSlideOutListener(image, layout))
                        .playOn(layout);
            }

            // Waiting for the card animation to end keeps the dialog on screen until the card has
            // fully shrunk.
            @Override
            public void onAnimationEnd(Animation animation) {
                // The parent handling closes the fragment's own dialog and removes the
                // fragment.
                FilterOptionsDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        card.startAnimation(s);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and window setup is
        // skipped in that case.
        if (dialog != null) {
            // Matching the parent in both directions makes the window, and so the tappable
            // container, span the whole screen.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);

            // A transparent window background leaves only the layout's own drawing visible around
            // the card.
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            dialog.getWindow().setBackgroundDrawable(d);

            // typedValue is never filled, so its data is 0, which as an ARGB color makes the
            // status bar fully transparent; the flag lets the window paint that bar.
            TypedValue typedValue = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }
}
