/*
 * Links the splash image animation to the screen change. When the animation starts, it schedules a
 * DelayedExit; when it ends without the zoom-in flag, it hides the splash image.
 */
package com.ixravel.splash;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

public class ExitAnimationListener implements Animation.AnimationListener {

    public final SplashActivity activity;
    public final boolean animate;
    public final Intent intent;

    public ExitAnimationListener(SplashActivity activity, boolean animate, Intent intent) {
        this.activity = activity;
        this.animate = animate;
        this.intent = intent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        final Handler handler = new Handler();
        // The 500 ms delay counts from the start, so the next screen can open while a longer
        // animation, such as the 1000 ms combined set, is still running.
        handler.postDelayed(new DelayedExit(this), 500);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!animate)
            activity.image.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Override from Animation.AnimationListener
    }
}
