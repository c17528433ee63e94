package app.base;

/**
 * Interface for presenters that can be started with {@link #start()}.
 */
public interface Startable {

    /**
     * Starts the view's setup sequence.
     */
    void start();
}
