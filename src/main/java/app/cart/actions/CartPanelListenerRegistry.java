package app.cart.actions;

import app.base.MvpView;

/**
 * View side that is bound to a CartPanelListener.
 */
public interface CartPanelListenerRegistry extends MvpView<CartPanelListener> {

}
