// Stand-in for play-services-wearable's PutDataRequest: a data item to store at a path.
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {
    private final Uri uri;
    private byte[] data;

    private PutDataRequest(Uri uri) {
        this.uri = uri;
    }

    public static PutDataRequest create(String path) {
        // Any path is taken here, while the real create throws IllegalArgumentException for a path
        // that does not start with a single slash.
        return new PutDataRequest(new Uri.Builder().scheme("wear").authority(WearableNetwork.LOCAL_NODE.getId()).path(path).build());
    }

    public Uri getUri() {
        return uri;
    }

    public byte[] getData() {
        return data;
    }

    public PutDataRequest setData(byte[] data) {
        this.data = data;
        return this;
    }
}
