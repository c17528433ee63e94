/*
 * Fills BrowserActivity's four bound view fields by looking each id up under the given root view
 * and casting it to the field's type. findRequiredView fails when an id is absent from the layout,
 * and castView fails when the view has a different class; the quoted field name identifies which
 * one in that error. unbind does nothing, so the fields keep their views.
 */
package com.ixravel.browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

public class BrowserActivity_ViewBinding implements Unbinder {

    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        View view;

        view = Utils.findRequiredView(source, R.id.back, "field 'back'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", MaterialButton.class);
        view = Utils.findRequiredView(source, R.id.title, "field 'title'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cart, "field 'cart'");
        target.cart = Utils.castView(view, R.id.cart, "field 'cart'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = Utils.castView(view, R.id.webView, "field 'webView'", WebView.class);
    }

    public void unbind() {}
}
