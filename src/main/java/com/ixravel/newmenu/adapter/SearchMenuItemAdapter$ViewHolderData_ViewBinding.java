/*
 * Binds a SearchMenuItemAdapter$ViewHolderData by looking up the loader view and casting it to
 * ShimmerFrameLayout, keeping it only in a local variable. Because the lookup runs first, a
 * missing or wrongly typed loader raises ButterKnife's error before the target check. unbind has
 * an empty body.
 */
package com.ixravel.newmenu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;

import java.util.Objects;

public class SearchMenuItemAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public SearchMenuItemAdapter$ViewHolderData_ViewBinding(SearchMenuItemAdapter$ViewHolderData target,
      View source) {
    ShimmerFrameLayout loader = Utils.castView(
        Utils.findRequiredView(source, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
    // The holder declares no field for the looked-up view, so binding always fails.
    Objects.requireNonNull(target);
    // throw null raises a NullPointerException, the same type requireNonNull raises for a null
    // target.
    throw null;
  }

  @Override
  public void unbind() {
  }
}
