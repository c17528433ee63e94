/*
 * Shows a full-screen, transparent dialog with a card of average daily carbs, fats, protein and
 * calories, taken as strings from the fragment arguments. onCreate copies the four optional
 * arguments into fields. onViewCreated puts them and the translated labels on screen and scales
 * the card in. Back presses run onDismiss, which scales the card out before the parent dismissal.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LoadingDialogFragment;
import app.session.OrderCache;
import app.subhome.dialog.NutritionFactsDismissListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tan.android.R;

import org.jetbrains.annotations.NotNull;

public class NutritionFactsDialogFragment extends LoadingDialogFragment {
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.proteinValue)
    public AppCompatTextView proteinValue;
    @BindView(R.id.caloriesValue)
    public AppCompatTextView caloriesValue;
    @BindView(R.id.fatsValue)
    public AppCompatTextView fatsValue;
    @BindView(R.id.carbsValue)
    public AppCompatTextView carbsValue;
    @BindView(R.id.titleNutrition)
    public AppCompatTextView titleNutrition;
    @BindView(R.id.carbsLabel)
    public AppCompatTextView carbsLabel;
    @BindView(R.id.proteinLabel)
    public AppCompatTextView proteinLabel;
    @BindView(R.id.fatsLabel)
    public AppCompatTextView fatsLabel;
    @BindView(R.id.caloriesLabel)
    public AppCompatTextView caloriesLabel;

    /**
     * Each value stays null when its argument key is absent, and TextView.setText then shows it as
     * empty.
     */
    public String carbs;
    public String fats;
    public String protein;
    public String calories;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_nutrition_facts, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // These fields are read here, after onCreate has filled them from the arguments.
        carbsValue.setText(carbs);
        proteinValue.setText(protein);
        fatsValue.setText(fats);
        caloriesValue.setText(calories);

        container.setOnClickListener(new NutritionFactsDismissListener(this));

        // Same entrance as the filter dialog: the card grows from zero to full size about its
        // center while fading in, both over 300 ms.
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
        card.startAnimation(s);

        String title = "Average daily nutrition facts";
        // Each label uses its translation when one is present and the English default otherwise;
        // unlike the filter dialog, none is uppercased.
        titleNutrition.setText(OrderCache.getInstance().getTranslationOrDefault("average_daily_nutrition_facts", title));

        title = "Total Carbs";
        carbsLabel.setText(OrderCache.getInstance().getTranslationOrDefault("total_carbs", title));

        title = "Total Fats";
        fatsLabel.setText(OrderCache.getInstance().getTranslationOrDefault("total_fats", title));

        title = "Total Protein";
        proteinLabel.setText(OrderCache.getInstance().getTranslationOrDefault("total_protein", title));

        title = "Total Calories";
        caloriesLabel.setText(OrderCache.getInstance().getTranslationOrDefault("total_calories", title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        // The arguments bundle may be absent entirely, in which case all four values stay null.
        if (b != null) {
            // containsKey is checked for each key, so a missing value leaves its field untouched
            // instead of overwriting it.
            if (b.containsKey("carbs")) {
                carbs = b.getString("carbs");
            }
            if (b.containsKey("fats")) {
                fats = b.getString("fats");
            }
            if (b.containsKey("calories")) {
                calories = b.getString("calories");
            }
            if (b.containsKey("protein")) {
                protein = b.getString("protein");
            }
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom dialog sends back presses through onDismiss so the card animates out before
        // the dialog closes.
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

        // The listener sits on the alpha child rather than on the set; both children last 300 ms,
        // so its end still marks the end of the exit.
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The parent dismissal runs only now, so the card stays visible while it shrinks.
                NutritionFactsDialogFragment.super.onDismiss(dialog);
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
        // Skipped when getDialog is null, as happens when the fragment is not shown as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // A full-screen window makes the container, which carries the dismiss listener, cover
            // the whole area around the card.
            dialog.getWindow().setLayout(width, height);

            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            // A transparent background means nothing but the layout draws behind the card.
            dialog.getWindow().setBackgroundDrawable(d);

            // typedValue is never filled, so its data is 0 and the status bar color becomes fully
            // transparent; the flag lets the window draw that bar.
            TypedValue typedValue = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }
}
