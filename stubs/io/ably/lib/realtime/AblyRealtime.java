/*
 * Channels live in one static map keyed by name and are created on first lookup under a lock, so a
 * name yields the same Channel for every client and every publish.
 */
package io.ably.lib.realtime;

import io.ably.lib.types.ClientOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Ably's realtime client (io.ably:ably-android is not served, and the real client
 * needs Ably's servers). All clients of the process share one set of in-process channels; the
 * backend stand-in feeds them through {@link #publish(String, String, Object)}.
 */
public class AblyRealtime {

    private static final Map<String, Channel> CHANNELS = new HashMap<>();

    public final ClientOptions options;

    public final Channels channels = new Channels();

    public AblyRealtime(ClientOptions options) {
        this.options = options;
    }

    /**
     * Closes the client. The in-process channels need no connection, so there is nothing to
     * release.
     */
    public void close() {
    }

    /**
     * Publishes a message on the named in-process channel, as a server-side publish would.
     */
    public static void publish(String channelName, String messageName, Object data) {
        channel(channelName).publish(messageName, data);
    }

    private static Channel channel(String channelName) {
        synchronized (CHANNELS) {
            Channel channel = CHANNELS.get(channelName);
            if (channel == null) {
                channel = new Channel(channelName);
                CHANNELS.put(channelName, channel);
            }
            return channel;
        }
    }

    /**
     * The client's channels, by name.
     */
    public static class Channels {

        public Channel get(String channelName) {
            return channel(channelName);
        }
    }
}
