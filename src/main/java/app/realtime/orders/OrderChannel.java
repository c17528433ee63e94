/*
 * Keeps one Ably realtime connection for following a single order: subscribe replaces any earlier
 * client, joins the channel named after the order number and forwards attachment and messages to
 * an OrderChannelListener. subscribe and unsubscribe share the client, channel and listener
 * fields, and INSTANCE gives callers one shared object.
 */
package app.realtime.orders;

import android.util.Log;

import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Message;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.Channel;
import io.ably.lib.realtime.ChannelState;
import io.ably.lib.realtime.ChannelStateListener;

public class OrderChannel {
    public static OrderChannel INSTANCE = new OrderChannel();
    public Channel channel;
    public Channel.MessageListener messageListener;
    private AblyRealtime realtimeClient;

    public void subscribe(String orderNumber, OrderChannelListener orderChannelListener) {
        try {
            if (this.realtimeClient != null) {
                this.realtimeClient.close();
                this.realtimeClient = null;
            }
            ClientOptions clientOptions = new ClientOptions("ABLY_API_KEY_PLACEHOLDER");
            AblyRealtime realtimeClient = new AblyRealtime(clientOptions);
            this.realtimeClient = realtimeClient;
            // An order number of 1234 yields the channel solo-1234.
            String channelName = "solo-" + orderNumber;
            Log.e("AAAAAChannel", "AA:" + channelName);
            Channel realtimeChannel = realtimeClient.channels.get(channelName);
            this.channel = realtimeChannel;
            // Only the attached event is registered, so onStateChange fires when the channel
            // attaches and not on other state changes.
            realtimeChannel.on(ChannelState.attached.getChannelEvent(), new ChannelStateListener() {
                @Override
                public void onChannelStateChanged(ChannelStateListener.ChannelStateChange channelStateChange) {
                    orderChannelListener.onStateChange(channelStateChange);
                }
            });
            Channel.MessageListener listener = new Channel.MessageListener() {
                @Override
                public void onMessage(Message message) {
                    // In the Java literal each doubled backslash is one character; only an exact
                    // name match goes to onStatusMessage.
                    if (message.name.equals("Solo\\Order\\Status")) {
                        orderChannelListener.onStatusMessage(message);
                    } else {
                        orderChannelListener.onMessage(message);
                    }
                }
            };
            this.messageListener = listener;
            this.channel.subscribe(listener);
        } catch (Exception e) {
            e.printStackTrace();
            orderChannelListener.onError(e);
        }
    }

    public void unsubscribe() {
        Channel realtimeChannel = this.channel;
        if (realtimeChannel != null) {
            Channel.MessageListener channelMessageListener = this.messageListener;
            // Nothing happens unless both a channel and a listener were stored; those two fields
            // are not cleared, so a second call unsubscribes again but finds no client to close.
            if (channelMessageListener != null) {
                realtimeChannel.unsubscribe(channelMessageListener);
                if (this.realtimeClient != null) {
                    this.realtimeClient.close();
                    this.realtimeClient = null;
                }
            }
        }
    }
}
