/*
 * Fills SplashActivity's four view fields by looking up each id under the given root view and
 * casting it to the field's type. findRequiredView throws when an id is absent, so the layout must
 * contain all four views.
 */
package com.ixravel.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    // The description string names the field in the error raised when the lookup or the cast
    // fails.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.vvSplash = Utils.castView(Utils.findRequiredView(source, R.id.vvSplash, "field 'vvSplash'"), R.id.vvSplash, "field 'vvSplash'", VideoView.class);
    target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
