package io.ably.lib.realtime;

/**
 * Stand-in for Ably's ChannelState: the states of a channel, each with its event.
 */
public enum ChannelState {
    initialized(ChannelEvent.initialized),
    attaching(ChannelEvent.attaching),
    attached(ChannelEvent.attached),
    detaching(ChannelEvent.detaching),
    detached(ChannelEvent.detached),
    failed(ChannelEvent.failed),
    suspended(ChannelEvent.suspended);

    private final ChannelEvent event;

    ChannelState(ChannelEvent event) {
        this.event = event;
    }

    public ChannelEvent getChannelEvent() {
        return event;
    }
}
