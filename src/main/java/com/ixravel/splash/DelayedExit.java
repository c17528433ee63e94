/*
 * Starts the next screen once the splash exit animation has begun. It acts only when the listener
 * was built without the zoom-in flag and holds an intent. It then opens that intent with a system
 * cross-fade and finishes the splash.
 */
package com.ixravel.splash;

import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

public class DelayedExit implements Runnable {

    public final ExitAnimationListener listener;

    public DelayedExit(ExitAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {


        if (!listener.animate && listener.intent != null) {
            Bundle anim = ActivityOptionsCompat.makeCustomAnimation(listener.activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            listener.activity.startActivity(listener.intent, anim);
            listener.activity.finish();
        }
    }
}
