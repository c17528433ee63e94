/*
 * Shows the splash screen, hands start-up work to a SplashPresenter, and plays the image animation
 * that leads to the next screen. onResume reads the concepts and recreate flags from the launch
 * intent extras before starting the presenter. recreate() relaunches this activity with recreate
 * set, so the new instance opens with the image already enlarged. playExitAnimation picks a
 * zoom-in, a zoom-out or a combined shrink-and-fade, and its ExitAnimationListener opens the given
 * intent after a delay.
 */
package com.ixravel.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;
import app.cart.actions.CartPanelListener;
import app.cart.actions.CartPanelListenerRegistry;
import app.cart.actions.SplashPresenter;
import app.session.OrderCache;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tan.android.R;


public class SplashActivity extends BaseActivity implements CartPanelListenerRegistry {
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.vvSplash)
    public VideoView vvSplash;

    @BindView(R.id.background)
    public ImageView background;

    public CartPanelListener presenter;

    public boolean conceptsEnabled = false;
    public boolean recreated = false;

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (CartPanelListener) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new SplashPresenter(this);
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Back opens the home screen in a new task instead of calling super, so the back key does not
     * finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume read the new extras rather than those
        // of the first launch.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing key leaves its flag at the previous value, so a flag once set stays set on
        // this instance until an intent carries false.
        Bundle savedInstanceState = getIntent().getExtras();

        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey("concepts"))
                conceptsEnabled = savedInstanceState.getBoolean("concepts");

            if (savedInstanceState.containsKey("recreate"))
                recreated = savedInstanceState.getBoolean("recreate");

        }

        if (recreated) {
            // A relaunched splash shows the image at four times its size, and the shrink set in
            // playExitAnimation scales down from that state.
            image.setScaleX(4.0f);
            image.setScaleY(4.0f);
            image.setVisibility(View.VISIBLE);

        }

        // setExpanded runs before start() on every resume, so the presenter starts with the
        // current recreate state.
        presenter.setExpanded(recreated);

        presenter.start();
    }

    @Override
    public void setupViews() {
        container.setBackgroundColor(Color.parseColor("#FAFBFC"));
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.splash);
    }

    public void playExitAnimation(boolean animate, Intent intent) {
        // Nothing plays when a zoom-in is asked for on a relaunched splash, or when the cached
        // concept key equals this fixed value ignoring case. No listener is attached in that case,
        // so no delayed screen change is scheduled.
        if ((animate && recreated) || OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CGqbTzpyKa9")) {
            return;
        }

        AnimationSet fadeOutCombined = null;

        Animation fadeOut;

        Context context = getApplicationContext();


        // animate picks zoom_in; otherwise zoom_out is used. On a relaunched splash, zoom_out is
        // replaced by a set that scales to 0.4 about the image centre and fades alpha from 1 to 0,
        // both over 1000 ms.
        if (animate)
            fadeOut = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        else {
            fadeOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
            if (recreated) {
                fadeOutCombined = new AnimationSet(true);
                Animation scaleOut = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleOut.setDuration(1000);
                scaleOut.setFillAfter(true);
                fadeOutCombined.addAnimation(scaleOut);
                Animation fadeOutNormally = new AlphaAnimation(1.0f, 0.0f);
                fadeOutNormally.setDuration(1000);
                fadeOutNormally.setFillAfter(true);
                fadeOutCombined.addAnimation(fadeOutNormally);
                // the listener below goes on the fade part of the combined set
                fadeOut = fadeOutNormally;
            }
        }
        // Fill-after keeps the image in its final animated state instead of snapping back when the
        // animation stops.
        fadeOut.setFillAfter(true);


        // With animate true, DelayedExit never starts the intent, so a zoom-in leaves this screen
        // in place.
        fadeOut.setAnimationListener(new ExitAnimationListener(this, animate, intent));

        // When the combined set exists, it runs with its fade child carrying the listener;
        // otherwise the single loaded animation runs.
        if (fadeOutCombined == null)
            image.startAnimation(fadeOut);
        else
            image.startAnimation(fadeOutCombined);

    }

    public void showUpdateDialog(String message, String url) {
        showTwoButtonDialog("", message, OrderCache.getInstance().getTranslation("update"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                // A non-empty url opens directly. An empty one falls back to the store page for
                // this package, and if no app handles that link the error is only logged. isEmpty
                // is called on url, so it must not be null.
                if (!url.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    //Store Url
                    String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                }
            }
        }, OrderCache.getInstance().getTranslation("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });


    }

    @Override
    public void recreate() {
        // Instead of the default recreate, a fresh launch carries the concepts flag and
        // recreate=true, and then this instance finishes; the new instance's onResume reads both
        // extras.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("concepts", conceptsEnabled);
        intent.putExtra("recreate", true);
        startActivity(intent);
        finish();
    }
}
