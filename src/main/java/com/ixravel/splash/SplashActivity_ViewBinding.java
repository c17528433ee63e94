package com.ixravel.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tan.android.R;

import j.b.c_2;

/**
 * Each lookup checks that the view exists and has the expected type; the string names the field in
 * any failure message.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.container = c_2.a(c_2.b(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.image = c_2.a(c_2.b(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.vvSplash = c_2.a(c_2.b(source, R.id.vvSplash, "field 'vvSplash'"), R.id.vvSplash, "field 'vvSplash'", VideoView.class);
    target.background = c_2.a(c_2.b(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
  }
}
