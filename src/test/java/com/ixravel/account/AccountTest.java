/*
 * Drives the account screens with the Run helpers against the test server. account() signs in,
 * saves one address through CustomersService, and opens AccountActivity once its address list
 * shows that one row; two tests build on it. The first reads the profile and logs out, and the
 * second opens the edit screen, deletes the address and renames the customer. The third tries a
 * wrong current password, then the right one, and confirms the new password logs in.
 */
package com.ixravel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.api.PreferencesStore;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.session.CustomerStore;
import app.session.OrderCache;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.ChangePasswordActivity;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.auth.Run;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screen (drawer "account") of a signed-in customer: profile, addresses, log out, edit profile, change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Signs in the seeded customer and gives them one saved address, as the address screen would. */
    private AccountActivity account() throws Exception {
        Run.signIn("nora@example.com", "secret123");
        // A one-element flag lets the callback report back. An error leaves it false, so the until
        // check below fails.
        final boolean[] saved = new boolean[1];
        // The address is saved before AccountActivity opens, so the screen's first load already
        // contains it.
        new CustomersService().createAddress(new CreateCustomerAddressBody("Home", "home", "", "Olaya", "Riyadh", "SA", "",
                "King Fahd Road 1", 24.7, 46.6, "966500000002", "", ""), "2", "1", new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                saved[0] = true;
            }

            @Override
            public void onError(Object error) {
            }
        });
        assertTrue(Run.until(() -> saved[0]));
        AccountActivity account = Run.open(AccountActivity.class, new Intent());
        RecyclerView list = account.findViewById(R.id.rv_bookmarked_addresses);
        // The adapter is null until the list loads, so it is checked before its count is read.
        assertTrue(Run.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        return account;
    }

    @Test
    public void showsProfileAndAddressesAndLogsOut() throws Exception {
        AccountActivity account = account();
        assertEquals("Nora Hassan", ((TextView) account.findViewById(R.id.full_name)).getText().toString());
        assertEquals("nora@example.com", ((TextView) account.findViewById(R.id.email)).getText().toString());
        assertEquals(View.VISIBLE, account.findViewById(R.id.change_password).getVisibility());

        Run.tap(account, R.id.log_out);
        assertFalse(CustomerStore.instance.hasCustomer());
        // The token may be cleared to null or to an empty string, and either counts as signed out.
        assertTrue(PreferencesStore.instance.getToken() == null || PreferencesStore.instance.getToken().isEmpty());
        assertTrue(account.isFinishing());
        // Logging out finishes the account screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfileSavesTheNameAndDeletesAnAddress() throws Exception {
        AccountActivity account = account();
        Run.tap(account, R.id.action);
        // The edit screen is built from the intent the action button started, so it receives that
        // intent's extras.
        Intent edit = shadowOf(account).getNextStartedActivity();
        EditProfileActivity profile = Run.open(EditProfileActivity.class, edit);
        RecyclerView list = profile.findViewById(R.id.rv_bookmarked_addresses);
        // The child count is used here rather than the adapter count, because the delete button is
        // looked up on the laid-out row.
        assertTrue(Run.until(() -> list.getChildCount() == 1));
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Run.until(() -> list.getAdapter().getItemCount() == 0));

        Run.type(profile, R.id.first_name, "Noura");
        Run.tap(profile, R.id.action);
        // The screen finishes only after the save succeeds; the toast and the stored first name
        // are checked after that.
        assertTrue(Run.until(profile::isFinishing));
        // The expected text comes from getTranslation, so the check matches whatever translations
        // are loaded.
        assertEquals(OrderCache.getInstance().getTranslation("profile_updated"), ShadowToast.getTextOfLatestToast());
        assertEquals("Noura", CustomerStore.instance.getCustomer().getAttributes().getFirstName());
    }

    @Test
    public void changePasswordNeedsTheCurrentOneAndThenSignsInWithTheNew() throws Exception {
        Run.signIn("nora@example.com", "secret123");
        ChangePasswordActivity change = Run.open(ChangePasswordActivity.class, new Intent());
        Run.type(change, R.id.current_password, "notmypass1");
        Run.type(change, R.id.new_password, "newsecret1");
        Run.type(change, R.id.confirm_new_password, "newsecret1");
        Run.tap(change, R.id.confirm);
        // Either an error dialog or the inline current-password error counts as the refusal.
        assertTrue(Run.until(() -> Run.dialogMessage() != null || change.currentPasswordError.getVisibility() == View.VISIBLE));
        // A refused change keeps the screen open for another try.
        assertFalse(change.isFinishing());

        // Only the current password is typed again, and the new and confirm fields keep their
        // values.
        Run.type(change, R.id.current_password, "secret123");
        Run.tap(change, R.id.confirm);
        assertTrue(Run.until(change::isFinishing));
        assertEquals(OrderCache.getInstance().getTranslation("password_updated"), ShadowToast.getTextOfLatestToast());
        final Object[] login = new Object[1];
        CustomersService service = new CustomersService();
        service.enqueue(service.customersHandler.loginCustomer(app.api.HeaderProvider.instance.jsonConceptHeaders(),
                new LoginBody("nora@example.com", "newsecret1")), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                login[0] = data;
            }

            @Override
            public void onError(Object error) {
                // A marker is stored instead of the error, so a refusal is told apart from success
                // and the wait still ends.
                login[0] = "refused";
            }
        });
        assertTrue(Run.until(() -> login[0] != null));
        // A successful login shows the server now accepts the new password.
        assertFalse("refused".equals(login[0]));
    }
}
