/*
 * Shows one list through data binding, with optional header and footer rows counted by headerCount
 * and footerCount around items. Positions fall into three zones: below headerCount is the header,
 * from headerCount plus items.size upward is the footer, and the rest index into items. The layout
 * resource id doubles as the view type, so onCreateViewHolder inflates whichever id
 * getItemViewType returned. diffCallback compares items with its newList, which the caller sets
 * before computing a diff.
 */
package com.welmelix.sul.recext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welmelix.sul.impl.ItemClickListener

/**
 * A data-binding list adapter: each row inflates holderLayout and gets its item and the adapter's
 * viewModel (also as the row's click handler when it is one); an optional header row and footer
 * row use their own layouts.
 */
class AdapterRes(val holderLayout: Int?) : RecyclerView.Adapter<AdapterRes.Holder>() {
    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    val items = ArrayList<Any?>()
    var viewModel: Any? = null
    var headerItem: Any? = null
    var headerLayout: Int? = null
    var headerCount = 0
    var footerItem: Any? = null
    var footerLayout: Int? = null
    var footerCount = 0

    /** Compares items with newList by equality, for DiffUtil.calculateDiff. */
    inner class ItemDiff : DiffUtil.Callback() {
        var newList: List<Any?> = emptyList()
        override fun getOldListSize() = headerCount + items.size + footerCount
        override fun getNewListSize() = headerCount + newList.size + footerCount
        /**
         * Positions are shifted by headerCount. With headerCount 1, position 3 compares items[2]
         * with newList[2]. Header and footer positions give null on both sides, so they count as
         * the same row.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
            items.getOrNull(oldPosition - headerCount) == newList.getOrNull(newPosition - headerCount)
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = areItemsTheSame(oldPosition, newPosition)
    }

    val diffCallback = ItemDiff()

    override fun getItemCount() = headerCount + items.size + footerCount

    /**
     * With headerCount 1, three items and footerCount 1, position 0 is the header, 1 to 3 are
     * items and 4 is the footer. The !! requires each layout to be set whenever its zone is
     * non-empty.
     */
    override fun getItemViewType(position: Int) = when {
        position < headerCount -> headerLayout!!
        position >= headerCount + items.size -> footerLayout!!
        else -> holderLayout!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = when {
            position < headerCount -> headerItem
            position >= headerCount + items.size -> footerItem
            else -> items[position - headerCount]
        }
        // Header and footer rows also receive item and vm. setVariable returns false, and that
        // result is ignored, when a layout lacks the variable.
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.vm, viewModel)
        if (viewModel is ItemClickListener) holder.binding.setVariable(BR.eventHolder, viewModel)
        // Binding immediately, rather than on the next frame, keeps the row's views current before
        // RecyclerView measures it.
        holder.binding.executePendingBindings()
    }
}
