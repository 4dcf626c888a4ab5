// Stand-in for play-services-location's FusedLocationProviderClient (play-services-location is replaced: Robolectric
// has no Play services); LocationServices hands out one that works through Android's LocationManager.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;
import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {
    Task<Location> getLastLocation();

    Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper);

    Task<Void> removeLocationUpdates(LocationCallback callback);
}
