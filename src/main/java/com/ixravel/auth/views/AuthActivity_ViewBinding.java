package com.ixravel.auth.views;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tan.android.R;

import j.b.c_2;

/**
 * Binds the views declared with BindView in AuthActivity; each field lookup fails when its view id
 * is missing from the layout or has the wrong type.
 */
public class AuthActivity_ViewBinding implements Unbinder {
    public AuthActivity_ViewBinding(AuthActivity target, View source) {

        View view;
        view = c_2.b(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = c_2.a(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        view = c_2.b(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = c_2.a(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = c_2.b(source, R.id.close, "field 'close'");
        target.close = c_2.a(view, R.id.close, "field 'close'", ImageButton.class);

    }

}
