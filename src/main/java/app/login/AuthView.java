/*
 * Declares what the authentication screen can be told to do: show messages, toasts or a prefilled
 * sign-up form, run an email login, save the session and hide progress.
 */
package app.login;

import app.base.Startable;

public interface AuthView extends Startable {
  void showMessage(String s, String s2);

  void showSignUpForm(String firstName, String lastName, String phone, String email, String password, String confirmPassword);

  void loginWithEmail(String email, String password);

  void showPasswordReset(String title, String desctiption);

  void hideProgress();

  void showToast(String errorMessage);

  void saveUserSession(String email, String password, String userId);
}
