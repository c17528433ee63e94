/*
 * Robolectric tests of FeedbackActivity on a 360×640 dp xhdpi screen, each starting from a
 * customer signed in through Session. The activity fills its contact fields from that customer and
 * asks for camera and storage permission before starting a content picker. It copies the picked
 * photo into imageFile and checks every field on submit, showing the result in mainDialog.
 * Permission answers go back through Robolectric's record of activities started for a result,
 * which is how the answer helper replies.
 */
package com.ixravel.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.ratings.Session;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The feedback form, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {

    @Test
    public void aSignedInCustomerSendsFeedbackWithAPhoto() throws Exception {
        Session.signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The contact fields are prefilled from the customer that Session.signIn returns.
        assertEquals("Sara Ahmed", activity.fullName.getText().toString());
        assertEquals("sara@example.com", activity.emailAddress.getText().toString());
        assertEquals("966500000001", activity.phoneNumber.getText().toString());
        // the header shows; the photo card waits for a photo
        assertTrue(activity.back.isShown() && activity.title.isShown());
        assertFalse(activity.imageContainer.isShown());

        // the photo picker opens once the camera and storage are allowed
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.uploadImage.performClick();
        // With both permissions granted, the tap starts an ACTION_GET_CONTENT picker for a result,
        // read back here so its intent can be answered.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // the gallery answers with a content URI, whose path names no file
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver hands out the four bytes for this URI, so the activity can get the
        // photo only by reading the stream.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(View.VISIBLE, activity.imageContainer.getVisibility());
        // Deleting clears imageFile and swaps back to the empty card; the photo is then picked
        // again, so the submission carries one.
        activity.delete.performClick();
        assertNull(activity.imageFile);
        assertEquals(View.VISIBLE, activity.imageEmptyContainer.getVisibility());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));

        activity.comment.setText("The burger was great");
        activity.submit.performClick();
        // Waits until mainDialog exists and shows a non-empty message before the dialog is read.
        Session.waitFor(() -> activity.mainDialog != null && activity.mainDialog.findViewById(android.R.id.message) != null
                && ((TextView) activity.mainDialog.findViewById(android.R.id.message)).length() > 0);
        Dialog sent = activity.mainDialog;
        // The message is the feedback_sent key, and the file sent must hold exactly the picked
        // bytes.
        assertEquals("feedback_sent", ((TextView) sent.findViewById(android.R.id.message)).getText().toString());
        assertArrayEquals(png, Files.readAllBytes(activity.imageFile.toPath()));
        ((AlertDialog) sent).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button finishes the activity.
        Session.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePhotoPickerOpensOnlyOnceEveryPermissionIsGranted() throws Exception {
        Session.signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Without granted permissions, the tap starts the permission request instead, with request
        // code 3.
        activity.uploadImage.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, asked.requestCode);

        // camera allowed, storage refused: neither the picker nor a new request opens
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(activity, asked, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A second tap asks again; with both results granted, the activity it starts is the
        // content picker.
        activity.uploadImage.performClick();
        asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(activity, asked, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    /** Answers the permission request for the camera and storage as Android's dialog does. */
    private static void answer(Activity activity, ShadowActivity.IntentForResult asked, int camera, int storage) {
        // Robolectric records the permission request as an activity started for a result; replying
        // with these platform extras, names and results in matching order, hands the answer to the
        // activity.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{camera, storage}));
    }

    @Test
    public void eachFieldIsCheckedBeforeSending() throws Exception {
        Session.signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // "Sara 2" fails the name check on its digit, "sara@" the email format, "12345" the phone
        // check, and the empty comment the required check.
        activity.fullName.setText("Sara 2");
        activity.emailAddress.setText("sara@");
        activity.phoneNumber.setText("12345");
        activity.submit.performClick();
        // The name error is a fixed English sentence, while the other errors show their
        // translation keys.
        assertEquals("Name fields should not accept numbers and special character.", activity.fullNameError.getText().toString());
        assertEquals("email_address_invalid", activity.emailAddressError.getText().toString());
        assertEquals("phone_number_invalid", activity.phoneNumberError.getText().toString());
        assertEquals("comment_required", activity.commentError.getText().toString());

        // Emptied fields now report the required keys instead of the invalid ones, so emptiness is
        // checked before format.
        activity.fullName.setText("");
        activity.emailAddress.setText("");
        activity.phoneNumber.setText("");
        activity.comment.setText("Fine");
        activity.submit.performClick();
        assertEquals("full_name_required", activity.fullNameError.getText().toString());
        assertEquals("email_address_required", activity.emailAddressError.getText().toString());
        assertEquals("phone_number_required", activity.phoneNumberError.getText().toString());
        // The comment "Fine" passes, so its error view is gone.
        assertEquals(View.GONE, activity.commentError.getVisibility());
    }
}
