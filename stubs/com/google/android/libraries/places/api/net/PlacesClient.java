package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Places SDK's PlacesClient, answering from a small local list of places:
 * autocomplete matches the typed words against each place's name and address, and a fetch finds a
 * place by its id (status 9013, NOT_FOUND, otherwise).
 */
public class PlacesClient {

    private static final int NOT_FOUND = 9013;

    private static final List<Place> PLACES = Arrays.asList(
            new Place("local-olaya", "Olaya Street", "Al Olaya, Riyadh", new LatLng(24.6908, 46.6850)),
            new Place("local-tahlia", "Tahlia Street", "As Sulimaniyah, Riyadh", new LatLng(24.6995, 46.6844)),
            new Place("local-kingfahd", "King Fahd Road", "Al Olaya, Riyadh", new LatLng(24.7136, 46.6753)),
            new Place("local-diriyah", "Diriyah", "Ad Diriyah, Riyadh", new LatLng(24.7343, 46.5753)),
            new Place("local-malqa", "Al Malqa", "Al Malqa, Riyadh", new LatLng(24.8120, 46.6140)),
            new Place("local-corniche", "Jeddah Corniche", "Ash Shati, Jeddah", new LatLng(21.5433, 39.1728)),
            new Place("local-dammam", "Dammam Corniche", "Al Shatea, Dammam", new LatLng(26.4470, 50.1140)));

    public PlacesClient() {
    }

    /**
     * Unlike the SDK, this answers at once with a finished Task from the local list: every query
     * word must occur in name plus address, so "olaya riyadh" matches Olaya Street and King Fahd
     * Road, and a blank query matches nothing.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> matches = new ArrayList<>();
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        if (!query.isEmpty()) {
            for (Place place : PLACES) {
                String text = (place.getName() + " " + place.getAddress()).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : query.split("\\s+")) {
                    all &= text.contains(word);
                }
                if (all) {
                    matches.add(new AutocompletePrediction(place));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(matches));
    }

    /**
     * Unlike the SDK, this ignores the requested fields and always returns the whole place.
     */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : PLACES) {
            if (place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forException(new ApiException(new Status(NOT_FOUND, "NOT_FOUND")));
    }
}
