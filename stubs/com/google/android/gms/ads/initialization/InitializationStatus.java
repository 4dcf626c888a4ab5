// Stand-in for play-services-ads' InitializationStatus: handed to the initialisation listener; the app reads nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
