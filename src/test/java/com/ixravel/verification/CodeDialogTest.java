/*
 * Creates an unverified customer directly through CustomersService, then signs in as that customer
 * in AuthActivity, whose code dialog first asks for a mobile number. SMS codes are read from the
 * test server. The test sends the number, waits for a new code, lets the resend timer run out and
 * resends, then types the latest code to finish sign-in.
 */
package com.ixravel.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.session.CustomerStore;
import com.ixravel.auth.Run;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.verification.views.CodeDialogFragment;
import com.tan.android.TestApp;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SMS code dialog in phone mode: an unverified account without a valid mobile enters one, gets a code, resends it. */
@RunWith(RobolectricTestRunner.class)
public class CodeDialogTest {

    @Test
    public void phoneIsEnteredCodeResentAfterTheTimerAndVerified() throws Exception {
        Run.start();
        // A one-element array lets the anonymous callback set a flag that the lambda given to
        // Run.until can read.
        final boolean[] created = new boolean[1];
        CustomersService service = new CustomersService();
        // Calls the create endpoint with the concept headers. onError does nothing, so a failure
        // shows only as Run.until returning false.
        service.enqueue(service.customersHandler.createNewCustomer(HeaderProvider.instance.jsonConceptHeaders(),
                new CreateCustomerBody("sami@example.com", "samipass1", "Sami", "Odeh", "12345", "sami@example.com", "unverified", "full", "")),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        created[0] = true;
                    }

                    @Override
                    public void onError(Object error) {
                    }
                });
        assertTrue(Run.until(() -> created[0]));
        AuthActivity auth = Run.signIn("sami@example.com", "samipass1");
        // Waits for the dialog to exist with its phone field created and visible, which is the
        // phone mode.
        assertTrue(Run.until(() -> auth.codeDialogFragment != null && auth.codeDialogFragment.phoneNumber != null
                && auth.codeDialogFragment.phoneNumber.getVisibility() == View.VISIBLE));
        CodeDialogFragment dialog = auth.codeDialogFragment;
        // Keeps the code sent before the number, so a later one can be told apart.
        String first = TestApp.server.lastSmsCode();
        // In phone mode, the code field takes the mobile number.
        dialog.code.setText("501234567");
        dialog.sendConfirm.performClick();
        assertTrue(Run.until(() -> TestApp.server.lastSmsCode() != first && dialog.codeSent));

        assertEquals(View.GONE, dialog.resendContainer.getVisibility());
        // Advances 61 seconds of virtual time, one second past the resend timer, so the resend row
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, dialog.resendContainer.getVisibility());
        String second = TestApp.server.lastSmsCode();
        dialog.resend.performClick();
        assertTrue(Run.until(() -> TestApp.server.lastSmsCode() != second));

        // Types the newest code, the one sent by the resend.
        dialog.code.setText(TestApp.server.lastSmsCode());
        dialog.sendConfirm.performClick();
        // A correct code finishes AuthActivity and leaves the created customer signed in.
        assertTrue(Run.until(auth::isFinishing));
        assertEquals("sami@example.com", CustomerStore.instance.getCustomer().getAttributes().getEmail());
    }
}
