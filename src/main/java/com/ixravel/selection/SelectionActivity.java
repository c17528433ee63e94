/*
 * Shows a mode-choice screen with two tappable options and stores the user's pick in the shared
 * OrderCache. onCreate sets mode 1 and fills the labels from OrderCache translations, with English
 * fallbacks. Each click handler stores its mode (1 quick, 2 subscription), opens MainActivity with
 * the "home" extra, and finishes this screen.
 */
package com.ixravel.selection;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.session.OrderCache;

import com.ixravel.main.MainActivity;
import com.tan.android.R;

public class SelectionActivity extends BaseActivity {


    @BindView(R.id.quick_text)
    public AppCompatTextView quickText;

    @BindView(R.id.subscriptions_text)
    public AppCompatTextView subscriptionText;

    @BindView(R.id.mode)
    public AppCompatTextView mode;

    @BindView(R.id.image)
    public ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selection);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout. The @BindView fields stay null until this call.
        ButterKnife.bind(this);


        // Mode is 1 as soon as the screen opens, so the cache holds quick-order mode until subs()
        // stores 2.
        OrderCache.getInstance().setMode(1);
        image.setImageResource(R.drawable.solo_logo_full_no_padding);
        subscriptionText.setText(OrderCache.getInstance().getTranslationOrDefault("subscriptions", "Subscriptions"));
        quickText.setText(OrderCache.getInstance().getTranslationOrDefault("quick_order", "Quick Order"));
        mode.setText(OrderCache.getInstance().getTranslationOrDefault("please_pick_a_mode", "Please pick a mode"));
    }

    @OnClick(R.id.quick_order)
    public void quickOrder() {
        OrderCache.getInstance().setMode(1);//save as 1 quick
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("home", true);
        startActivity(i);
        // Finishing removes this screen from the back stack, so pressing back in MainActivity does
        // not return to the mode choice.
        finish();
    }

    @OnClick(R.id.subscriptions)
    public void subs() {
        OrderCache.getInstance().setMode(2);//save as 2 subscription
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("home", true);
        startActivity(i);
        finish();
    }
}
