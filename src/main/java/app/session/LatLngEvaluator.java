/*
 * Adapts a LatLngInterpolator to Android's TypeEvaluator, so an animator can move a map position
 * between two LatLng values.
 */
package app.session;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public class LatLngEvaluator implements TypeEvaluator {

    public final LatLngInterpolator interpolator;

    /**
     * Casts both endpoints to LatLng, throwing ClassCastException otherwise, and returns the
     * interpolator's point for the animator's current fraction.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        LatLng startLatLng = (LatLng) startValue;
        LatLng endLatLng = (LatLng) endValue;
        return interpolator.interpolate(fraction, startLatLng, endLatLng);
    }

    public LatLngEvaluator(LatLngInterpolator interpolator) {
        this.interpolator = interpolator;
    }
}
