/*
 * Resumes the fragment's postponed enter transition when the runnable is executed.
 */
package com.welmelix.sul.ui.frag.main

import android.view.View

class PostponedEnterRunnable(
    private val view: View,
    private val frag: MapFrag
) : Runnable {
    override fun run() {
        frag.startPostponedEnterTransition()
    }
}
