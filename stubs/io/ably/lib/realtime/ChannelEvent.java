package io.ably.lib.realtime;

/**
 * Stand-in for Ably's ChannelEvent: what a channel-state listener can be registered for.
 */
public enum ChannelEvent {
    initialized, attaching, attached, detaching, detached, failed, suspended, update
}
