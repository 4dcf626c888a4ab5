/*
 * Implements both task listener interfaces, so one instance can be registered for failure and for
 * cancellation. Either callback ends in setupNavigation, and only failures are logged.
 */
package com.welmelix.sul.ui.act

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/**
 * 작업 실패 또는 취소 시에도 내비게이션 설정 진행
 */
class TaskFailureListener(private val mainAct: MainAct): OnFailureListener, OnCanceledListener {
    override fun onCanceled() {
        mainAct.setupNavigation()
    }

    override fun onFailure(e: Exception) {
        Timber.d( e)
        mainAct.setupNavigation()
    }
}
