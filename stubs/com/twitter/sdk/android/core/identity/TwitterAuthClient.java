package com.twitter.sdk.android.core.identity;

import android.content.Intent;

import com.twitter.sdk.android.core.Twitter;

/**
 * Stand-in for Twitter Kit's TwitterAuthClient. No authorisation can be started here (it needs
 * Twitter's servers), so a returning activity result finds none in progress.
 */
public class TwitterAuthClient {

    private boolean authorizeInProgress;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Twitter.getLogger().d("Twitter", "onActivityResult called with " + requestCode + " " + resultCode);
        if (!authorizeInProgress) {
            Twitter.getLogger().e("Twitter", "Authorize not in progress", null);
        } else {
            authorizeInProgress = false;
        }
    }
}
