package app.cloud.platform.links;

import android.content.Intent;
import android.net.Uri;

import app.cloud.platform.links.data.LinkData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Reads the deep link an app link intent was opened with.
 * <br>
 * The result is delivered as a completed Task, so the router's success listener runs on the main
 * thread after onCreate; an intent without a link gives a null result.
 */
public class DynamicLinks {

    public static DynamicLinks instance;

    /**
     * Creation is synchronized, so two threads calling this for the first time still share one
     * instance.
     */
    public static synchronized DynamicLinks getInstance() {
        if (instance == null) {
            instance = new DynamicLinks();
        }
        return instance;
    }

    /**
     * A null intent or one without data gives a completed task with a null result. Success
     * listeners therefore run with null and must check it.
     */
    public Task<PendingLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        PendingLinkData pendingLinkData = new PendingLinkData();
        pendingLinkData.linkData = new LinkData();
        pendingLinkData.linkData.deepLink = data.toString();
        // Extensions is left null when the intent has no extras, so readers must check it before
        // reading the bundle.
        if (intent.getExtras() != null) {
            pendingLinkData.extensions = new PendingLinkData.Extensions();
            pendingLinkData.extensions.bundle = intent.getExtras();
        }
        return Tasks.forResult(pendingLinkData);
    }
}
