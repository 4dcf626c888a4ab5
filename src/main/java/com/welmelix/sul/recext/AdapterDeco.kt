/*
 * Sets a bottom offset on row views by comparing each row's adapter position with the state's item
 * count.
 */
package com.welmelix.sul.recext

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves itemSpace pixels after every row but the last. */
class AdapterDeco(private val itemSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers a view that has no adapter position, such as one being removed. With
        // itemCount 5, positions 0 to 3 get the space and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = itemSpace
    }
}
