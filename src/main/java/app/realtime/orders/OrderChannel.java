package app.realtime.orders;

import android.util.Log;

import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Message;

import p.a.a.e.a;
import p.a.a.e.b;
import p.a.a.e.c_2;
import p.a.a.e.e;
import p.a.a.e.f;

/**
 * Process-wide holder of the single active order channel and its message listener.
 */
public class OrderChannel {
    public static OrderChannel INSTANCE = new OrderChannel();
    public b channel;
    public b.a messageListener;

    /**
     * Each call makes a new client and replaces the stored channel and listener, so unsubscribe
     * only affects the latest subscription.
     */
    public void subscribe(String orderNumber, OrderChannelListener orderChannelListener) {
        try {
            ClientOptions clientOptions = new ClientOptions("ABLY_API_KEY_PLACEHOLDER");
            a realtimeClient = new a(clientOptions);
            // Each order number gets its own channel name.
            String channelName = "solo-" + orderNumber;
            Log.e("AAAAAChannel", "AA:" + channelName);
            b realtimeChannel = realtimeClient.k.a(channelName);
            this.channel = realtimeChannel;
            realtimeChannel.d(e.attached.getChannelEvent(), new f() {
                @Override
                public void a(f.a channelStateChange) {
                    orderChannelListener.onStateChange(channelStateChange);
                }
            });
            b.a listener = new b.a() {
                @Override
                public void a(Message message) {
                    // Messages with this exact name are status updates. Every other name goes to
                    // onMessage.
                    if (message.name.equals("Solo\\Order\\Status")) {
                        orderChannelListener.onStatusMessage(message);
                    } else {
                        orderChannelListener.onMessage(message);
                    }
                }
            };
            this.messageListener = listener;
            this.channel.r(listener);
        } catch (Exception e) {
            e.printStackTrace();
            orderChannelListener.onError(e);
        }
    }

    /**
     * Does nothing unless both a channel and a listener were stored by subscribe.
     */
    public void unsubscribe() {
        c_2 realtimeChannel = this.channel;
        if (realtimeChannel != null) {
            b.a channelMessageListener = this.messageListener;
            if (channelMessageListener != null) {
                // Removes the message listener from the channel and from every per-event listener group.
                synchronized (realtimeChannel) {
                    p.a.a.h.e.f(c_2.d_4, "unsubscribe(); channel = " + realtimeChannel.e_3);
                    realtimeChannel.l.a.remove(channelMessageListener);
                    for (c_2.g_2 listenerGroup : realtimeChannel.m.values()) {
                        listenerGroup.a.remove(channelMessageListener);
                    }
                }
            }
        }
    }
}
