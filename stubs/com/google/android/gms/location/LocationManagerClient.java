// Stand-in for play-services-location's fused client, working through android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** GPS when enabled, else the best enabled provider, so tests set positions through Robolectric's ShadowLocationManager. */
final class LocationManagerClient implements FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> LISTENERS = Collections.synchronizedMap(new WeakHashMap<>());
    private final LocationManager manager;

    LocationManagerClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Each request is fed by one provider only: GPS if it is enabled, else the best enabled
     * provider, else GPS by name even when it is off. The real fused client blends several
     * location sources.
     */
    private String provider() {
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return LocationManager.GPS_PROVIDER;
        String best = manager.getBestProvider(new Criteria(), true);
        return best != null ? best : LocationManager.GPS_PROVIDER;
    }

    @Override
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(manager.getLastKnownLocation(provider()));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            manager.requestLocationUpdates(provider(), request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, looper);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        LISTENERS.put(callback, listener);
        if (request.getDurationMillis() != Long.MAX_VALUE) {
            new Handler(looper).postDelayed(() -> {
                if (LISTENERS.get(callback) == listener) removeLocationUpdates(callback);
            }, request.getDurationMillis());
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = LISTENERS.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
