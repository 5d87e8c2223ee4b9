package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Asks Android's LocationManager for one fresh position and hands it to the callback on the main
 * thread. GPS is used when it is on, otherwise the network provider; with both off, or without
 * the location permission, nothing is requested and the callback is never called.
 */
public class ProviderGPS {
    private static final String TAG = ProviderGPS.class.getName();

    public interface LocationCallback {
        /**
         * accuracy is the radius in metres of the fix, as the provider reports it.
         */
        void onNewLocationAvailable(GPSCoordinates location, float accuracy);
    }

    public static class GPSCoordinates {
        public double latitude;
        public double longitude;

        public GPSCoordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static void requestSingleUpdate(Context context, final LocationCallback callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            Log.d(TAG, "requestSingleUpdate: no location provider is on");
            return;
        }
        try {
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.onNewLocationAvailable(new GPSCoordinates(location.getLatitude(), location.getLongitude()), location.getAccuracy());
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, context.getMainLooper());
        } catch (SecurityException e) {
            Log.e(TAG, "requestSingleUpdate: no location permission", e);
        }
    }
}
