/*
 * Calls the browser activity's onBackPressed for any dialog button click, whichever button was
 * pressed.
 */
package app.browser;

import android.content.DialogInterface;

import com.ixravel.browser.BrowserActivity;

public class BackDialogClickListener implements DialogInterface.OnClickListener {

    public final BrowserActivity activity;

    public BackDialogClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onBackPressed();
    }
}
