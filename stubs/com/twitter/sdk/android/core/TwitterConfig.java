package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * Stand-in for Twitter Kit's TwitterConfig: the context, logger and keys Twitter starts with.
 */
public class TwitterConfig {

    final Context context;
    final DefaultLogger logger;
    final TwitterAuthConfig twitterAuthConfig;

    TwitterConfig(Builder builder) {
        context = builder.context;
        logger = builder.logger;
        twitterAuthConfig = builder.twitterAuthConfig;
    }

    public static class Builder {

        private final Context context;
        private DefaultLogger logger = new DefaultLogger(android.util.Log.INFO);
        private TwitterAuthConfig twitterAuthConfig;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder logger(DefaultLogger value) {
            logger = value;
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig value) {
            twitterAuthConfig = value;
            return this;
        }

        /**
         * The flag is dropped here, while the library keeps it as the set-up's debug setting.
         */
        public Builder debug(boolean value) {
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(this);
        }
    }
}
