/*
 * Pages through onboarding screens and then leaves for the home screen. onCreate finds the pager
 * and both buttons before creating the presenter, which passes itself back through setPresenter so
 * start() can run. setupViews gives the pager its adapter, loadData labels the buttons from
 * translations, and registerListeners wires them up. Skip, and next on the last page, both end in
 * finishOnboarding.
 */
package com.ixravel.onboarding.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.onboarding.mvp.OnboardingPagerAdapter;
import app.onboarding.mvp.OnboardingPresenter;
import app.onboarding.mvp.OnboardingPresenterView;
import app.onboarding.mvp.OnboardingView;
import app.session.OrderCache;
import app.session.TransitionAnimations;

import com.google.android.material.button.MaterialButton;
import com.ixravel.main.MainActivity;
import com.tan.android.R;

/**
 * First-run pager shown after the language choice. Leaving it (skip, or next on the last page)
 * sets the "Onboarding" flag that Splash and Language read, then opens the home screen.
 */
public class OnboardingActivity extends BaseActivity implements OnboardingPresenterView {

    public OnboardingView presenter;

    public ViewPager2 viewPager;
    public MaterialButton skip;
    public MaterialButton next;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        viewPager = findViewById(R.id.view_pager);
        skip = findViewById(R.id.skip);
        next = findViewById(R.id.next);
        new OnboardingPresenter(this);
        presenter.start();
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (OnboardingView) presenter;
    }

    @Override
    public void setupViews() {
        viewPager.setAdapter(new OnboardingPagerAdapter(this));
    }

    @Override
    public void loadData() {
        skip.setText(OrderCache.getInstance().getTranslationOrDefault("skip", "Skip"));
        next.setText(OrderCache.getInstance().getTranslationOrDefault("next", "Next"));
    }

    @Override
    public void registerListeners() {
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishOnboarding();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapter() returns the adapter set in setupViews, so this listener relies on
                // setupViews having run.
                int page = viewPager.getCurrentItem();
                // Example with three pages: on page 0 or 1, next moves one page on; on page 2, 2
                // is not below 3 - 1, so onboarding ends.
                if (page < viewPager.getAdapter().getItemCount() - 1) {
                    viewPager.setCurrentItem(page + 1);
                } else {
                    finishOnboarding();
                }
            }
        });
    }

    /**
     * Marks onboarding as seen and opens the home screen, passing on the forceLocation extra
     * Splash gave this screen.
     */
    public void finishOnboarding() {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so later reads see the flag.
        OrderCache.getInstance().preferences.edit().putBoolean("Onboarding", true).apply();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("home", true);
        intent.putExtra("forceLocation", getIntent().getBooleanExtra("forceLocation", false));
        startActivity(intent);
        // This comes right after startActivity so the given animations replace the default for
        // this transition.
        overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
        // finish() drops onboarding from the back stack, so pressing back on the home screen does
        // not return here.
        finish();
    }
}
