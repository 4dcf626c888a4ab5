/*
 * Scroll listener that asks for the next page when a downward scroll brings the last visible item
 * within threshold positions of the end. It then latches isLoading so no further request fires
 * until the caller sets it back to false.
 */
package com.welmelix.sul.ui.custom

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class RecyclerViewLoadMoreScroll (val layoutManager:LinearLayoutManager):RecyclerView.OnScrollListener(){

    private val threshold = 10
    /**
     * Must be assigned before the first downward scroll, or reading this lateinit property throws.
     */
    lateinit var mOnLoadMoreListener:OnLoadMoreListener
    var isLoading=false
    private var lastVisiblePosition=0
    private var itemCount=0
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy<=0) return

        itemCount=layoutManager.itemCount

        when(layoutManager){
            is StaggeredGridLayoutManager->{
                var max=0
                // Takes the largest last-visible position across all spans.
                layoutManager.findLastVisibleItemPositions(null).forEachIndexed{index, item->
                    if (index==0) max=item
                    else if (item>max) max=item
                }
                lastVisiblePosition = max
            }
            is GridLayoutManager->{
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            }
            else->{
                lastVisiblePosition=
                    layoutManager.findLastVisibleItemPosition()
            }
        }

        // Example: 50 items with item 40 last visible gives 50 <= 40 + 10, so exactly one load
        // fires and isLoading becomes true.
        if (!isLoading && itemCount<= lastVisiblePosition +threshold) {
            mOnLoadMoreListener.onLoadMore()
            isLoading=true
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
