// Stand-in for play-services-wearable's CapabilityInfo: the nodes that advertise a capability.
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
    Set<Node> getNodes();
}
