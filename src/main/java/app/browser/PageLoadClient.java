/*
 * Closes the browser activity's dialogs each time the WebView reports a finished page load, after
 * the default WebViewClient handling.
 */
package app.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixravel.browser.BrowserActivity;

public class PageLoadClient extends WebViewClient {

    public final BrowserActivity activity;

    public PageLoadClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissDialogs();
    }
}
