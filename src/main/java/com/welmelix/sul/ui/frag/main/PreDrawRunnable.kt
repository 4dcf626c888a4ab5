/*
 * When run, starts the settings fragment's postponed enter transition.
 */
package com.welmelix.sul.ui.frag.main

import android.view.View

class PreDrawRunnable(
    private val view: View,
    private val fragment: SettingsFrag,
) : Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}
