/*
 * Handles the result of a location-settings check for AddressesActivity. When the settings already
 * satisfy the request, it goes on to the activity's permission check. When they don't, it either
 * asks the system to show a resolution prompt or tells the user that no change is possible.
 */
package app.addresses.callbacks;

import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.ixravel.addresses.views.AddressesActivity;

public class AddressResolutionListener implements OnCompleteListener<LocationSettingsResponse> {

    public final AddressesActivity activity;

    public AddressResolutionListener(AddressesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows a failed task's cause as ApiException, so reaching the next line
            // means the settings are already adequate.
            task.getResult(ApiException.class);
            activity.checkLocationPermission();
        } catch (ApiException exception) {
            exception.printStackTrace();
            // Any status code other than the two handled below is only logged.
            switch (exception.getStatusCode()) {
                // resolution required
                case 6:
                    // Status 6 comes with a ResolvableApiException, so the cast holds. The
                    // prompt's outcome returns to the activity's onActivityResult with request
                    // code 1.
                    try {
                        ((ResolvableApiException) exception).startResolutionForResult(activity, 1);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                    break;
                // settings change unavailable
                case 8502:
                    activity.dismissDialogs();
                    Toast.makeText(activity, "Settings change unavailable", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
