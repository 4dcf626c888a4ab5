/*
 * Shows a paged list of push alarms: the first page loads when the view is created and again
 * whenever the alarm view model's boolEvent turns true, and later pages are appended when the
 * scroll listener asks for more. Both loaders request pages of 50 from userPushList and give each
 * item a date header, shown as the today string for the current day and cleared when it repeats
 * the previous item's date. lastDate and page are shared by both loaders, and loadFirstPage resets
 * them. The adapter is only created in loadFirstPage, so onLoadMore needs a successful first load
 * before it runs.
 */
package com.welmelix.sul.ui.frag.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.transition.platform.MaterialFade
import com.welmelix.sul.R
import com.welmelix.sul.adapter.AlarmAdapter
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.binding.showError
import com.welmelix.sul.databinding.FragAlarmBinding
import com.welmelix.sul.model.Events
import com.welmelix.sul.ui.custom.RecyclerViewLoadMoreScroll
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AlarmFrag : BaseBindingFrag<FragAlarmBinding>(R.layout.frag_alarm) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The postponed enter transition is started from onViewCreated once the view is about to
        // draw; both fades have zero duration.
        postponeEnterTransition()
        enterTransition = MaterialFade().apply { duration = 0 }
        exitTransition = MaterialFade().apply { duration = 0 }
    }
    
    private lateinit var scrollListener: RecyclerViewLoadMoreScroll
    private lateinit var adapter: AlarmAdapter
    /**
     * page is 1-based. onLoadMore increments it before requesting and decrements it on failure, so
     * the next attempt asks for the same page again.
     */
    var page = 1
    private val pageSize: Int = 50
    private var job: Job? = null
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.frag = this
        binding.lifecycleOwner = this
        binding.vmAlarm = vmAlarm
        binding.recyclerView.scheduleLayoutAnimation()
        
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            itemAnimator = null
        }
        
        scrollListener = RecyclerViewLoadMoreScroll(linearLayoutManager)
        scrollListener.mOnLoadMoreListener = object : RecyclerViewLoadMoreScroll.OnLoadMoreListener {
            override fun onLoadMore() {
                job = lifecycleScope.launch {
                    // Requests the next page, for example page 2 after page 1. The lambda given to
                    // userPushList hides the loader, steps page back and clears isLoading.
                    vmAlarm.repo.userPushList(++page, pageSize) {
                        hideLoading()
                        page--
                        scrollListener.isLoading = false
                    }.collect {
                        if (it.result) {
                            val pushs = it.pushs
                            // A null or empty page leaves isLoading unchanged and adds nothing.
                            if (!pushs.isNullOrEmpty()) {
                                // Only the first item of each day keeps its date header
                                for (i in pushs.indices) {
                                    // crtDt must be non-null, or the !! throws.
                                    val dateStr = DUtils.formatDate(pushs[i].crtDt!!)
                                    val nowDateStr = DUtils.today()
                                    pushs[i].pDate = if (dateStr == nowDateStr) getString(R.string.s_today) else dateStr
                                    // lastDate carries over from the previous batch, so the first
                                    // item of a new page loses its header if it has the same day
                                    // as the last item already shown.
                                    if (dateStr == lastDate) {
                                        pushs[i].pDate = null
                                    }
                                    lastDate = dateStr
                                }
                                // The old size is where the new items start. For example, 50 items
                                // plus 50 more gives notifyItemRangeInserted(50, 50).
                                val addedCount = adapter.pushes.size
                                adapter.pushes.addAll(pushs)
                                adapter.notifyItemRangeInserted(addedCount, pushs.size)
                                // Only a full page of pageSize items clears isLoading, so a
                                // shorter page is treated as the last one.
                                if (pushs.size == pageSize) {
                                    scrollListener.isLoading = false
                                }
                            }
                        } else {
                            page--
                            scrollListener.isLoading = false
                            this@AlarmFrag.handleApiResult(it, {
                                vmMain.errorEvent.value = true
                            }) {
                                showError(this@AlarmFrag,it.error)
                            }
                        }
                    }
                }
            }
        }
        binding.recyclerView.addOnScrollListener(scrollListener)
        vmMap.visibleEvent.value = false
        return binding.root
    }
    
    override fun onDestroyView() {
        // Reads the alarms, so the stored push badge is reset to 0 and serviceEvent gets null
        // before the view is torn down.
        prefRepo.putPushBadge(0)
        Events.serviceEvent.postValue(null)
        super.onDestroyView()
    }
    
    /**
     * This is the day string of the last item that was processed; the header check in both loaders
     * compares against it.
     */
    var lastDate: String = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
        vmAlarm.boolEvent.observe(viewLifecycleOwner) { it ->
            if (it == true) {
                binding.progressIndicator.visibility = View.VISIBLE
                // Any true value on boolEvent reloads from page 1 and replaces the adapter.
                loadFirstPage()
            }
        }
        binding.progressIndicator.visibility = View.VISIBLE
        loadFirstPage()
    }
    
    fun loadFirstPage() {
        job = lifecycleScope.launch {
            page = 1
            lastDate = ""
            // hideLoading runs for every emitted result before the result is checked.
            vmAlarm.repo.userPushList(page, pageSize) { hideLoading() }.collect {
                hideLoading()
                if (it.result) {
                    // When pushs is null, let is skipped, and the previous adapter, if any, stays
                    // in place.
                    vmAlarm.isEmptyPush = it.pushs.isNullOrEmpty()
                    it.pushs?.let { ps ->
                        vmAlarm.pushs = ps
                        for (i in ps.indices) {
                            val dateStr = DUtils.formatDate(ps[i].crtDt!!)
                            val nowDateStr = DUtils.today()
                            ps[i].pDate = if (dateStr == nowDateStr) getString(R.string.s_today) else dateStr
                            if (dateStr == lastDate) {
                                ps[i].pDate = null
                            }
                            lastDate = dateStr
                        }
                        // The adapter gets its own copy, so appended pages grow adapter.pushes and
                        // not vmAlarm.pushs.
                        adapter = AlarmAdapter(requireActivity(), ArrayList(ps))
                        binding.recyclerView.adapter = adapter
                    }
                } else {
                    handleApiResult(it, {
                        vmMain.errorEvent.value = true
                    }) { showError(this@AlarmFrag, it.error)}
                }
            }
        }
    }
    
    private fun hideLoading() {
        // Clearing refreshPush goes together with hiding the progress indicator.
        vmAlarm.refreshPush = false
        binding.progressIndicator.visibility = View.GONE
    }
    
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
