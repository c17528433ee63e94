package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's SessionManager: the active session of this process; no session is
 * stored across runs, and none is made here since sign-in cannot run.
 */
public class SessionManager<T extends TwitterSession> {

    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }
}
