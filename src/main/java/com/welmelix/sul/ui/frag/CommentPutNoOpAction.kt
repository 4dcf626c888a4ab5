/*
 * Empty callback that CommentPutHandler hands to requestComment.
 */
package com.welmelix.sul.ui.frag

object CommentPutNoOpAction : () -> Unit {
    override fun invoke() {}
}
