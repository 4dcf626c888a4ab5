/*
 * Sends values from several observed sources into the main activity, with the integer given at
 * construction choosing how each value is read. Type 0 treats values as push messages, types 1 and
 * 2 as booleans, and any other type as a token change.
 */
package com.welmelix.sul.ui.act

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.RemoteMessage
import com.welmelix.sul.R
import kotlinx.coroutines.launch
import timber.log.Timber

class MainEventObserver(private val eventType: Int, private val mainAct: MainAct): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> {
                if (value is RemoteMessage) {
                    val state = value.data["state"]
                    val useId = value.data["useId"]
                    Timber.d( "push state : $state")
                    Timber.d( "push useId : $useId")
                    // A non-empty state in the push data reloads the use list, passing true, in
                    // the activity's lifecycle scope.
                    if (!state.isNullOrEmpty()) {
                        mainAct.lifecycleScope.launch {
                            mainAct.loadUseList(true)
                        }
                        if (state == "0") {

                        } else if (state == "5"){

                        } else {

                        }

                    }
                    // Any RemoteMessage sets the alarm event to true, with or without a state,
                    // while the badge refresh below runs even for non-message values.
                    mainAct.alarmVM.boolEvent.value = true
                }
                mainAct.updatePushBadge()
            }
            1 -> {
                // The value must be a non-null Boolean here, since anything else throws at the
                // cast.
                if (value as Boolean) {
                    mainAct.loadUseList()
                }
            }
            2 -> {
                if (value as Boolean) {
                    mainAct.binding.bottomNav.selectedItemId = R.id.freagment_use
                }
            }
            else -> {
                // The cast only asserts the value is a String, and the value itself is not passed
                // to onTokenChanged.
                value as String
                mainAct.lifecycleScope.launch {
                    mainAct.onTokenChanged()
                }
            }
        }
    }
}
