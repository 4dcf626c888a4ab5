// Stand-in for play-services-maps' AdvancedMarkerOptions: named (as a MarkerOptions) by android-maps-utils'
// MarkerManager, so the served maps-utils links against this stand-in; the app makes none.
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}
