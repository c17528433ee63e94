package app.swipe.edge;

/**
 * An edge of a SwipeLayout that a swipe can start from.
 */
public interface SwipeEdge {
}
