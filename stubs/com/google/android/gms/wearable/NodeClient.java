// Stand-in for play-services-wearable's NodeClient: this phone's node and the connected watches (WearableNetwork).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class NodeClient {
    NodeClient() {
    }

    public Task<Node> getLocalNode() {
        return Tasks.forResult(WearableNetwork.LOCAL_NODE);
    }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(new ArrayList<>(WearableNetwork.nodes()));
    }
}
