/*
 * Callbacks OrderChannel uses to report failures, channel attachment, status messages and all
 * other messages.
 */
package app.realtime.orders;

import io.ably.lib.types.Message;

import io.ably.lib.realtime.ChannelStateListener;

public interface OrderChannelListener {
    void onError(Exception exception);

    void onMessage(Message message);

    void onStateChange(ChannelStateListener.ChannelStateChange channelStateChange);

    void onStatusMessage(Message message);
}
