/*
 * Presenter contract for the loyalty screen, adding a loyalty load to start.
 */
package app.loyalty;

import app.base.Startable;

public interface LoyaltyPresenter extends Startable {
    void loadLoyalty ();
}
