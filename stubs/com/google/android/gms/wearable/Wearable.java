// Stand-in for play-services-wearable's Wearable (replaced: Robolectric has no Play services).
package com.google.android.gms.wearable;

import android.content.Context;

/** The clients, all working on the in-memory WearableNetwork. */
public final class Wearable {
    private Wearable() {
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient();
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient();
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient();
    }

    public static ChannelClient getChannelClient(Context context) {
        return new ChannelClient();
    }
}
