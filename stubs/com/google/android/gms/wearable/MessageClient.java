// Stand-in for play-services-wearable's MessageClient (see WearableNetwork).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Sends go to WearableNetwork.sentMessages; WearableNetwork delivers incoming messages to the listeners added here. */
public class MessageClient {
    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    /** The status code of a send to a node that is not connected. */
    static final int TARGET_NODE_NOT_CONNECTED = 4000;

    MessageClient() {
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        Integer requestId = WearableNetwork.send(nodeId, path, data);
        if (requestId == null) return Tasks.forException(new ApiException(new Status(TARGET_NODE_NOT_CONNECTED)));
        return Tasks.forResult(requestId);
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        WearableNetwork.MESSAGE_LISTENERS.add(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return Tasks.forResult(WearableNetwork.MESSAGE_LISTENERS.remove(listener));
    }
}
