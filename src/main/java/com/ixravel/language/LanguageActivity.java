/*
 * Lets the user pick Arabic or English, saves the choice and moves on to onboarding or the main
 * screen. onCreate inflates the layout, binds the views, then creates and starts a
 * LanguagePresenter. setupViews attaches the click handlers and entry animations. The current pick
 * is held only in which check icon is visible. selectArabic and selectEnglish flip it together
 * with texts, card outlines and layout direction, and the proceed handler reads it back. Pressing
 * back sends the user to the device home screen.
 */
package com.ixravel.language;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.PreferencesStore;
import app.base.BaseActivity;
import app.language.mvp.LanguagePresenter;
import app.language.mvp.LanguageView;
import app.language.mvp.LanguageViewBinder;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.session.TransitionAnimations;
import app.util.CartUtils;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.tan.android.R;

import java.util.HashMap;

public class LanguageActivity extends BaseActivity implements LanguageViewBinder {
    /**
     * Set in onCreate; the proceed handler calls saveLanguage on it.
     */
    public LanguageView presenter;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.arabic_label)
    public TextView arabicLabel;
    @BindView(R.id.english_label)
    public TextView englishLabel;
    @BindView(R.id.arabic_card)
    public MaterialCardView arabicCard;
    @BindView(R.id.english_card)
    public MaterialCardView englishCard;
    @BindView(R.id.arabic)
    public ConstraintLayout arabic;
    @BindView(R.id.english)
    public ConstraintLayout english;
    @BindView(R.id.arabic_icon)
    public ImageView arabicIcon;
    @BindView(R.id.english_icon)
    public ImageView englishIcon;
    @BindView(R.id.proceed)
    public MaterialButton proceed;

    public LanguageActivity() {
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the object is not a LanguageView.
        this.presenter = (LanguageView) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Binding needs setContentView first, or the required views are missing and binding
        // throws.
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new LanguagePresenter(this);
        presenter.start();
    }

    @Override
    public void trackEvent(String eventName, HashMap<String, String> params, String valueToSum, double eventValue) {
        // Passes the arguments straight to BaseActivity's recordAnalyticsEvent.
        recordAnalyticsEvent(eventName, params, valueToSum, eventValue);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void registerListeners() {
    }


    @Override
    public void onBackPressed() {
        // Go to the device home screen instead of going back
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        // super.onBackPressed is never called, so the back key does not finish this activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    /**
     * Marks Arabic as chosen: Arabic texts, a main-color outline on the Arabic card, a transparent
     * one on the English card, and the Arabic check icon shown. The proceed handler later reads
     * that icon's visibility.
     */
    public void selectArabic() {
        title.setText(getString(R.string.please_pick_a_language_title_ar));
        message.setText(getString(R.string.please_pick_a_language_message_ar));
        // Color.parseColor throws IllegalArgumentException if the cached main color is not a valid
        // color string.
        arabicCard.setStrokeColor(Color.parseColor(OrderCache.getInstance().getColorMain()));
        englishCard.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent));
        arabicLabel.setTextColor(Color.parseColor("#171717"));
        englishLabel.setTextColor(Color.parseColor("#000000"));
        arabicIcon.setVisibility(View.VISIBLE);
        englishIcon.setVisibility(View.GONE);
        proceed.setText(getString(R.string.proceed_ar));
        // 1 is View.LAYOUT_DIRECTION_RTL, which flips the whole window to right-to-left.
        getWindow().getDecorView().setLayoutDirection(1);
    }

    /**
     * Does the same as selectArabic, but for English, leaving the English icon as the visible one.
     */
    public void selectEnglish() {
        title.setText(getString(R.string.please_pick_a_language_title_en));
        message.setText(getString(R.string.please_pick_a_language_message_en));
        arabicCard.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent));
        englishCard.setStrokeColor(Color.parseColor(OrderCache.getInstance().getColorMain()));
        arabicLabel.setTextColor(Color.parseColor("#000000"));
        englishLabel.setTextColor(Color.parseColor("#171717"));
        arabicIcon.setVisibility(View.GONE);
        englishIcon.setVisibility(View.VISIBLE);
        proceed.setText(getString(R.string.proceed_en));
        // 0 is View.LAYOUT_DIRECTION_LTR.
        getWindow().getDecorView().setLayoutDirection(0);

    }


    @Override
    public void setupViews() {
        // Tints the button and both check icons with the same cached main color that is used for
        // the card outlines.
        proceed.getBackground().setTint(Color.parseColor(OrderCache.getInstance().getColorMain()));
        arabicIcon.setColorFilter(Color.parseColor(OrderCache.getInstance().getColorMain()));
        englishIcon.setColorFilter(Color.parseColor(OrderCache.getInstance().getColorMain()));
        arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArabic();
            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEnglish();

            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                HashMap<String, String> flurryEvent = new HashMap<>();
                // If neither option was tapped, the visibility set by the layout decides. Anything
                // other than VISIBLE on arabicIcon saves English.
                if (arabicIcon.getVisibility() == View.VISIBLE) {
                    // Stores the short code in the LanguageManager prefs and the locale tag, e.g.
                    // ar-sa, in PreferencesStore.
                    CartUtils.putString(LanguageManager.getInstance().prefs, "languageSetting", "ar");
                    PreferencesStore.instance.saveLanguage("ar-sa");
                    flurryEvent.put("ChangeLanguage", "AR");
                } else {
                    CartUtils.putString(LanguageManager.getInstance().prefs, "languageSetting", "en");
                    PreferencesStore.instance.saveLanguage("en-us");
                    flurryEvent.put("ChangeLanguage", "EN");
                }

                // Sent with no customer id and a value of 0.0.
                recordAnalyticsEvent("ChangeLanguage", flurryEvent, null, 0.0);
                // Applied first so that saveLanguage sends the new choice, not the previous one.
                LanguageManager.getInstance().applyLanguage(LanguageActivity.this);
                presenter.saveLanguage();
                Intent intent;
                // Onboarding defaults to false, so a missing flag also routes to
                // OnboardingActivity.
                if (!OrderCache.getInstance().preferences.getBoolean("Onboarding", false)) {
                    intent = new Intent(LanguageActivity.this, OnboardingActivity.class);
                } else {
                    intent = new Intent(LanguageActivity.this, MainActivity.class);
                    intent.putExtra("home", true);
                }
                // forceLocation is forwarded from the intent that opened this screen, and is false
                // if absent.
                intent.putExtra("forceLocation", getIntent().getBooleanExtra("forceLocation", false));
                startActivity(intent);
                // Called right after startActivity so that it replaces the default transition for
                // that launch.
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        // Delays rise by 50 ms from 100 to 300, so the five views fade in one after another in
        // this order.
        animateOnLayout(Techniques.FadeIn, 100L, title, -16);
        animateOnLayout(Techniques.FadeIn, 150L, message, -16);
        animateOnLayout(Techniques.FadeIn, 200L, arabicCard, -16);
        animateOnLayout(Techniques.FadeIn, 250L, englishCard, -16);
        animateOnLayout(Techniques.FadeIn, 300L, proceed, -16);

    }
}
