package io.ably.lib.types;

/**
 * Stand-in for Ably's Message: a named payload published on a channel.
 */
public class Message {

    public String name;

    public Object data;

    public Message(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
