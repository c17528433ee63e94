/*
 * Tests SignInActivity, the screen a favourite toggle opens. The first test signs the seeded
 * customer in and checks that MainActivity is started with the menu extra set, so the user comes
 * back to the menu. The second test first registers an unverified account through
 * CustomersService. It then signs in with that account, is sent to PhoneNumberActivity, gives a
 * mobile number there and arrives at CodeActivity.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.session.CustomerStore;
import app.session.OrderCache;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;
import com.tan.android.TestApp;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The legacy sign-in screen a favourite toggle opens: signing in returns to the menu item's screen. */
@RunWith(RobolectricTestRunner.class)
public class LegacySignInTest {

    @Test
    public void signInFromAFavouriteReturnsToTheMenu() throws Exception {
        Run.start();
        SignInActivity signIn = Run.open(SignInActivity.class, new Intent().putExtra("favorite_menu_item", true));
        Run.type(signIn, R.id.email, "nora@example.com");
        Run.type(signIn, R.id.password, "secret123");
        Run.tap(signIn, R.id.sign_in);
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue, so it is kept in
        // next[0] inside the lambda, where the wait finds it.
        assertTrue(Run.until(() -> (next[0] = shadowOf(signIn).getNextStartedActivity()) != null));
        assertEquals("2", CustomerStore.instance.getCustomer().getId());
        // The toast shows the translated "signed_in" text.
        assertEquals(OrderCache.getInstance().getTranslation("signed_in"), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("menu", false));
    }

    @Test
    public void unverifiedAccountWithoutAMobileEntersOneAndGetsTheCodeScreen() throws Exception {
        Run.start();
        final boolean[] created = new boolean[1];
        CustomersService service = new CustomersService();
        // The account is registered directly through the service with status "unverified", so the
        // sign-in below meets an unverified account.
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
        SignInActivity signIn = Run.open(SignInActivity.class, new Intent());
        Run.type(signIn, R.id.email, "sami@example.com");
        Run.type(signIn, R.id.password, "samipass1");
        Run.tap(signIn, R.id.sign_in);
        final Intent[] next = new Intent[1];
        assertTrue(Run.until(() -> (next[0] = shadowOf(signIn).getNextStartedActivity()) != null));
        // An unverified account is sent to the phone-number screen instead of the menu.
        assertEquals(PhoneNumberActivity.class.getName(), next[0].getComponent().getClassName());

        // The phone screen is opened with the captured intent, so it gets the extras the sign-in
        // screen gave it.
        PhoneNumberActivity phone = Run.open(PhoneNumberActivity.class, next[0]);
        Run.type(phone, R.id.phone_number, "12");
        // The two-digit number is refused on the screen, and the check runs straight away without
        // waiting.
        Run.tap(phone, R.id.verify);
        assertEquals(OrderCache.getInstance().getTranslation("phone_number_invalid"),
                ((TextView) phone.findViewById(R.id.phone_number_error)).getText().toString());
        String before = TestApp.server.lastSmsCode();
        Run.type(phone, R.id.phone_number, "0551234567");
        Run.tap(phone, R.id.verify);
        assertTrue(Run.until(() -> (next[0] = shadowOf(phone).getNextStartedActivity()) != null));
        assertEquals(CodeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(TestApp.server.lastSmsCode() != before);
    }
}
