/*
 * Passes a view click to the browser activity's onBackPressed, so the clicked view acts like the
 * back key.
 */
package app.browser;

import android.view.View;

import com.ixravel.browser.BrowserActivity;

public class BackClickListener implements View.OnClickListener {

    public final BrowserActivity activity;

    public BackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
