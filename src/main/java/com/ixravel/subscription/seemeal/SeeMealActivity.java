/*
 * Activity that only shows the see-meal layout on creation and adds nothing beyond its base
 * activity.
 */
package com.ixravel.subscription.seemeal;

import android.os.Bundle;

import app.base.BaseActivity;

import com.tan.android.R;

public class SeeMealActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_meal);
    }
}
