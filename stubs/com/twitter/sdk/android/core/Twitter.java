package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's Twitter: the process-wide set-up, made once.
 */
public class Twitter {

    private static Twitter instance;

    private final TwitterConfig config;

    private Twitter(TwitterConfig config) {
        this.config = config;
    }

    public static synchronized void initialize(TwitterConfig config) {
        if (instance == null) {
            instance = new Twitter(config);
        }
    }

    public static DefaultLogger getLogger() {
        return instance == null ? new DefaultLogger(android.util.Log.INFO) : instance.config.logger;
    }
}
