package com.twitter.sdk.android.core;

import android.util.Log;

/**
 * Stand-in for Twitter Kit's DefaultLogger: writes to Android's log from the given level up.
 */
public class DefaultLogger {

    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    public void d(String tag, String text) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, text);
        }
    }

    /**
     * Logs at any level, unlike Twitter Kit, which drops errors when its log level is above ERROR.
     */
    public void e(String tag, String text, Throwable throwable) {
        Log.e(tag, text, throwable);
    }
}
