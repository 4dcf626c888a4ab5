// Stand-in for play-services-wearable's MessageEvent: a message that came from another node.
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();

    byte[] getData();
}
