/*
 * Adds a push token sync step to a startable presenter.
 */
package app.settings;

import app.base.Startable;

public interface SettingsPresenter extends Startable {
    void syncPushToken();
}
