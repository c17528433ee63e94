/*
 * Looks up the tab layout, pager and close button in the source view by id and assigns them to the
 * AuthActivity fields. The Utils helpers fail with the quoted field description if a view is
 * missing or has the wrong type. unbind does nothing, so the fields keep their views.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tan.android.R;

import butterknife.internal.Utils;

public class AuthActivity_ViewBinding implements Unbinder {
    public AuthActivity_ViewBinding(AuthActivity target, View source) {

        View view;
        view = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = Utils.castView(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.close, "field 'close'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageButton.class);

    }

    @Override
    public void unbind() {
    }
}
