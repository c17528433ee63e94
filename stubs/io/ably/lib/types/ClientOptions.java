package io.ably.lib.types;

/**
 * Stand-in for Ably's ClientOptions (io.ably:ably-android is not served, and a realtime client
 * needs Ably's servers): the key a client is made with.
 */
public class ClientOptions {

    public String key;

    public ClientOptions(String key) {
        this.key = key;
    }
}
