/*
 * Checks the result of a location settings request. On success the activity continues, and when
 * the user can fix the settings a resolution dialog is shown.
 */
package c.o.c0.listeners;

import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

import com.ixravel.order.views.OrderTrackActivity;

/**
 * Feature: GPS
 *
 */

public class ResolutionListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse> {
    public final OrderTrackActivity activity;

    public ResolutionListener(OrderTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<com.google.android.gms.location.LocationSettingsResponse> task) {
        try {
            // Rethrows the task's failure as ApiException, so reaching the next line means the
            // settings are satisfied.
            task.getResult(com.google.android.gms.common.api.ApiException.class);
            activity.onLocationSettingsSatisfied();
        } catch (com.google.android.gms.common.api.ApiException exception) {
            // Failures with any other status code end here after being logged.
            exception.printStackTrace();

            // status 6: the user can resolve the location settings
            if (exception.getStatusCode() == 6) {
                // Show the dialog
                try {
                    com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) exception;
                    // Request code 1 identifies this dialog's result when it returns to the
                    // activity.
                    resolvable.startResolutionForResult(activity, 1);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
            }
        }
    }
}
