/*
 * Pages in more comments for the pending comment id.
 */
package com.welmelix.sul.ui.frag

class CommuFragMoreCommentsLoader(private val frag: CommuFrag) : Function1<Boolean, Unit> {
    override fun invoke(shouldLoad: Boolean) {
        if (shouldLoad) {
            // Another page is requested only if the loaded comments fill every page so far, e.g.
            // 20 >= 10 × 2.
            if (frag.vmMap.commuComment.size >= frag.pageSize * frag.pageIndex && !frag.pendingCommentId.isNullOrEmpty()) {
                frag.pageIndex++
                frag.requestComment(frag.pendingCommentId!!, CommuFrag.loadMoreCommuComment)
            }
        }
    }
}
