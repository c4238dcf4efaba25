// Stand-in for the maker's library class BDMap (a device location client): reports the position the System properties bdmap.latitude / bdmap.longitude hold, 24.4798,118.0894 by default, half a second after a listener registers.
package com.calravel.softstaolibrary.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BDMap {

    private static BDMap instance;
    private final LocationClient mLocationClient = new LocationClient();

    public static synchronized BDMap getInstance(Context context) {
        if (instance == null) instance = new BDMap();
        return instance;
    }

    public LocationClient getmLocationClient() {
        return mLocationClient;
    }

    public interface LocationListener {
        void onReceiveLocation(Location location);
    }

    public static class LocationClient {
        public void registerLocationListener(LocationListener listener) {
            Location location = new Location(Double.parseDouble(System.getProperty("bdmap.latitude", "24.4798")),
                    Double.parseDouble(System.getProperty("bdmap.longitude", "118.0894")));
            Handler main = new Handler(Looper.getMainLooper());
            // As on a device, the first fix comes a moment after the client starts, not at once.
            new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
                main.post(() -> listener.onReceiveLocation(location));
            }).start();
        }
    }

    public static class Location {
        private final double latitude;
        private final double longitude;

        Location(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
