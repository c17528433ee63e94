package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's TwitterCore: holds the session manager.
 */
public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    /**
     * Works before Twitter.initialize; Twitter Kit throws IllegalStateException until Twitter is
     * initialized.
     */
    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
