/*
 * Tests guest sign-in on GuestActivity with the Run helpers. Run.start passes the splash screen so
 * the configuration is loaded, and Run.open builds the activity. The first test reads the SMS code
 * recorded by TestApp.server, sends a different code and checks it is refused, then sends the
 * right code. The second test checks that bad input is shown on the screen and that no code dialog
 * opens.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.session.CustomerStore;
import app.session.OrderCache;
import com.ixravel.auth.views.GuestActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.verification.views.CodeDialogFragment;
import com.tan.android.R;
import com.tan.android.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guest sign-in (drawer "guest"): name and mobile, then the SMS code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class GuestTest {

    @Test
    public void guestSignsInWithTheSmsCode() throws Exception {
        Run.start();
        GuestActivity guest = Run.open(GuestActivity.class, new Intent());
        Run.type(guest, R.id.first_name, "Huda");
        Run.type(guest, R.id.phone_number, "551234567");
        Run.tap(guest, R.id.guest);
        // The wait also requires the dialog's view because its code field and confirm button only
        // exist once it is created.
        assertTrue(Run.until(() -> guest.codeDialogFragment != null && guest.codeDialogFragment.getView() != null));
        CodeDialogFragment code = guest.codeDialogFragment;
        String sms = TestApp.server.lastSmsCode();

        // This picks a code that surely differs from the sent one: "1111" if the SMS code is
        // "0000", otherwise "0000".
        code.code.setText(sms.equals("0000") ? "1111" : "0000");
        code.sendConfirm.performClick();
        // A refused code may show either as the inline code error or as a dialog, and either one
        // ends the wait.
        assertTrue(Run.until(() -> code.codeError.getVisibility() == View.VISIBLE || Run.dialogMessage() != null));
        assertFalse(CustomerStore.instance.hasCustomer());

        code.code.setText(sms);
        code.sendConfirm.performClick();
        assertTrue(Run.until(guest::isFinishing));
        assertEquals("guest", CustomerStore.instance.getCustomer().getAttributes().getAccountType());
        assertEquals("Huda", CustomerStore.instance.getCustomer().getAttributes().getFirstName());
        // A successful guest sign-in finishes this screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNameAndWrongMobileAreShownAndNothingIsSent() throws Exception {
        Run.start();
        GuestActivity guest = Run.open(GuestActivity.class, new Intent());
        Run.type(guest, R.id.phone_number, "12");
        Run.tap(guest, R.id.guest);
        // The condition never holds, so this just runs the looper for the whole timeout of 250
        // rounds of about 40 ms, giving any request time to happen.
        Run.until(() -> false);
        assertEquals(OrderCache.getInstance().getTranslation("first_name_empty"), guest.firstNameError.getText().toString());
        assertEquals(OrderCache.getInstance().getTranslation("phone_number_invalid"), guest.phoneNumberError.getText().toString());
        assertEquals(View.VISIBLE, guest.phoneNumberError.getVisibility());
        // With no code dialog, no code was requested for the refused input.
        assertTrue(guest.codeDialogFragment == null);
    }
}
