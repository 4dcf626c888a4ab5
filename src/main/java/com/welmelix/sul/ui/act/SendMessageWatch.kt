/*
 * Sends a byte payload to each reachable node that advertises the "sul_wear" capability. Each send
 * runs in its own async child of the receiver scope, and the function suspends until all of them
 * finish. Exceptions from the capability lookup or from any send are caught and logged. When no
 * node is reachable, only a debug message is written.
 */
package com.welmelix.sul.ui.act

import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.welmelix.sul.const_.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.tasks.await
import timber.log.Timber

 suspend fun CoroutineScope.sendMessageWatch(act: MainAct, client: CapabilityClient, path: Path, bs: ByteArray) {
    act.nodeClient?.localNode?.await()?.id

    try {
        // FILTER_REACHABLE returns only nodes that are connected right now, so paired watches that
        // are out of range are left out.
        val capabilityInfo: CapabilityInfo = client
                .getCapability("sul_wear", CapabilityClient.FILTER_REACHABLE)
                .await()

        // capabilityInfo has the reachable nodes with the wear capability
        val connectedNodes = capabilityInfo.nodes
        if (connectedNodes.isEmpty()) {
            Timber.d("No wear devices found!")
        } else {

            // The async blocks let the sends run at the same time. awaitAll rethrows the first
            // failure, which the catch below logs.
            connectedNodes.map { node ->
                async {
                    sendToNode(act,node,path,bs)
                }
            }.awaitAll()
        }
    } catch (ex: Exception) {
        Timber.e("error: $ex")
    }

}
