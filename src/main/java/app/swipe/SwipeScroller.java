package app.swipe;

/**
 * Scroller a SwipeTouchHelper settles a released swipe with.
 */
public interface SwipeScroller {
}
