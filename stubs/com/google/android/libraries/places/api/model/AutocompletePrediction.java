package com.google.android.libraries.places.api.model;

import android.text.style.CharacterStyle;

/**
 * Stand-in for the Places SDK's AutocompletePrediction: a place that matches the typed text.
 */
public final class AutocompletePrediction {

    private final Place place;

    public AutocompletePrediction(Place place) {
        this.place = place;
    }

    public String getPlaceId() {
        return place.getId();
    }

    /**
     * Unlike the SDK, this ignores matchStyle, so the text has no styled match spans.
     */
    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return place.getName();
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return place.getAddress();
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return place.getName() + ", " + place.getAddress();
    }
}
