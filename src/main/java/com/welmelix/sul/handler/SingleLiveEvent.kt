/*
 * A LiveData that delivers each set value at most once. setValue raises a pending flag, and every
 * wrapped observer clears it atomically before forwarding. Only the first wrapper to run receives
 * the value, and an observer that re-subscribes gets nothing until the next set.
 */
package com.welmelix.sul.handler

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T?>() {

    companion object {
        const val initialState: Int = 0
    }
    private val pending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T?>
    ) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver a value only once after it was set.
        super.observe(
            owner,
            Observer<T?> { t ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        )
    }

    override fun setValue(value: T?) {
        // The flag is raised before super.setValue, which dispatches synchronously, so the
        // wrappers already see it.
        pending.set(true)
        super.setValue(value)
    }
}
