// Stand-in for the Wear OS network behind play-services-wearable, in memory.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connected watches with their capabilities, the messages sent, the data items and channel bytes. Tests connect
 * nodes, read what was sent and deliver incoming messages to the app's listeners (on the main looper, as Play services
 * does).
 */
public final class WearableNetwork {
    /** A message the app sent. */
    public static final class SentMessage {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }
    }

    static final Node LOCAL_NODE = () -> "local";
    static final List<MessageClient.OnMessageReceivedListener> MESSAGE_LISTENERS = new CopyOnWriteArrayList<>();
    static final List<DataClient.OnDataChangedListener> DATA_LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<String, Node> NODES = new LinkedHashMap<>();
    private static final Map<String, Set<String>> CAPABILITIES = new LinkedHashMap<>();
    private static final Map<Uri, DataItem> DATA_ITEMS = new LinkedHashMap<>();
    private static final Map<String, ByteArrayOutputStream> CHANNELS = new LinkedHashMap<>();
    private static final List<SentMessage> SENT = new ArrayList<>();
    private static int requestIds;

    private WearableNetwork() {
    }

    /** Connects a watch that advertises the given capabilities (the app looks for "sul_wear"). */
    public static synchronized void connect(String nodeId, String... capabilities) {
        NODES.put(nodeId, () -> nodeId);
        CAPABILITIES.put(nodeId, new HashSet<>(Arrays.asList(capabilities)));
    }

    public static synchronized void disconnect(String nodeId) {
        NODES.remove(nodeId);
        CAPABILITIES.remove(nodeId);
    }

    /** The messages sent so far, oldest first. */
    public static synchronized List<SentMessage> sentMessages() {
        return new ArrayList<>(SENT);
    }

    /** The bytes written so far on the channel to nodeId at path. */
    public static synchronized byte[] channelData(String nodeId, String path) {
        ByteArrayOutputStream out = CHANNELS.get(nodeId + path);
        return out == null ? new byte[0] : out.toByteArray();
    }

    /** Delivers a message from a watch to every listener the app added. */
    public static void deliverMessage(String path, byte[] data) {
        MessageEvent event = new MessageEvent() {
            @Override public String getPath() { return path; }
            @Override public byte[] getData() { return data; }
        };
        for (MessageClient.OnMessageReceivedListener listener : MESSAGE_LISTENERS) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onMessageReceived(event));
        }
    }

    /** Forgets nodes, messages, data, channels and listeners. */
    public static synchronized void reset() {
        NODES.clear();
        CAPABILITIES.clear();
        DATA_ITEMS.clear();
        CHANNELS.clear();
        SENT.clear();
        MESSAGE_LISTENERS.clear();
        DATA_LISTENERS.clear();
    }

    static synchronized List<Node> nodes() {
        return new ArrayList<>(NODES.values());
    }

    static synchronized List<Node> nodesWith(String capability) {
        List<Node> found = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : CAPABILITIES.entrySet()) {
            if (entry.getValue().contains(capability)) found.add(NODES.get(entry.getKey()));
        }
        return found;
    }

    static synchronized boolean isConnected(String nodeId) {
        return NODES.containsKey(nodeId);
    }

    /** Records a message to a connected node; null when the node is not connected. */
    static synchronized Integer send(String nodeId, String path, byte[] data) {
        if (!NODES.containsKey(nodeId)) return null;
        SENT.add(new SentMessage(nodeId, path, data));
        return ++requestIds;
    }

    static synchronized ByteArrayOutputStream channelOutput(String nodeId, String path) {
        ByteArrayOutputStream out = CHANNELS.get(nodeId + path);
        if (out == null) CHANNELS.put(nodeId + path, out = new ByteArrayOutputStream());
        return out;
    }

    /** Stores a data item; listeners hear of it only when its bytes differ from the stored ones. */
    static DataItem put(Uri uri, byte[] data) {
        DataItem item = new DataItem() {
            @Override public Uri getUri() { return uri; }
            @Override public byte[] getData() { return data; }
        };
        synchronized (WearableNetwork.class) {
            DataItem previous = DATA_ITEMS.put(uri, item);
            if (previous != null && Arrays.equals(previous.getData(), data)) return item;
        }
        DataEvent event = new DataEvent() {
            @Override public int getType() { return TYPE_CHANGED; }
            @Override public DataItem getDataItem() { return item; }
        };
        for (DataClient.OnDataChangedListener listener : DATA_LISTENERS) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDataChanged(new DataEventBuffer(Collections.singletonList(event))));
        }
        return item;
    }
}
