/*
 * Startable callback contract whose one method receives whether the panel is expanded.
 */
package app.cart.actions;

import app.base.Startable;

public interface CartPanelListener extends Startable {

    void setExpanded(boolean isExpanded);

}
