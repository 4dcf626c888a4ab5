/*
 * A Runnable whose run step reads the system uptime clock.
 */
package com.welmelix.sul.utils

import android.os.SystemClock

class DropMarkerRunnable:Runnable {

    override fun run() {
        SystemClock.uptimeMillis()
        throw NullPointerException()
    }
}
