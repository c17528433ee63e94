/*
 * Tests BrowserActivity. When it gets title and url extras, it shows the title and loads the url
 * in a WebView with JavaScript enabled. When the url extra is missing, it shows the translated
 * "an_error_occurred" dialog, and pressing the dialog's positive button closes the screen.
 */
package com.ixravel.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.session.OrderCache;
import com.ixravel.auth.Run;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The in-app browser the payment screen opens for the VAT certificate. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void showsThePageWithItsTitle() throws Exception {
        Run.start();
        BrowserActivity browser = Run.open(BrowserActivity.class, new Intent()
                .putExtra("title", "VAT certificate").putExtra("url", "https://cdn.images.example/system/vat-certificate.pdf"));
        assertEquals("VAT certificate", ((TextView) browser.findViewById(R.id.title)).getText().toString());
        WebView page = browser.findViewById(R.id.webView);
        // Robolectric's shadow WebView records the URL it was asked to load instead of fetching
        // it.
        assertEquals("https://cdn.images.example/system/vat-certificate.pdf", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void missingExtrasShowAnErrorThatGoesBack() throws Exception {
        Run.start();
        BrowserActivity browser = Run.open(BrowserActivity.class, new Intent().putExtra("title", "VAT certificate"));
        assertEquals(OrderCache.getInstance().getTranslation("an_error_occurred"), Run.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's listener is posted to the main looper, so it has to run before finishing
        // can be checked.
        Run.idle();
        assertTrue(browser.isFinishing());
    }
}
