/*
 * A collector that throws away every value, so a flow can run to completion when its results are
 * not needed.
 */
package com.welmelix.sul.ui.act

import kotlinx.coroutines.flow.FlowCollector

internal object MainActS3EmptyCollector : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

    }

}
