/*
 * Tests the account screens for a customer who is already signed in. Each test first reaches the
 * home screen with startHome and signs in with Customers.signIn. It then builds the activity with
 * Robolectric and uses until to wait for results that arrive later. The first test passes the
 * intent that AccountActivity starts on to EditProfileActivity, so the editor gets the same
 * extras. The other two check that a refused input keeps the screen open and that a corrected
 * input lets it finish.
 */
package com.ixravel.account.views;

import static com.ixravel.order.views.OrderTypeFragmentTest.startHome;
import static com.ixravel.order.views.OrderTypeFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.session.CustomerStore;
import com.ixravel.account.LocationViewHolder;
import com.ixravel.order.views.Customers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The account screens through the account presenter: addresses, profile, password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProfileActivityTest {

    @Test
    public void savedAddressIsListedThenDeleted() throws Exception {
        startHome();
        Customers.signIn();
        // This seeds exactly one saved address, and both waits below count on a list of exactly
        // one row.
        Customers.addAddress("Home", "Olaya Street 12", 24.6910, 46.6850);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The adapter is checked for null first because it is only attached once the addresses
        // have loaded.
        until(() -> account.rvAddresses.getAdapter() != null && account.rvAddresses.getAdapter().getItemCount() == 1);

        account.action.performClick();
        // The started intent is captured rather than built by hand, so the editor receives
        // whatever extras the account screen puts in it.
        Intent started = shadowOf(account).getNextStartedActivity();
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, started).setup().get();
        until(() -> editor.rvAddresses.getAdapter() != null && editor.rvAddresses.getAdapter().getItemCount() == 1);
        RecyclerView list = editor.rvAddresses;
        // Under Robolectric a RecyclerView has no size until it is measured and laid out, and
        // without that findViewHolderForAdapterPosition(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        ((LocationViewHolder) list.findViewHolderForAdapterPosition(0)).delete.performClick();
        // Deleting only asks for confirmation in mainDialog, and the address is removed only after
        // the positive button is pressed.
        editor.mainDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> editor.rvAddresses.getAdapter().getItemCount() == 0);

        assertEquals(0, editor.rvAddresses.getAdapter().getItemCount());
    }

    @Test
    public void profileSavedWithANewNameAfterAnEmptyOneIsRefused() throws Exception {
        startHome();
        Customers.signIn();
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent().putExtra("locations", "[]")).setup().get();
        editor.firstName.setText("");
        editor.action.performClick();
        // The empty first name is caught on the screen, and the error view shows straight away
        // without any wait.
        assertEquals(View.VISIBLE, editor.firstNameError.getVisibility());

        editor.firstName.setText("Sarah");
        editor.action.performClick();
        // Finishing the screen marks a successful save, and the stored customer is then checked
        // for the new name.
        until(editor::isFinishing);

        assertEquals("Sarah", CustomerStore.instance.getCustomer().getAttributes().getFirstName());
    }

    @Test
    public void passwordChangedAfterAWrongCurrentOneIsRefused() throws Exception {
        startHome();
        Customers.signIn();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // This current password differs from the one that succeeds on the second attempt, so the
        // first confirm is refused with a dialog and the screen stays open.
        screen.currentPassword.setText("wrong1");
        screen.newPassword.setText("secret12");
        screen.confirmNewPassword.setText("secret12");
        screen.confirm.performClick();
        until(() -> screen.mainDialog != null && screen.mainDialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.currentPassword.setText("secret1");
        screen.confirm.performClick();
        until(screen::isFinishing);

        assertEquals("Password Updated", ShadowToast.getTextOfLatestToast());
    }
}
