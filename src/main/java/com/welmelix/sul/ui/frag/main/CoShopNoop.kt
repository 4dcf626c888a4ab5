/*
 * A singleton () -> Unit callback that does nothing when invoked.
 */
package com.welmelix.sul.ui.frag.main

object CoShopNoop: (() -> Unit) {
    override fun invoke() {
        //nothing
    }

}
