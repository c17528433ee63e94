/*
 * Wraps the fused location provider so that high-accuracy fixes arrive about once a minute at the
 * single LocationCallback held in the callback field. startUpdates builds the request and a Play
 * services callback, but only when fine location permission is granted or the OS predates runtime
 * permissions. stopUpdates removes that same callback object. The class is also a platform
 * LocationListener: onLocationChanged fixes go to the same callback, and status and provider
 * changes are ignored.
 */
package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;


import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

public class LocationTracker implements LocationListener {

    /**
     * Receives every location fix, whichever of the two paths delivers it.
     */
    public interface LocationCallback {
        void onLocation(Location location);
    }

    public Context context;

    public LocationTracker(Context context) {
        this.context = context;
        // One fused client is created per tracker, and both startUpdates and stopUpdates use it.
        fusedClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context);
    }

    public com.google.android.gms.location.FusedLocationProviderClient fusedClient;
    public LocationCallback callback;

    public LocationRequest locationRequest;
    /**
     * Kept in a field because removeLocationUpdates needs the same instance that was registered.
     */
    public com.google.android.gms.location.LocationCallback locationCallback;

    @SuppressLint("MissingPermission")
    public void startUpdates() {
        // Below API 23 permissions are granted at install, so the runtime check is skipped;
        // without permission the method returns quietly and registers nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationRequest = new LocationRequest();
            // Interval and fastest interval are both 60 * 1000 = 60000 ms. A smallest displacement
            // of 0 means fixes are delivered even when the device has not moved.
            locationRequest.setInterval(60 * 1000);
            locationRequest.setFastestInterval(60 * 1000);
            locationRequest.setSmallestDisplacement(0);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            locationCallback = new com.google.android.gms.location.LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // One result can carry several batched locations, and each is passed on in
                    // order.
                    for (Location location : locationResult.getLocations()) {
                        System.out.println(location.toString());
                        callback.onLocation(location);
                    }
                }
            };
            // A null Looper makes the fused client call back on the calling thread's looper.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    public void stopUpdates() {
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Nothing is delivered while no callback has been set.
        if (callback != null) {
            callback.onLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle b) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
