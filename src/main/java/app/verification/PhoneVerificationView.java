/*
 * Calls the presenter makes to show errors and to signal finished loading or a sent SMS.
 */
package app.verification;

import app.base.MvpView;

public interface PhoneVerificationView extends MvpView<PhoneVerificationPresenter> {

    // Text
    void showError(String message);

    void showCodeError(String t);

    void showPhoneError(String message);

    // Events
    void onDataLoaded();

    void onSmsSent();
}
