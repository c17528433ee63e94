package app.base;

import java.util.HashMap;

/**
 * Base contract for views driven by a presenter.
 * <br>
 * A presenter's start() calls, in this order:
 *
 * <ol>
 *   <li>{@link #setupViews()}
 *   <li>{@link #loadData()}
 *   <li>{@link #registerListeners()}
 * </ol>
 */
public interface MvpView<T> {
    /**
     * Connects the view to its presenter before start() is called. The presenter comes as Object,
     * so each view casts it to its own presenter type T.
     */
    void setPresenter(Object presenter);

    void setupViews();
    void loadData();
    void registerListeners();
    /**
     * Records an analytics event together with the customer and purchase amount.
     */
    void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount);
    void scheduleCartExpiryAlarm();
}
