/*
 * Reacts to the result of a location-settings check on the pickup branch screen. If the task
 * succeeded, it moves on to the activity's location-permission check; otherwise it may start a
 * Play services resolution.
 */
package app.pickup;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixravel.subscription.branch.PickupBranchActivity;

import java.util.Objects;

public final class PickupBranchCompleteListener implements OnCompleteListener<LocationSettingsResponse> {
    public final PickupBranchActivity activity;

    public PickupBranchCompleteListener(PickupBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<LocationSettingsResponse> task) {
        PickupBranchActivity pickupBranchActivity = this.activity;
        Objects.requireNonNull(pickupBranchActivity);
        try {
            // getResult rethrows the task's ApiException, so reaching the next line means the
            // settings check passed.
            task.getResult(ApiException.class);
            pickupBranchActivity.checkLocationPermission();
        } catch (ApiException apiException) {
            apiException.printStackTrace();
            // Only status code 6 leads to the cast to ResolvableApiException and a resolution with
            // request code 1, whose result comes back through the activity's onActivityResult. Any
            // other code is only printed.
            if (apiException.getStatusCode() == 6) {
                try {
                    ((ResolvableApiException) apiException).startResolutionForResult(pickupBranchActivity, 1);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
