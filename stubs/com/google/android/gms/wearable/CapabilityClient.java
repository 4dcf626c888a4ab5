// Stand-in for play-services-wearable's CapabilityClient: finds the connected nodes that advertise a capability.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashSet;
import java.util.Set;

public class CapabilityClient {
    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;

    CapabilityClient() {
    }

    /** Only connected nodes are known here, so both filters give the same nodes. */
    public Task<CapabilityInfo> getCapability(String capability, int nodeFilter) {
        Set<Node> nodes = new HashSet<>(WearableNetwork.nodesWith(capability));
        return Tasks.forResult(new CapabilityInfo() {
            @Override
            public Set<Node> getNodes() {
                return nodes;
            }
        });
    }
}
