/*
 * A view type bound to SettingsPresenter, adding no members.
 */
package app.settings;

import app.base.MvpView;

public interface SettingsPresenterFactory extends MvpView<SettingsPresenter> {
}
