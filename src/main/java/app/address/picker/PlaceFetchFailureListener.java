/*
 * Handles a failed place lookup by showing an error through the presenter's view.
 */
package app.address.picker;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

public final class PlaceFetchFailureListener implements OnFailureListener {
    public final AddressPresenter presenter;

    public PlaceFetchFailureListener(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(Exception exc) {
        AddressPresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
        // Only Places API errors are reported; any other exception is dropped without a message.
        if (exc instanceof com.google.android.gms.common.api.ApiException) {
            int i = ((com.google.android.gms.common.api.ApiException) exc).getStatusCode();
            String message = exc.getMessage();
            String message2 = exc.getMessage();
            // The status code and the exception message follow the fixed prefix, separated by one
            // space.
            presenter.view.showError("Place not found: " + i + " " + message2);
        }
    }
}
