/*
 * Runnable that opens the ratings bottom sheet on MainActivity, filled with the given rating
 * topics. When the user submits, the activity's presenter receives the ratings and its
 * submitRatings posts them for the current order. Any exception while building or showing the
 * sheet is printed and swallowed, so the run simply shows nothing.
 */
package app.ratings;

import android.app.Dialog;

import com.ixravel.main.MainActivity;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

public class RatingsDialogRunnable implements Runnable {

    public final MainActivity activity;
    public final List<Rating> ratings;

    public RatingsDialogRunnable(MainActivity content, List<Rating> ratings) {
        this.activity = content;
        this.ratings = ratings;
    }

    @Override
    public void run() {
        try {
            RatingsBottomSheetDialogFragment.RatingsCallback callback = new RatingsBottomSheetDialogFragment.RatingsCallback() {
                @Override
                public void ratingsSubmitted(Dialog dialog, List<Rating> ratings) {
                    // The sheet is closed and the main screen's presenter sends the ratings.
                    dialog.dismiss();
                    activity.presenter.submitRatings(ratings);
                }
            };
            RatingsBottomSheetDialogFragment ratingsDialog = new RatingsBottomSheetDialogFragment();
            ratingsDialog.callback = callback;
            // The passed topics are copied into the sheet's own list, so later changes to the
            // passed list do not change which topics the sheet shows.
            ratingsDialog.ratings.clear();
            ratingsDialog.ratings.addAll(ratings);
            // Added to the activity's fragment manager under the class's simple name as its tag.
            ratingsDialog.show(activity.getSupportFragmentManager(), RatingsBottomSheetDialogFragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
