package app.cart.actions;

import android.content.Intent;

import app.base.MvpView;

/**
 * View side that is bound to a CartPanelListener.
 */
public interface CartPanelListenerRegistry extends MvpView<CartPanelListener> {

    /**
     * Plays the splash image animation; with an intent, that screen is started when it ends.
     */
    void playExitAnimation(boolean animate, Intent intent);

    void showUpdateDialog(String message, String url);

    void showErrorDialog(String title, String message);
}
