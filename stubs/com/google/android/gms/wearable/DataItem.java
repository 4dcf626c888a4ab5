// Stand-in for play-services-wearable's DataItem: a stored data item, named by its wear:// uri.
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();

    byte[] getData();
}
