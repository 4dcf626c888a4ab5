/*
 * Runnable that resumes the fragment's postponed enter transition.
 */
package com.welmelix.sul.ui.frag

import android.view.View

class CommuFragPreDraw(private val view: View, private val frag: CommuFrag) : Runnable {

  public override fun run() {
    frag.startPostponedEnterTransition()
  }
}
