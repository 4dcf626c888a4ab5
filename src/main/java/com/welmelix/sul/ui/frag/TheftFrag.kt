/*
 * Shows a paged list of theft records and opens a detail sheet when one is tapped. The first page
 * is requested when the view is created, and again whenever settingsEvent turns true. Both paths
 * reset page to 1 and clear vmSettings.theft before collecting the repository flow. Scrolling near
 * the end fires RecyclerViewLoadMoreScroll, whose listener fetches the next page and appends it.
 * page and scrollListener.isLoading are shared state: a load-more raises page first and lowers it
 * again on failure.
 */
package com.welmelix.sul.ui.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.transition.platform.MaterialFade
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.binding.showMessageDialog
import com.welmelix.sul.databinding.FragTheftBinding
import com.welmelix.sul.repo.data.Theft
import com.welmelix.sul.ui.custom.RecyclerViewLoadMoreScroll
import com.welmelix.sul.ui.sheet.TheftSheet

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TheftFrag : BaseBindingFrag<FragTheftBinding>(layoutId = R.layout.frag_theft) {
    /**
     * Number of the last page requested. Each full reload resets it to 1, so after two successful
     * load-mores it is 3.
     */
    private var page: Int = 1
    /**
     * Items asked for per request, and the unit the load-more check measures vmSettings.theft
     * against.
     */
    private val pageSize = 20

    /**
     * Set in onCreateView. onLoadMore clears its isLoading flag, so it must exist before any page
     * arrives.
     */
    lateinit var scrollListener: RecyclerViewLoadMoreScroll

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the enter transition back until onViewCreated releases it in doOnPreDraw; without
        // that release the transition would not start.
        postponeEnterTransition()
        // Both fades use a zero duration, so the fragment switches with no visible animation.
        enterTransition = MaterialFade().apply { setDuration(0L) /* transition duration in millis */ }
        exitTransition = MaterialFade().apply { setDuration(0L) /* transition duration in millis */ }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.apply {
            frag = this@TheftFrag
            vmSettings = this@TheftFrag.vmSettings
            // With a lifecycle owner set, the binding can observe LiveData values used in the
            // layout.
            lifecycleOwner = this@TheftFrag
            val layoutManager = LinearLayoutManager(requireContext())
            list.layoutManager = layoutManager
            // Tells RecyclerView that its own size does not depend on the adapter's contents.
            list.setHasFixedSize(true)
            scrollListener = RecyclerViewLoadMoreScroll(layoutManager)

            scrollListener.mOnLoadMoreListener =
                object : RecyclerViewLoadMoreScroll.OnLoadMoreListener {
                    override fun onLoadMore() {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Pages only once a full first page exists. With pageSize 20 it loads
                            // at any multiple of 20 items, so 25 items never
                            // load more.
                            if (vmSettings.theft.size >= pageSize) {
                                // For sizes of 20 and up, the first test passes only at exactly 20
                                // and the second at 40, 60 and so on. 45 fails both, so a short
                                // last page ends paging.
                                if (vmSettings.theft.size <= pageSize || vmSettings.theft.size % pageSize == 0) {
                                    // page is incremented before the request, so the first
                                    // load-more asks for page 2, and page is stepped back if
                                    // the call fails.
                                    vmSettings.reportRepo.theftList(++page, pageSize) {
                                        // Error callback of theftList: it undoes the ++page, so
                                        // the same page is asked for again on the next scroll.
                                        page--
                                        scrollListener.isLoading = false
                                    }
                                        .collect {
                                            if (it.result)
                                                it.thefts?.let { items ->
                                                    if (items.isNotEmpty()) {
                                                        // A new combined list is assigned rather than
                                                        // changed in place, so the setter of
                                                        // vmSettings.theft runs. For example, 20 old items
                                                        // plus 20 new ones gives 40.
                                                        vmSettings.theft =
                                                            vmSettings.theft.toMutableList()
                                                                .apply { addAll(items) }
                                                        // isLoading is cleared here after a non-empty
                                                        // page, and below after an error. An empty page
                                                        // leaves it as it was.
                                                        scrollListener.isLoading = false
                                                    }
                                                }
                                            else {
                                                // A failed result undoes the page increment and
                                                // frees the listener before the error is reported.
                                                page--
                                                scrollListener.isLoading = false
                                                // handleApiResult gets two handlers: one raises
                                                // vmMain.apiErrorEvent, the other shows it.error in
                                                // a message dialog.
                                                handleApiResult(it, {
                                                    vmMain.apiErrorEvent.value = true
                                                }
                                                ) { showMessageDialog(it.error) }
                                            }
                                        }
                                }
                            }

                        }
                    }
                }
            list.addOnScrollListener(scrollListener)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the postponed transition just before the first draw, after the view has been laid
        // out.
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
        // Initial load. The error callback passed to theftList here is empty, because page is
        // already 1 and needs no rollback.
        viewLifecycleOwner.lifecycleScope.launch {
            page = ZERO + 1
            // Clearing first means the new first page replaces any earlier items instead of being
            // added to them.
            vmSettings.theft = listOf()
            vmSettings.reportRepo.theftList(page, pageSize) {}.collect {
                if (it.result) {
                    // A null list counts as empty, the same as an empty one.
                    // FragTheftBindingImpl shows the list's empty state from isEmptyNotice.
                    vmSettings.isEmptyNotice = it.thefts.isNullOrEmpty()
                    it.thefts?.let { items ->
                        vmSettings.theft = items
                    }
                } else {
                    handleApiResult(it, {
                        vmMain.apiErrorEvent.value = true
                    }
                    ) { showMessageDialog(it.error) }
                }
            }
        }

        vmSettings.theftClickEvent.observe(viewLifecycleOwner){
            // The event value is cast to a nullable Theft and handed to the sheet as its
            // parameter.
            val theft = it as Theft?
            // to handle multiple click events
            if(requireActivity().supportFragmentManager.fragments.none {
                    it is BottomSheetDialogFragment
                } ) {
                // Koin builds the sheet with theft as its parameter. The by-inject delegate
                // resolves it on first use, at sheet.show.
                val sheet: TheftSheet by inject { parametersOf(theft) }
                sheet.show(
                    requireActivity().supportFragmentManager,
                    sheet.tag
                )

            }
        }
        // A true settingsEvent reloads from page 1 the same way onViewCreated does; false or null
        // is ignored.
        vmSettings.settingsEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                viewLifecycleOwner.lifecycleScope.launch {
                    page = ZERO + 1
                    vmSettings.theft = listOf()
                    vmSettings.reportRepo.theftList(page, pageSize) {}.collect {
                        if (it.result) {
                            vmSettings.isEmptyNotice =
                                it.thefts.isNullOrEmpty()
                            it.thefts?.let { items ->
                                vmSettings.theft = items
                            }
                        } else {
                            handleApiResult(it, {
                                vmMain.apiErrorEvent.value = true
                            }
                            ) { showMessageDialog(it.error) }
                        }
                    }
                }

            }
        }
    }


    companion object {
        /**
         * Base for the page reset, where ZERO + 1 gives the first page, 1.
         */
        const val ZERO = 0
    }
}
