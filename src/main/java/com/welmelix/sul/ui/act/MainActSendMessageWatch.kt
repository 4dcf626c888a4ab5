/*
 * Sends the payload to a wearable node, using the enum constant's name as the path. It suspends
 * until the send task completes and returns its request id, or returns null when there is no
 * message client.
 */
package com.welmelix.sul.ui.act

import com.google.android.gms.wearable.Node
import com.welmelix.sul.const_.Path
import kotlinx.coroutines.tasks.await

internal suspend fun MainAct.sendWatchMessage(node: Node, path: Path, payload: ByteArray?): Int?{
    return messageClient?.sendMessage(node.id, path.name, payload)?.await()
}
