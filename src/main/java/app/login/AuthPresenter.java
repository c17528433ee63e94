/*
 * Declares the inputs the authentication logic reacts to: field edits, back navigation, Facebook
 * and Google tokens, sign-up steps, profile update results, password reset requests and error
 * reports.
 */
package app.login;

import app.base.MvpView;

public interface AuthPresenter extends MvpView<AuthView> {
  void onEmailChanged(String email);

  void onPasswordChanged(String password);

  void showError(String title);

  void onBackPressed2();

  void onFacebookToken(String accessToken);

  void onGoogleToken(String accessToken);

  void onSignUpRequested(String email);

  void onProfileUpdated(boolean success, String firstName, String lastName, String phone, String email);

  void onRegisterError(String message);

  void onForgotPassword(String email);

  void onSignUpSubmitted(String email, String firstname, String lastname);
}
