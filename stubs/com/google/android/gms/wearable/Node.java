// Stand-in for play-services-wearable's Node (play-services-wearable is replaced, see WearableNetwork).
package com.google.android.gms.wearable;

public interface Node {
    String getId();
}
