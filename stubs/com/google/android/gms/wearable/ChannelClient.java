// Stand-in for play-services-wearable's ChannelClient (see WearableNetwork).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.OutputStream;

/** A channel to a connected node; what is written to it is kept in WearableNetwork.channelData. */
public class ChannelClient {
    public interface Channel {
        String getNodeId();

        String getPath();
    }

    ChannelClient() {
    }

    public Task<Channel> openChannel(String nodeId, String path) {
        if (!WearableNetwork.isConnected(nodeId)) {
            return Tasks.forException(new ApiException(new Status(MessageClient.TARGET_NODE_NOT_CONNECTED)));
        }
        return Tasks.forResult(new Channel() {
            @Override
            public String getNodeId() {
                return nodeId;
            }

            @Override
            public String getPath() {
                return path;
            }
        });
    }

    public Task<OutputStream> getOutputStream(Channel channel) {
        return Tasks.forResult(WearableNetwork.channelOutput(channel.getNodeId(), channel.getPath()));
    }

    /** The written bytes stay in WearableNetwork.channelData; closing has nothing more to release. */
    public Task<Void> close(Channel channel) {
        return Tasks.forResult(null);
    }
}
