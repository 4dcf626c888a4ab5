// Stand-in for play-services-maps' OnMapReadyCallback (replaces play-services-maps; see GoogleMap).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
