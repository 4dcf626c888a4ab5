// Stand-in for play-services-location's Priority: the accuracy a location request asks for.
package com.google.android.gms.location;

public @interface Priority {
    int PRIORITY_HIGH_ACCURACY = 100;
}
