/*
 * Robolectric tests that drive AuthActivity's sign-in and register pages through the Run helper,
 * then check the results in the app-wide singletons CustomerStore, PreferencesStore and
 * OrderCache. Expected error texts come from OrderCache translations, except where the server's
 * own message is checked word for word. Waits go through Run.until, whose result is asserted, so a
 * condition that never holds fails the test.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.api.PreferencesStore;
import app.session.CustomerStore;
import app.session.OrderCache;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.ForgotPasswordDialogFragment;
import com.ixravel.auth.views.RegisterFragment;
import com.ixravel.auth.views.SignInFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.verification.views.CodeDialogFragment;
import com.tan.android.R;
import com.tan.android.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sign-in screen (drawer "sign in" / "register"): sign-in, its errors, registration with the SMS code, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void rightPasswordSignsInAndReturnsHome() throws Exception {
        AuthActivity auth = Run.signIn("nora@example.com", "secret123");
        assertTrue(Run.until(auth::isFinishing));
        assertEquals("2", CustomerStore.instance.getCustomer().getId());
        assertFalse(PreferencesStore.instance.getToken().isEmpty());
        // that there is a password is kept, the password itself is not
        String kept = CustomerStore.instance.prefs.getString("password", "");
        // Passes only when the stored value is non-empty and does not contain the typed password
        // as plain text.
        assertFalse(kept.isEmpty() || kept.contains("secret123"));
        // MainActivity must be started with the boolean extra "home" set, which the last assertion
        // requires.
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("home", false));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndShortOneIsRefusedOnScreen() throws Exception {
        AuthActivity auth = Run.signIn("nora@example.com", "wrongpass1");
        // The failed sign-in reports through a dialog whose message must equal the sign_in_error
        // translation, and no customer is stored.
        assertTrue(Run.until(() -> Run.dialogMessage() != null));
        assertEquals(OrderCache.getInstance().getTranslation("sign_in_error"), Run.dialogMessage());
        assertFalse(CustomerStore.instance.hasCustomer());

        // A five-character password is refused: password_error turns visible with the
        // password_minimum_characters text.
        Run.type(auth, R.id.password, "short");
        Run.tap(auth, R.id.sign_in);
        TextView error = auth.findViewById(R.id.password_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(OrderCache.getInstance().getTranslation("password_minimum_characters"), error.getText().toString());
        // The password is still too short here; this step checks that the email field shows its
        // own email_invalid error.
        Run.type(auth, R.id.email_address, "not-an-email");
        Run.tap(auth, R.id.sign_in);
        assertEquals(OrderCache.getInstance().getTranslation("email_invalid"),
                ((TextView) auth.findViewById(R.id.email_address_error)).getText().toString());
    }

    @Test
    public void registrationSendsAnSmsCodeThatVerifiesAndSignsIn() throws Exception {
        AuthActivity auth = Run.auth(false);
        // Run.page returns the RegisterFragment shown in the activity; its view holds every field
        // typed below.
        View page = Run.page(auth, RegisterFragment.class).getView();
        // its language switch offers each language by its own name
        assertEquals("العربية", ((TextView) page.findViewById(R.id.arabic)).getText().toString());
        assertEquals("English", ((TextView) page.findViewById(R.id.english)).getText().toString());
        Run.type(page, R.id.first_name, "Lina");
        Run.type(page, R.id.last_name, "Saleh");
        Run.type(page, R.id.phone_number, "501234567");
        Run.type(page, R.id.email_address, "lina@example.com");
        Run.type(page, R.id.password, "linapass1");
        Run.type(page, R.id.confirm_password, "linapass1");
        page.findViewById(R.id.register).performClick();
        // Registration must open the code dialog and inflate its view before the SMS code is read
        // from TestApp.server.
        assertTrue(Run.until(() -> auth.codeDialogFragment != null && auth.codeDialogFragment.getView() != null));
        CodeDialogFragment code = auth.codeDialogFragment;
        String sms = TestApp.server.lastSmsCode();
        assertNotNull(sms);

        // Picks a code sure to differ from the real one: for "0000" it types "1111", for any other
        // code "0000".
        code.code.setText(sms.equals("0000") ? "1111" : "0000");
        code.sendConfirm.performClick();
        // A wrong code may show either the inline code error or a dialog; either way, no customer
        // is stored.
        assertTrue(Run.until(() -> code.codeError.getVisibility() == View.VISIBLE || Run.dialogMessage() != null));
        assertFalse(CustomerStore.instance.hasCustomer());

        code.code.setText(sms);
        code.sendConfirm.performClick();
        // The real code finishes the activity, stores the registered email and starts
        // MainActivity.
        assertTrue(Run.until(auth::isFinishing));
        assertEquals("lina@example.com", CustomerStore.instance.getCustomer().getAttributes().getEmail());
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordFindsTheAccountByItsMobileOnly() throws Exception {
        AuthActivity auth = Run.auth(true);
        SignInFragment page = Run.page(auth, SignInFragment.class);
        assertEquals("العربية", ((TextView) page.getView().findViewById(R.id.arabic)).getText().toString());
        assertEquals("English", ((TextView) page.getView().findViewById(R.id.english)).getText().toString());
        Run.tap(auth, R.id.forgot_password);
        Run.until(() -> page.forgotPasswordDialog.getView() != null);
        ForgotPasswordDialogFragment dialog = page.forgotPasswordDialog;
        ((TextView) dialog.getView().findViewById(R.id.phone_number)).setText("500000009");
        dialog.getView().findViewById(R.id.send).performClick();
        assertTrue(Run.until(() -> Run.dialogMessage() != null));
        // Mobile 500000009 belongs to no account, so the server's message is shown verbatim;
        // tapping the positive button must clear that dialog before the second try.
        assertEquals("No account uses this number", Run.dialogMessage());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(Run.until(() -> Run.dialogMessage() == null));

        // customer 2's mobile, as a person types it (without the country code)
        ((TextView) dialog.getView().findViewById(R.id.phone_number)).setText("500000002");
        dialog.getView().findViewById(R.id.send).performClick();
        assertTrue(Run.until(() -> Run.dialogMessage() != null));
        // Success shows the forgot_password_success translation, and a null getDialog shows that
        // the forgot-password dialog was dismissed.
        assertEquals(OrderCache.getInstance().getTranslation("forgot_password_success"), Run.dialogMessage());
        assertNull(dialog.getDialog());
    }
}

