// Stand-in for play-services-location's Granularity: how fine the delivered locations may be.
package com.google.android.gms.location;

public @interface Granularity {
    int GRANULARITY_PERMISSION_LEVEL = 0;
}
