package app.realtime.orders;

import io.ably.lib.types.Message;

import p.a.a.e.f;

/**
 * Callbacks for one order's realtime channel: errors, state changes and messages.
 */
public interface OrderChannelListener {
    void onError(Exception exception);

    void onMessage(Message message);

    void onStateChange(f.a channelStateChange);

    void onStatusMessage(Message message);
}
