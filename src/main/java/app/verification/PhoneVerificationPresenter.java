/*
 * Actions the phone verification screen asks of its presenter, on top of start.
 */
package app.verification;

import app.base.Startable;

public interface PhoneVerificationPresenter extends Startable {

    void resendSms(String countryCode, String phone);

    void loginAsGuest(String email, String phone);

    void verifyCode(String customerId, String email, String password, String phone, String code);
}
