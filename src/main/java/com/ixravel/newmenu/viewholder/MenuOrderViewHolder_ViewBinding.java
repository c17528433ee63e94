package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tan.android.R;

import java.util.Objects;

/**
 * Binding this holder always throws once the required image lookup is done.
 */
public class MenuOrderViewHolder_ViewBinding implements Unbinder {
  public MenuOrderViewHolder_ViewBinding(MenuOrderViewHolder target, View source) {
    // A layout without image_item fails here with ButterKnife's message before reaching the throw.
    ImageView image = Utils.castView(
        Utils.findRequiredView(source, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
    // The holder declares no field for the looked-up view, so binding always fails.
    Objects.requireNonNull(target);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
