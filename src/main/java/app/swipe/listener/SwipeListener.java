package app.swipe.listener;

/**
 * Told when a SwipeLayout swipe ends.
 */
public interface SwipeListener {
}
