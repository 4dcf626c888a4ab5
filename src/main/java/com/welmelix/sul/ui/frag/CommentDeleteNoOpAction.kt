/*
 * Empty callback handed to requestComment after a comment delete.
 */
package com.welmelix.sul.ui.frag

object CommentDeleteNoOpAction : () -> Unit {
    override fun invoke() {}
}
