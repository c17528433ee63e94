/*
 * Defines how to compute a point part way between two map coordinates for a given fraction. It
 * offers two implementations: a straight blend of latitude and longitude values, and a path along
 * the great circle on a sphere. Both return the start at fraction 0 and the end at fraction 1.
 */
package app.session;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public interface LatLngInterpolator {

    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class LinearInterpolator2 implements LatLngInterpolator {

        /**
         * Blends each coordinate independently: from (0,0) to (10,20) at 0.5 gives (5,10).
         * Longitudes are treated as plain numbers, so 170 to -170 at 0.5 gives 0.
         */
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lng = (b.longitude - a.longitude) * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    class SphericalInterpolator implements LatLngInterpolator {

        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double fromLat = toRadians(a.latitude);
            double fromLng = toRadians(a.longitude);
            double toLat = toRadians(b.latitude);
            double toLng = toRadians(b.longitude);
            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);

            // Central angle between the points in radians, which sets how the two endpoint weights
            // fall off.
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = sin(angle);
            // When sin of the angle is near zero the weights below would divide by almost nothing.
            // This happens for coincident points, and also for points near opposite sides of the
            // sphere; the start point is returned instead.
            if (sinAngle < 1E-6) {
                return a;
            }
            // Spherical-linear weights: at fraction 0 they are 1 and 0, at fraction 1 they are 0
            // and 1.
            double a2 = sin((1 - fraction) * angle) / sinAngle;
            double b2 = sin(fraction * angle) / sinAngle;

            // Converts both points to unit-sphere x, y, z, and adds them scaled by their weights.
            double x = a2 * cosFromLat * cos(fromLng) + b2 * cosToLat * cos(toLng);
            double y = a2 * cosFromLat * sin(fromLng) + b2 * cosToLat * sin(toLng);
            double z = a2 * sin(fromLat) + b2 * sin(toLat);

            // Converts the weighted vector back to latitude and longitude in radians, then to
            // degrees.
            double lat = atan2(z, sqrt(x * x + y * y));
            double lng = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lng));
        }

        /**
         * Haversine formula: it returns the great-circle angle in radians between two points given
         * in radians, which is 0 for identical points.
         */
        private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
            double dLat = fromLat - toLat;
            double dLng = fromLng - toLng;
            return 2 * asin(sqrt(pow(sin(dLat / 2), 2) +
                    cos(fromLat) * cos(toLat) * pow(sin(dLng / 2), 2)));
        }
    }
}
