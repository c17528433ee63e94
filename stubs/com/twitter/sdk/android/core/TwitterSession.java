package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's TwitterSession: a signed-in user's id.
 */
public class TwitterSession {

    private final long id;

    public TwitterSession(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
