/*
 * Keeps the last known device coordinates in two static volatile fields for other code to read.
 * doLocate fills them from the location service, either at once from a cached fix or later from
 * the first network update; the setters let other code write them too. runLocate runs doLocate on
 * the calling thread, while locate schedules InitReportTask(1) on a parallel executor. Before any
 * fix the getters return null and the string getters return "".
 */
package com.meta.android.bobtail.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import adapter.InitReportTask;

public final class LocationUtil {

    private static final String TAG = "LocationUtil";

    /**
     * Boxed Double so that null means no fix yet; volatile because the listener callback may write
     * on a different thread from the readers. The two fields are written separately, so a reader
     * may see a new latitude with an old longitude.
     */
    private static volatile Double latitude;
    private static volatile Double longitude;

    /**
     * Runs synchronously on the caller's thread, so the Looper requirement of doLocate applies to
     * that thread.
     */
    public static void runLocate() {
        doLocate();
    }

    public static void setLatitude(Double latitude) {
        LocationUtil.latitude = latitude;
    }

    public static void setLongitude(Double longitude) {
        LocationUtil.longitude = longitude;
    }

    public static Double getLatitude() {
        return latitude;
    }

    /**
     * e.g. 39.9 gives "39.9"; null gives "".
     */
    public static String getLatitudeStr() {
        return latitude == null ? "" : latitude.toString();
    }

    public static Double getLongitude() {
        return longitude;
    }

    public static String getLongitudeStr() {
        return longitude == null ? "" : longitude.toString();
    }

    /**
     * Needs ACCESS_FINE_LOCATION and returns silently without it. With GPS enabled, only the
     * cached GPS fix is read. Otherwise network updates are requested every 1000 ms with a 0 m
     * minimum distance, and the cached network fix is stored at once. This overload delivers
     * updates on the calling thread's Looper, so the calling thread needs one, or it throws and is
     * logged. The listener removes itself after the first update it receives.
     */
    private static void doLocate() {
        try {
            Context context = AdSdkConfigHolder.getInstance().getContext();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                BobtailLog.getInstance().d(TAG, "locate no permission");
                return;
            }
            final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // With GPS on, no update is requested; if no GPS fix is cached, the fields keep their
            // previous values.
            if (isGpsEnabled) {
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                }
            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Removing the listener before reading the fix makes it fire once.
                        locationManager.removeUpdates(this);
                        if (location != null) {
                            setLongitude(location.getLongitude());
                            setLatitude(location.getLatitude());
                        }
                    }

                    @Override
                    public void onStatusChanged(String s, int i, Bundle bundle) {

                    }

                    @Override
                    public void onProviderEnabled(String s) {

                    }

                    @Override
                    public void onProviderDisabled(String s) {

                    }
                });
                // The cached network fix is stored right away; the first update callback may later
                // overwrite it.
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                }
            }
        } catch (Exception e) {
            BobtailLog.getInstance().d(TAG, "getLocationInfo", e);
        }
    }

    public static void locate() {
        // Returns at once; the work runs on AsyncTaskP's parallel executor.
        AsyncTaskP.executeParallel(new InitReportTask(1));
    }
}
