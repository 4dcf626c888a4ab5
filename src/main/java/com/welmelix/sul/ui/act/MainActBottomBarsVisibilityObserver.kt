/*
 * Turns a boolean into the visibility of the bottom navigation and QR bars: true hides both, and
 * false shows both.
 */
package com.welmelix.sul.ui.act

import android.view.View
import com.welmelix.sul.binding.hide
import com.welmelix.sul.binding.show
import timber.log.Timber

class MainActBottomBarsVisibilityObserver(val act: MainAct) : (Boolean)->Unit {
        override fun invoke(it: Boolean) {
            if (it) {
                try {
                    act.binding.bottomNav.hide()
                    act.binding.bottomQr.hide()
                } catch (ex: Exception) {
                    Timber.d(ex)
                    act.binding.bottomNav.visibility = View.GONE
                    act.binding.bottomQr.visibility = View.GONE
                }
            } else {
                try {
                    act.binding.bottomNav.show()
                    act.binding.bottomQr.show()
                } catch (ex: Exception) {
                    Timber.d(ex)
                    act.binding.bottomNav.visibility = View.VISIBLE
                    act.binding.bottomQr.visibility = View.VISIBLE

                }
            }
        }

}
