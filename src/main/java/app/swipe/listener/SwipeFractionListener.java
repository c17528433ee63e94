package app.swipe.listener;

/**
 * Told how far a SwipeLayout has been swiped.
 */
public interface SwipeFractionListener {
}
