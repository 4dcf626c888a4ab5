package com.welmelix.sul.repo.pack

import com.welmelix.sul.repo.result.commu.CommuUserNicknameGETResult
import kotlinx.coroutines.flow.FlowCollector

// Errors are swallowed; nothing is emitted.
suspend fun FlowCollector<CommuUserNicknameGETResult>.commuUserNicknameCatch(e: Throwable?) {
}
