/*
 * Shows a web page whose title and address arrive as the intent extras "title" and "url", inside a
 * screen with a translated back button and a hidden cart. onCreate only inflates the layout and
 * binds the views, and all setup runs in onResume, so the page loads again on each resume from
 * whatever intent is current. onNewIntent swaps in the newest intent so a reused instance loads
 * its extras. When either extra is missing, an error dialog appears instead of the page.
 */
package com.ixravel.browser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.browser.BackClickListener;
import app.browser.BackDialogClickListener;
import app.browser.PageLoadClient;
import app.session.OrderCache;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

public class BrowserActivity extends BaseActivity {

    @BindView(R.id.back)
    public MaterialButton back;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.cart)
    public ConstraintLayout cart;

    @BindView(R.id.webView)
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shown before the branch below, so it is up on every resume whether the page loads or the
        // error dialog opens.
        showLoadingDialog();

        //Initialise back button
        back.setText(OrderCache.getInstance().getTranslationOrDefault("back", "Back"));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackClickListener(this));

        // INVISIBLE, unlike GONE, keeps the cart's layout space, so the title and back button stay
        // where the layout puts them.
        cart.setVisibility(View.INVISIBLE);

        //Check bundle extras.
        Bundle extras = getIntent().getExtras();
        // Both extras are required: a bundle holding only one of them falls through to the error
        // dialog.
        if (extras != null && extras.containsKey("title") && extras.containsKey("url")) {
            //Set title
            title.setText(extras.getString("title"));

            //Set webview client.
            webView.setWebViewClient(new PageLoadClient(this));

            //Enable javascript.
            WebSettings webSettings = webView.getSettings();
            // Set before loadUrl so scripts already run on the first page loaded.
            webSettings.setJavaScriptEnabled(true);

            webView.loadUrl(extras.getString("url"));
        } else {
            showAlertDialog("", OrderCache.getInstance().getTranslation("an_error_occurred"), OrderCache.getInstance().getTranslation("ok"), new BackDialogClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent in the next onResume would still return the old intent and
        // reload its page.
        setIntent(intent);
    }

}
