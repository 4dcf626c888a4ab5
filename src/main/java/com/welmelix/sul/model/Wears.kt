/*
 * Connects this app to paired Wear OS nodes through the Wearable APIs. It sends text messages to
 * reachable nodes that advertise a capability, writes a data item, streams bytes over a channel,
 * and shows toasts for incoming messages. The clients and listeners are built once in the
 * constructor. init() registers the listeners and clear() removes the same instances, so the two
 * calls belong together. The sending work runs in new coroutine scopes that this class never
 * cancels.
 */
package com.welmelix.sul.model

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.ui.custom.HDToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import timber.log.Timber

class Wears() {

    private val nodeClient: NodeClient
    private val messageListener: MessageClient.OnMessageReceivedListener
    private val dataListener: DataClient.OnDataChangedListener
    internal val messageClient: MessageClient

    init {
        nodeClient = Wearable.getNodeClient(GlobalApplication.getInstance())
        messageClient = Wearable.getMessageClient(GlobalApplication.getInstance())
        dataListener = DataClient.OnDataChangedListener { dataEvents ->
            for (dataEvent: DataEvent in dataEvents) {
                // Only changed items whose path begins with "/auth" are read; deleted items and
                // other paths are skipped.
                if (dataEvent.type == DataEvent.TYPE_CHANGED &&
                    dataEvent.dataItem.uri.path?.startsWith("/auth") == true
                ) {
                    DataMapItem.fromDataItem(dataEvent.dataItem)
                        .dataMap.getString("token")

                }
            }
        }

        // Messages are routed by exact path, and any other path is ignored. Each toast is launched
        // on Dispatchers.Main so it runs on the UI thread.
        messageListener = MessageClient.OnMessageReceivedListener { messageEvent ->
            when (messageEvent.path) {
                "/auth" ->
                    CoroutineScope(Dispatchers.Main).launch {
                        HDToast.showToast("Download complete")
                    }

                "/snackbar" ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // The payload bytes are decoded with the platform default charset, which
                        // is UTF-8 on Android. This matches the toByteArray() encoding used by
                        // sendMessageWatch.
                        HDToast.showToast(String(messageEvent.data))
                    }
            }
        }
    }

    fun dataClient() {
        val dataClient: DataClient =
            Wearable.getDataClient(GlobalApplication.getInstance())
        // The "/auth" path and "token" key match what the data listener reads, so a node listening
        // the same way picks up this item.
        val putDataMapReq = PutDataMapRequest.create("/auth").apply {
            dataMap.putString("token", "hello sul")
        }
        val putDataReq = putDataMapReq.asPutDataRequest()
        val putDataTask: Task<DataItem> = dataClient.putDataItem(putDataReq)
        // The completion result is not used
        putDataTask.addOnCompleteListener { }
    }

    fun channelClient(nodeId: String, path: String) {
        CoroutineScope(Dispatchers.IO).launch {

            val channelClient = Wearable.getChannelClient(GlobalApplication.getInstance())
            // Tasks.await blocks the thread, so this runs on Dispatchers.IO. If opening the
            // channel fails, the exception ends the coroutine before there is anything to close.
            val channel = Tasks.await(channelClient.openChannel(nodeId, path))

            // The nested finally blocks close the stream first and then the channel, even when the
            // write throws.
            try {
                val sendStream = Tasks.await(channelClient.getOutputStream(channel))
                try {
                    sendStream.write("from sul_w".toByteArray())
                    sendStream.flush()
                } finally {
                    sendStream.close()
                }
            } finally {
                channelClient.close(channel)
            }
        }

    }

    fun init() {
        // Must be paired with clear(), which removes these same listener instances.
        messageClient.addListener(messageListener)
        Wearable.getDataClient(GlobalApplication.getInstance()).addListener(dataListener)
    }

    fun clear() {
        messageClient.removeListener(messageListener)
        Wearable.getDataClient(GlobalApplication.getInstance()).removeListener(dataListener)
    }

    fun sendMessageWatch(messagePath: String, message: String) {
        val capabilityClient = Wearable.getCapabilityClient(GlobalApplication.getInstance())

        CoroutineScope(Dispatchers.Default).launch {
            val localNodeId: String = nodeClient.localNode.await().id
            try {
                // FILTER_REACHABLE limits the result to connected nodes advertising "sul_wear";
                // with none, the coroutine ends without sending.
                val capabilityInfo = capabilityClient
                    .getCapability("sul_wear", CapabilityClient.FILTER_REACHABLE)
                    .await()

                if (capabilityInfo.nodes.isEmpty()) return@launch

                // Each node gets its own async send, and the sends run concurrently. awaitAll
                // waits for all of them and rethrows the first failure, which the catch below
                // logs.
                val sendTasks = capabilityInfo.nodes.map { node ->
                    async {
                        messageClient
                            .sendMessage(node.id, messagePath, message.toByteArray())
                            .await()
                    }
                }
                sendTasks.awaitAll()

            } catch (e: Exception) {
                Timber.e("error: $e")
            }
        }
    }


}
