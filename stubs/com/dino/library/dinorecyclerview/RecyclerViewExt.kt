// Stand-in for dinorecyclerview's bindItems binding adapter (the library is not served).
package com.dino.library.dinorecyclerview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds [items] into [recyclerView] with [itemLayout]; [headerLayout] and [footerLayout], when given, come before and
 * after them. Each row's binding gets its item, the adapter position, [vm] and [vm2]: each value goes into every
 * variable of the layout whose type takes it. Without an item layout the RecyclerView is left as it is.
 */
fun bindItems(
    recyclerView: RecyclerView,
    items: List<Any?>?,
    itemLayout: Int?,
    vm: Any?,
    vm2: Any?,
    headerLayout: Int?,
    footerLayout: Int?
) {
    if (itemLayout == null) return
    if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    val adapter = recyclerView.adapter as? BindingListAdapter ?: BindingListAdapter().also { recyclerView.adapter = it }
    adapter.submit(items.orEmpty(), itemLayout, vm, vm2, headerLayout, footerLayout)
}

private class BindingHolder(view: View, val binding: ViewDataBinding?) : RecyclerView.ViewHolder(view)

private class BindingListAdapter : RecyclerView.Adapter<BindingHolder>() {
    private var items: List<Any?> = emptyList()
    private var itemLayout = 0
    private var vm: Any? = null
    private var vm2: Any? = null
    private var headerLayout: Int? = null
    private var footerLayout: Int? = null
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submit(items: List<Any?>, itemLayout: Int, vm: Any?, vm2: Any?, headerLayout: Int?, footerLayout: Int?) {
        this.items = ArrayList(items)
        this.itemLayout = itemLayout
        this.vm = vm
        this.vm2 = vm2
        this.headerLayout = headerLayout
        this.footerLayout = footerLayout
        notifyDataSetChanged()
    }

    private val headers get() = if (headerLayout != null) 1 else 0

    override fun getItemCount() = headers + items.size + (if (footerLayout != null) 1 else 0)

    override fun getItemViewType(position: Int): Int = when {
        position < headers -> headerLayout!!
        position >= headers + items.size -> footerLayout!!
        else -> itemLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingHolder(view, DataBindingUtil.bind(view))
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val binding = holder.binding ?: return
        binding.assign(vm2)
        binding.assign(vm)
        if (position >= headers && position < headers + items.size) binding.assign(items[position - headers])
        binding.assign(position)
        // After the values: a started owner makes the binding run at once
        binding.lifecycleOwner = recyclerView?.findViewTreeLifecycleOwner()
        binding.executePendingBindings()
    }
}

/** Variable ids the app's layouts may use; a binding ignores the ids it does not declare. */
private const val LAST_VARIABLE_ID = 511

/** For each binding class and value class, the variable ids whose type took such a value. */
private val accepted = HashMap<Pair<Class<*>, Class<*>>, List<Int>>()

/** Sets [value] into each variable of the binding whose type takes it; a binding throws on a value of another type. */
private fun ViewDataBinding.assign(value: Any?) {
    if (value == null) return
    val key = javaClass to value.javaClass
    accepted[key]?.let { ids -> ids.forEach { setVariable(it, value) }; return }
    accepted[key] = (1..LAST_VARIABLE_ID).filter {
        try {
            setVariable(it, value)
        } catch (e: ClassCastException) {
            false
        }
    }
}
