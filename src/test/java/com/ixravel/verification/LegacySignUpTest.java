/*
 * Walks the legacy sign-up chain one screen at a time. Each step taps a button, waits with
 * Run.until for the next started activity and opens it from that exact intent with Run.open.
 * signUp fills every field of SignUpActivity and returns the code-entry screen. The tests then
 * verify with the latest SMS code from the test server, either directly or after the resend timer
 * and the phone number screen.
 */
package com.ixravel.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.session.CustomerStore;
import com.ixravel.auth.Run;
import com.ixravel.auth.views.SignUpActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;
import com.ixravel.verification.views.VerifiedActivity;
import com.tan.android.R;
import com.tan.android.TestApp;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The legacy screens a favourite toggle leads to: sign-up, then the code-entry screen, then the verified screen. */
@RunWith(RobolectricTestRunner.class)
public class LegacySignUpTest {

    /** Signs up on the legacy screen; returns the code-entry screen it opens. */
    private static CodeActivity signUp() throws Exception {
        Run.start();
        // The screen is opened directly, with favorite_home set to false.
        SignUpActivity signUp = Run.open(SignUpActivity.class, new Intent().putExtra("favorite_home", false));
        Run.type(signUp, R.id.first_name, "Rami");
        Run.type(signUp, R.id.last_name, "Fares");
        Run.type(signUp, R.id.phone_number, "0551234567");
        Run.type(signUp, R.id.email, "rami@example.com");
        Run.type(signUp, R.id.password, "ramipass1");
        Run.type(signUp, R.id.repeat_password, "ramipass1");
        // Tapping sign-up sends the form; the code screen is started only after the server
        // answers.
        Run.tap(signUp, R.id.sign_up);
        final Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent, because getNextStartedActivity
        // removes it from the queue and a second call would not return it.
        assertTrue(Run.until(() -> (next[0] = shadowOf(signUp).getNextStartedActivity()) != null));
        assertEquals(CodeActivity.class.getName(), next[0].getComponent().getClassName());
        // Opening from the captured intent passes its extras on to the code screen.
        return Run.open(CodeActivity.class, next[0]);
    }

    @Test
    public void signUpCodeEntryAndVerifiedLeadHomeSignedIn() throws Exception {
        CodeActivity code = signUp();
        final Intent[] next = new Intent[1];
        // lastSmsCode is the code the test server sent for this sign-up.
        Run.type(code, R.id.code, TestApp.server.lastSmsCode());
        Run.tap(code, R.id.verify);
        assertTrue(Run.until(() -> (next[0] = shadowOf(code).getNextStartedActivity()) != null));
        assertEquals(VerifiedActivity.class.getName(), next[0].getComponent().getClassName());
        // The customer is already stored once the code is verified, before the verified screen
        // opens.
        assertEquals("rami@example.com", CustomerStore.instance.getCustomer().getAttributes().getEmail());

        VerifiedActivity verified = Run.open(VerifiedActivity.class, next[0]);
        Run.tap(verified, R.id.explore);
        // The explore button starts the main screen; its sign_in extra is asserted next.
        Intent home = shadowOf(verified).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries sign_in set to true.
        assertTrue(home.getBooleanExtra("sign_in", false));
    }

    @Test
    public void resendAfterTheTimerSendsANewCodeThatVerifies() throws Exception {
        CodeActivity code = signUp();
        Run.tap(code, R.id.resend);
        // A resend tap before the timer has run out starts nothing.
        assertNull(shadowOf(code).getNextStartedActivity());
        // 61 seconds of virtual time pass the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Run.tap(code, R.id.resend);
        // After the timer, resend goes to the phone number screen instead of sending a code at
        // once.
        Intent phone = shadowOf(code).getNextStartedActivity();
        assertEquals(PhoneNumberActivity.class.getName(), phone.getComponent().getClassName());

        PhoneNumberActivity resend = Run.open(PhoneNumberActivity.class, phone);
        // Verify on the phone number screen sends a new code and starts a fresh code screen.
        Run.tap(resend, R.id.verify);
        final Intent[] next = new Intent[1];
        assertTrue(Run.until(() -> (next[0] = shadowOf(resend).getNextStartedActivity()) != null));
        CodeActivity again = Run.open(CodeActivity.class, next[0]);
        // The newest code is the one from the resend, and it is the one that verifies.
        Run.type(again, R.id.code, TestApp.server.lastSmsCode());
        Run.tap(again, R.id.verify);
        assertTrue(Run.until(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null));
        assertEquals(VerifiedActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
