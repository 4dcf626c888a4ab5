/*
 * Shared callback that does nothing, for places needing a ()->Unit.
 */
package com.welmelix.sul.ui.act

class MainActNoop : ()->Unit{
    companion object {
        val instance = MainActNoop()
    }

    override fun invoke() {
    }
}
