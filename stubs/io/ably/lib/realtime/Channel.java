package io.ably.lib.realtime;

import android.os.Handler;
import android.os.Looper;

import io.ably.lib.types.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Ably's realtime Channel. Channels live in this process only: a message published
 * on a channel name, by {@link #publish(String, Object)} or {@link AblyRealtime#publish}, reaches
 * every subscriber of that name on the main loop. The first subscription attaches the channel.
 */
public class Channel {

    public final String name;

    private final List<MessageListener> subscribers = new ArrayList<>();
    private final Map<ChannelEvent, List<ChannelStateListener>> stateListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ChannelState state = ChannelState.initialized;

    Channel(String name) {
        this.name = name;
    }

    public ChannelState getState() {
        return state;
    }

    public synchronized void on(ChannelEvent event, ChannelStateListener listener) {
        List<ChannelStateListener> listeners = stateListeners.get(event);
        if (listeners == null) {
            listeners = new ArrayList<>();
            stateListeners.put(event, listeners);
        }
        listeners.add(listener);
    }

    public synchronized void subscribe(MessageListener listener) {
        subscribers.add(listener);
        if (state != ChannelState.attached) {
            // Goes straight to attached, with no attaching state and no server, unlike Ably, which
            // reports attaching first.
            changeState(ChannelState.attached);
        }
    }

    public synchronized void unsubscribe(MessageListener listener) {
        subscribers.remove(listener);
    }

    /**
     * Unlike Ably's publish, this declares no AblyException and sends nothing to a server.
     */
    public void publish(String messageName, Object data) {
        final Message message = new Message(messageName, data);
        final List<MessageListener> receivers;
        synchronized (this) {
            receivers = new ArrayList<>(subscribers);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (MessageListener receiver : receivers) {
                    receiver.onMessage(message);
                }
            }
        });
    }

    private void changeState(ChannelState next) {
        final ChannelStateListener.ChannelStateChange change =
                new ChannelStateListener.ChannelStateChange(next.getChannelEvent(), next, state);
        state = next;
        List<ChannelStateListener> listeners = stateListeners.get(next.getChannelEvent());
        if (listeners == null) {
            return;
        }
        for (final ChannelStateListener listener : new ArrayList<>(listeners)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onChannelStateChanged(change);
                }
            });
        }
    }

    public interface MessageListener {
        void onMessage(Message message);
    }
}
