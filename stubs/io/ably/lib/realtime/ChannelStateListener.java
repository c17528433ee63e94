package io.ably.lib.realtime;

/**
 * Stand-in for Ably's ChannelStateListener.
 */
public interface ChannelStateListener {

    void onChannelStateChanged(ChannelStateChange stateChange);

    /**
     * One change of a channel's state.
     */
    class ChannelStateChange {

        public final ChannelEvent event;

        public final ChannelState current;

        public final ChannelState previous;

        /**
         * Unlike Ably's, this change carries no reason or resumed flag.
         */
        public ChannelStateChange(ChannelEvent event, ChannelState current, ChannelState previous) {
            this.event = event;
            this.current = current;
            this.previous = previous;
        }
    }
}
