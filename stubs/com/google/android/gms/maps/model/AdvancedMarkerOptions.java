// Stand-in for play-services-maps' AdvancedMarkerOptions, for android-maps-utils.
package com.google.android.gms.maps.model;

/**
 * Named (as a MarkerOptions) by android-maps-utils' MarkerManager, so the served maps-utils links against this
 * stand-in; the app makes none.
 */
public class AdvancedMarkerOptions extends MarkerOptions {
}
