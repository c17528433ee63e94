/*
 * Dialog click handler that closes the feedback screen whichever button is pressed, running the
 * activity's back handling and then finishing it.
 */
package app.feedback;

import android.content.DialogInterface;

import com.ixravel.feedback.FeedbackActivity;

public class CloseFeedbackListener implements DialogInterface.OnClickListener {

    public final FeedbackActivity activity;

    public CloseFeedbackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
        activity.finish();
    }

}
