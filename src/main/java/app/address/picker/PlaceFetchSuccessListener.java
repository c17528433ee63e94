/*
 * Forwards a successful place lookup to the presenter's view.
 */
package app.address.picker;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.libraries.places.api.net.FetchPlaceResponse;

public final class PlaceFetchSuccessListener implements OnSuccessListener<FetchPlaceResponse> {
    public final AddressPresenter presenter;

    public PlaceFetchSuccessListener(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
        AddressPresenter presenter = this.presenter;
        // Only the Place is passed on; the rest of the response is not used here.
        presenter.view.onPlaceLoaded(fetchPlaceResponse.getPlace());
    }
}
