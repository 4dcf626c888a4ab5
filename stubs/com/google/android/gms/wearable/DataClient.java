// Stand-in for play-services-wearable's DataClient (see WearableNetwork).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Data items are kept in WearableNetwork; a changed item is reported to the listeners added here. */
public class DataClient {
    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    DataClient() {
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        return Tasks.forResult(WearableNetwork.put(request.getUri(), request.getData()));
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        WearableNetwork.DATA_LISTENERS.add(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(WearableNetwork.DATA_LISTENERS.remove(listener));
    }
}
