/*
 * Shows one month of usage history for the selected vehicle as a paged list, with buttons that
 * step between months and a month picker. onCreateView fills vmHistory with today's year, month
 * and day. onViewCreated calls fetchHistory whenever the selected vehicle emits or the alarm event
 * turns true. fetchHistory cancels pending requests, resets paging and requests page 1, then
 * rebuilds the adapter and installs a fresh load-more scroll listener that appends later pages.
 * vmHistory.keyword carries the previous row's end date from row to row and from page to page, so
 * rows must be processed in order.
 */
package com.welmelix.sul.ui.frag.main

import androidx.media3.exoplayer.analytics.HistoryMonthListener
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.transition.platform.MaterialFade
import com.welmelix.sul.adapter.HistoryAdapter
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.binding.showMessageDialog
import com.welmelix.sul.databinding.FragHistoryBinding
import com.welmelix.sul.repo.dto.UseHistoryPOST
import com.welmelix.sul.ui.custom.RecyclerViewLoadMoreScroll
import com.welmelix.sul.ui.custom.date.MonthPickerDialog
import com.welmelix.sul.utils.DUtils
import com.welmelix.sul.utils.DateUtils
import com.welmelix.sul.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoryFrag : BaseBindingFrag<FragHistoryBinding>(R.layout.frag_history) {
    /**
     * Rows requested per page. Only a load-more page of exactly this size clears
     * scrollListener.isLoading again.
     */
    val pageSize=20
    /**
     * 1-based page number. fetchHistory resets it to 1, onLoadMore increments it before each
     * request, and it is decremented again when that request fails.
     */
    var page=1
    /**
     * Rebuilt on every successful first-page fetch. Load-more appends to its items, so it must
     * exist before the scroll listener fires.
     */
    lateinit var adapter: HistoryAdapter
    /**
     * Replaced on each first-page fetch. The old instance is removed from the list first, so only
     * one listener is attached.
     */
    lateinit var scrollListener:RecyclerViewLoadMoreScroll
    /**
     * Both jobs are cancelled at the start of fetchHistory, so a late response for an older month
     * or vehicle cannot fill or extend the new list.
     */
    private var historyJob: Job? = null
    private var loadMoreJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry is held back until the first pre-draw of the view, which onViewCreated waits for.
        postponeEnterTransition()
        // Enter and exit fades have zero duration, so the switch happens with no visible
        // animation.
        val fade= MaterialFade()
        fade.duration=0
        enterTransition=fade
        exitTransition=MaterialFade().apply {
            duration=0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.frag=this
        binding.lifecycleOwner=this
        binding.vmHistory=vmHistory
        // Calendar.MONTH is zero-based. monthIndex keeps that form for the picker and calendar
        // math, while curMonth is the 1-based text used in request dates. curDay starts at today,
        // so the first query ends today rather than at month end.
        val cal=Calendar.getInstance()
        val curYear = cal.get(Calendar.YEAR)
        val curMonth = cal.get(Calendar.MONTH) + 1
        val curDay = cal.get(Calendar.DAY_OF_MONTH)
        vmHistory.yearIndex = cal.get(Calendar.YEAR)
        vmHistory.monthIndex = cal.get(Calendar.MONTH)
        vmHistory.curYear = curYear.toString()
        vmHistory.curMonth = curMonth.toString()
        vmHistory.curDay = curDay.toString()
        vmMap.isLoading.value = false
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Releases the transition postponed in onCreate once the view is about to draw for the
        // first time.
        OneShotPreDrawListener.add(view) { startPostponedEnterTransition() }
        // Each vehicle emission clears the empty state, shows the progress bar and reloads the
        // current period for that vehicle.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated{
            vmMain.selectedVehicle.collect{
                vmHistory.isEmptyUseList = false
                binding.progressIndicator.visibility = View.VISIBLE
                fetchHistory()
            }
        }
        // Only a true value triggers a reload; false or null is ignored.
        vmAlarm.boolEvent.observe(viewLifecycleOwner) {
            if (it != true) return@observe
            fetchHistory()
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.preBtn -> {
                // Rebuilds the shown date from vmHistory's text day, month and year so it can be
                // moved back one month.
                val sdf =
                    SimpleDateFormat("dd/MM/yyyy")
                val cal = Calendar.getInstance() // creates calendar
                val curYear = cal[Calendar.YEAR]
                cal.time = sdf.parse(
                    vmHistory.curDay
                        .toString() + "/" + vmHistory.curMonth
                        .toString() + "/" + vmHistory.curYear
                )

                //value will be decrese
                cal.add(Calendar.MONTH, -1)

                // check less and equel 2
                if (curYear - 2 > cal[Calendar.YEAR]) {
                    // Stops more than two years back. With current year Y, a result in year Y-3
                    // gives Y-2 > Y-3 and nothing changes, so January of Y-2 is the earliest
                    // month, matching the picker's minimum year.
                    return
                }
                // Moving back always leaves the current month, so the refresh icon is made
                // clickable and tinted black, undoing the state postBtn sets.
                binding.refreshIcon.setClickable(true)
                binding.refreshIcon.setColorFilter(
                    resources
                        .getColor(R.color.black, null)
                )
                vmHistory.curYear = cal[Calendar.YEAR].toString()
                vmHistory.curMonth = (cal[Calendar.MONTH] + 1).toString()
                // last day of the selected month
                val calDay = Calendar.getInstance()
                calDay.set(vmHistory.curYear.toInt(), vmHistory.curMonth.toInt() - 1, 1)
                // Sets curDay to the month's length so the query runs to month end. Shifting by a
                // month clamps the day, e.g. day 31 of month 3 becomes day 28 or 29 of month 2,
                // and this replaces that clamped day; month 4 gives 30.
                vmHistory.curDay = calDay.getActualMaximum(Calendar.DAY_OF_MONTH).toString()
                vmHistory.yearIndex = cal[Calendar.YEAR]
                vmHistory.monthIndex = cal[Calendar.MONTH]
                vmHistory.isEmptyUseList = false
                binding.progressIndicator.visibility = View.VISIBLE
                vmHistory.isSearch = true
                fetchHistory()
            }
            R.id.postBtn -> {
                val sdf =
                    SimpleDateFormat("dd/MM/yyyy")
                val cal = Calendar.getInstance() // creates calendar
                val curYear = cal[Calendar.YEAR]
                val curMonth = cal[Calendar.MONTH]
                cal.time = sdf.parse(
                    vmHistory.curDay
                        .toString() + "/" + vmHistory.curMonth
                        .toString() + "/" + vmHistory.curYear
                )

                //value will be increase
                cal.add(Calendar.MONTH, 1)
                // Blocks moving past the current month: any later year, or a later month within
                // the current year, returns without changes.
                if (curYear < cal[Calendar.YEAR]) {
                    return
                }
                if (curYear == cal[Calendar.YEAR]) {
                    if (curMonth < cal[Calendar.MONTH]) {
                        return
                    }
                }
                vmHistory.curYear = cal[Calendar.YEAR].toString()
                vmHistory.curMonth = (cal[Calendar.MONTH] + 1).toString()
                // last day of the selected month
                val calDay = Calendar.getInstance()
                calDay.set(vmHistory.curYear.toInt(), vmHistory.curMonth.toInt() - 1, 1)
                vmHistory.curDay = calDay.getActualMaximum(Calendar.DAY_OF_MONTH).toString()
                vmHistory.yearIndex = cal[Calendar.YEAR]
                vmHistory.monthIndex = cal[Calendar.MONTH]
                vmHistory.isEmptyUseList = false
                binding.progressIndicator.visibility = View.VISIBLE
                vmHistory.isSearch = true
                // Reaching the current month makes the refresh icon unclickable and tints it
                // blue_noti; preBtn turns it back on.
                if (curYear == cal[Calendar.YEAR]) {
                    if (cal[Calendar.MONTH] == curMonth) {
                        binding.refreshIcon.setClickable(false)
                        binding.refreshIcon.setColorFilter(
                            resources
                                .getColor(R.color.blue_noti, null)
                        )
                    }
                }
                fetchHistory()
            }
            R.id.refreshBtn, R.id.monthTh -> {
                val cal =
                    Calendar.getInstance()
                val curYear = cal[Calendar.YEAR]
                val curMonth = cal[Calendar.MONTH]
                // Opens a month picker limited to the current year and the two before it, starting
                // at yearIndex and monthIndex. The choice goes to HistoryMonthListener, built with
                // the current year, the zero-based current month and this fragment.
                MonthPickerDialog.Builder(
                    requireActivity(),
                    HistoryMonthListener(curYear, curMonth, this),
                    vmHistory.yearIndex,
                    vmHistory.monthIndex
                )
                    .setMinYear(curYear - 2)
                    .setMaxYear(curYear)
                    .setActivatedYear(vmHistory.yearIndex)
                    .setMinMonth(Calendar.JANUARY)
                    .setMaxMonth(Calendar.DECEMBER)
                    .setActivatedMonth(vmHistory.monthIndex)
                    .build()
                    .show()
            }
        }
    }
    /**
     * Runs from the callback passed to repo.use and from every collected response. It clears
     * refreshHistory and hides the progress bar.
     */
    fun hideProgress(){
        vmHistory.refreshHistory=false
        binding.progressIndicator.visibility= View.GONE
    }
    /**
     * Loads page 1 of the period in vmHistory and rebuilds the list. The range runs from day 1 at
     * 00:00:00 to curDay at 23:59:59, built from unpadded text; for example year Y, month 3, day
     * 31 gives Y-3-1 00:00:00 to Y-3-31 23:59:59.
     */
    fun fetchHistory() {
        val cal1 =
            Calendar.getInstance()
        cal1[Calendar.MONTH] = vmHistory.monthIndex
        cal1[Calendar.DAY_OF_MONTH] = cal1.getActualMaximum(Calendar.DAY_OF_MONTH)
        val dateFormat = SimpleDateFormat("dd")
        // keyword holds the end date of the last processed row. Clearing it means the first row is
        // compared against an empty string.
        vmHistory.keyword = ""
        page = 1
        val historyDTO = UseHistoryPOST(
            page,
            pageSize,
            vmMain.selectedVehicle.value?.ucId,
            vmHistory.curYear + "-" + vmHistory.curMonth + "-" + "1 00:00:00",
            vmHistory.curYear + "-" + vmHistory.curMonth + "-" + vmHistory.curDay + " 23:59:59"
        )
        // This also stops a load-more request for the old list before page restarts at 1.
        historyJob?.cancel()
        loadMoreJob?.cancel()
        historyJob = viewLifecycleOwner.lifecycleScope.launch {
            vmHistory.repo.use(historyDTO) { hideProgress() }
                .collect {
                hideProgress()
                when (it.result) {
                    true -> {
                        vmHistory.useHistoryResult = it
                        // A null or empty uses list switches on the empty state.
                        vmHistory.isEmptyUseList = it.uses.isNullOrEmpty()
                        // Missing totals count as 0. Non-empty totals must be plain integers,
                        // since Integer.parseInt throws otherwise.
                        val totalPrice = if (!TextUtils.isEmpty(it.totalPkingPrice)) Integer.parseInt(it.totalPkingPrice) else 0
                        val totalDc = if (!TextUtils.isEmpty(it.totalPkingDc)) {
                            Integer.parseInt(it.totalPkingDc)
                        } else {
                            0
                        }
                        val totalQrDc = if (!TextUtils.isEmpty(it.totalPkingQrDc)) {
                            Integer.parseInt(it.totalPkingQrDc)
                        } else {
                            0
                        }
                        binding.subtitleText.text = (DUtils.toHtml(
                            String.format(
                                getString(R.string.subtitle_count_string),
                                it.totalQty
                            )
                        ))
                        // The total shown is price minus both discounts, e.g. 50000 - 10000 - 5000
                        // = 35000. It is formatted, wrapped in grey font tags and converted from
                        // HTML.
                        binding.countText.text = (DUtils.toHtml(
                            getString(R.string.total) + " <font color=#717171>" + DUtils.formatPrice(totalPrice - totalDc - totalQrDc) + getString(
                                R.string.dong
                            ) + "</font>"
                        ))
                        if (it.uses != null) {
                            var list = ArrayList(it.uses!!)
                            // Walks rows in order and sets isSame when a row's dd/MM/yyyy end date
                            // equals the previous row's, or when its end month differs from the
                            // selected month. With monthIndex 2, a row ending in month 02 is
                            // marked; one ending in 03 is marked only if it repeats the prior
                            // date.
                            for (i in list.indices) {
                                // A row without endDt gets an empty date. That equals a cleared or
                                // empty keyword, so such a row can be marked as well.
                                val endDt = if (!TextUtils.isEmpty(list[i].endDt)) {
                                    val d = SimpleDateFormat("dd/MM/yyyy")
                                    val date: Date =
                                        DateUtils.parseDate(list[i].endDt) as Date
                                    d.format(date)
                                } else {
                                    ""
                                }
                                if (vmHistory.keyword == endDt) {
                                    list[i].isSame = true
                                }
                                var endMonth = ""
                                if (!TextUtils.isEmpty(list[i].endDt)) {
                                    val d1 = SimpleDateFormat("MM")
                                    val date: Date =
                                        DateUtils.parseDate(list[i].endDt) as Date
                                    endMonth = d1.format(date)
                                }
                                if (!TextUtils.isEmpty(endMonth)) {
                                    if (vmHistory.monthIndex + 1 != Integer.parseInt(endMonth)
                                    ) {
                                        list[i].isSame = true
                                    }
                                }
                                // Carried to the next row, and past the last row into onLoadMore.
                                vmHistory.keyword = endDt
                            }
                            (binding.historyList.itemAnimator as SimpleItemAnimator)
                                .supportsChangeAnimations = false
                            // A new adapter and layout manager are set on each fetch, so the list
                            // shows only page 1.
                            adapter = HistoryAdapter(
                                requireActivity(),
                                list
                            )
                            binding.historyList.setAdapter(adapter)
                            DUtils.setupDivider(requireActivity(), binding.divider.parent as ConstraintLayout)
                            binding.divider.visibility = View.VISIBLE
                            val mLayoutManager: LinearLayoutManager =
                                LinearLayoutManager(requireContext())
                            binding.historyList.setLayoutManager(mLayoutManager)
                            //------for paging------------------------------
                            binding.historyList.setHasFixedSize(true)
                            if (::scrollListener.isInitialized) binding.historyList.removeOnScrollListener(scrollListener)
                            scrollListener =
                                RecyclerViewLoadMoreScroll(mLayoutManager)
                            scrollListener.mOnLoadMoreListener = object : RecyclerViewLoadMoreScroll.OnLoadMoreListener {
                                override fun onLoadMore() {
                                    // page is bumped before the request and rolled back on
                                    // failure, so a later scroll asks for the same page again.
                                    page++
                                    val calGet = Calendar.getInstance()
                                    // For load-more pages the range ends on the last day of the
                                    // month in yearIndex and monthIndex, e.g. 30 for monthIndex 3,
                                    // rather than on curDay.
                                    calGet.set(vmHistory.yearIndex, vmHistory.monthIndex, 1)
                                    calGet[Calendar.DAY_OF_MONTH] = calGet.getActualMaximum(Calendar.DAY_OF_MONTH)
                                    val dateFormat = SimpleDateFormat("dd")
                                    val historyDTO = UseHistoryPOST(
                                        page,
                                        pageSize,
                                        vmMain.selectedVehicle.value?.ucId,
                                        vmHistory.curYear + "-" + vmHistory.curMonth + "-" + "1 00:00:00",
                                        vmHistory.curYear + "-" + vmHistory.curMonth + "-" + dateFormat.format(
                                            calGet.time
                                        ) + " 23:59:59"
                                    )
                                    // The callback passed to use hides progress, rolls back page
                                    // and clears isLoading so another scroll can request the page
                                    // again.
                                    loadMoreJob = viewLifecycleOwner.lifecycleScope.launch {
                                        vmHistory.repo
                                            .use(historyDTO) {
                                                hideProgress()
                                                page--
                                                scrollListener.isLoading = false
                                            }
                                            .collect{
                                            when (it.result) {
                                                // A successful page with null or no rows changes
                                                // nothing, including page and isLoading.
                                                true -> if (it.uses != null && !it.uses.isNullOrEmpty()) {
                                                    val list = it.uses!!.toMutableList()
                                                    // Applies the same marking as the first page.
                                                    // keyword continues from the last row already shown,
                                                    // so a date repeated across the page boundary is
                                                    // still marked.
                                                    for (i in list.indices) {
                                                        val endDt = if (!TextUtils.isEmpty(list[i].endDt)
                                                        ) {
                                                            val d =
                                                                SimpleDateFormat("dd/MM/yyyy")
                                                            val date: Date =
                                                                DateUtils.parseDate(
                                                                    list[i].endDt
                                                                ) as Date
                                                            d.format(date)
                                                        } else {
                                                            ""
                                                        }
                                                        if (vmHistory.keyword == endDt
                                                        ) {
                                                            list[i].isSame = true
                                                        }
                                                        var endMonth = ""
                                                        if (!TextUtils.isEmpty(
                                                                list[i].endDt
                                                            )
                                                        ) {
                                                            val d =
                                                                SimpleDateFormat("MM")
                                                            val date: Date =
                                                                DateUtils.parseDate(
                                                                    list[i].endDt
                                                                ) as Date
                                                            endMonth = d.format(date)
                                                        }
                                                        if (!TextUtils.isEmpty(endMonth)
                                                        ) {
                                                            if (vmHistory.monthIndex + 1 != Integer.parseInt(
                                                                    endMonth
                                                                )
                                                            ) {
                                                                list[i].isSame = true
                                                            }
                                                        }
                                                        vmHistory.keyword = endDt
                                                    }
                                                    val newItems = list.toMutableList()
                                                    // New rows go after the current last row and only
                                                    // that range is notified, so existing rows keep
                                                    // their positions.
                                                    val startPosition = adapter.items.size
                                                    adapter.items.addAll(newItems)
                                                    adapter.notifyItemRangeInserted(
                                                        startPosition,
                                                        newItems.size
                                                    )
                                                    // isLoading is cleared only for a full page; a
                                                    // shorter page leaves it unchanged.
                                                    if (list.size == pageSize) {
                                                        scrollListener.isLoading = false
                                                    }
                                                }
                                                else -> {
                                                    // On a non-true result, page and isLoading are
                                                    // rolled back the same way as in the use callback.
                                                    // The two lambdas given to handleApiResult set
                                                    // loadingState or show the error message.
                                                    handleApiResult(it, { vmMain.loadingState.value = true },
                                                        { showMessageDialog(it.error) })
                                                    page--
                                                    scrollListener.isLoading = false
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            binding.historyList.addOnScrollListener(scrollListener)
                        }
                        // When uses is null, the adapter block above is skipped and the previous
                        // adapter stays. In both the null and the empty case the divider is
                        // hidden.
                        if (it.uses.isNullOrEmpty()) {
                            DUtils.setupDivider(requireActivity(), binding.divider.parent as ConstraintLayout)
                            binding.divider.visibility = View.GONE
                        }
                    }
                    else -> {
                        // For any non-true result, the lambdas given to handleApiResult set
                        // loadingState or show the error, and the divider is hidden.
                        handleApiResult(it, {vmMain.loadingState.setValue(true)},
                            {showMessageDialog(it.error)})
                        DUtils.setupDivider(requireActivity(), binding.divider.parent as ConstraintLayout)
                        binding.divider.visibility = View.GONE
                    }
                }
            }
        }
    }


    companion object {
        const val ZERO = 0
    }
}
