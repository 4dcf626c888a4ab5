/*
 * Fills the vehicle list from each user result; a null result or a null vehicle list leaves it
 * unchanged.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.repo.result.UserResult
import kotlinx.coroutines.flow.FlowCollector

class MainActUserResultCollector(val act: MainAct) :FlowCollector<UserResult?>{

    override suspend fun emit(it: UserResult?) {
        it?.let {
            it.vehicles?.let {
                act.populateVehicleList(it)
            }

        }
    }
}
