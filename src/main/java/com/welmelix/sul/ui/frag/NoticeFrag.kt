/*
 * Shows a paged list of notices, fetched from vmSettings.reportRepo.notiList in pages of pageSize
 * and kept in vmSettings.notice. The first page replaces that list and each later page is appended
 * to it. Scrolling to the end requests the next page, but only when the previous page came back
 * full. A click posted on vmSettings.noticeClickEvent opens a NoticeSheet, unless a bottom sheet
 * dialog is already showing. The enter transition waits until the view's first pre-draw.
 */
package com.welmelix.sul.ui.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.transition.platform.MaterialFade
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.binding.showMessage
import com.welmelix.sul.databinding.FragNoticeBinding
import com.welmelix.sul.ui.sheet.NoticeSheet
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NoticeFrag : BaseBindingFrag<FragNoticeBinding>(R.layout.frag_notice) {
    /**
     * The 1-based page being requested. It is reset to 1 when the view is created, raised by the
     * scroll listener and stepped back when a later page fails.
     */
    private var page: Int = 1
    private val pageSize: Int = 20

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is released by the doOnPreDraw call in onViewCreated, so the list view is laid out
        // before the fragment appears.
        postponeEnterTransition()
        enterTransition = MaterialFade().apply { duration = 0L }
        exitTransition = MaterialFade().apply { duration = 0L }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        (binding as FragNoticeBinding).let {
            it.frag = this
            it.vmSettings = vmSettings
            it.lifecycleOwner = this
            val layoutManager = LinearLayoutManager(this.requireContext())
            it.recyclerView.run {
                setLayoutManager(layoutManager)
                setHasFixedSize(true)
                // Loads the next page once the end of the list is reached
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        val visibleItemCount: Int = layoutManager.childCount
                        val totalItemCount: Int = layoutManager.getItemCount()
                        val firstVisibleItemPosition: Int =
                            layoutManager.findFirstVisibleItemPosition()
                        // For example, 5 visible children from position 15 out of 20 gives 20 >=
                        // 20, so the end is reached. The >= 0 check rules out -1 (NO_POSITION),
                        // which is returned when nothing is laid out.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= DEFAULT_INDEX) {
                            // On page 1 with pageSize 20, at least 20 notices are needed, so a
                            // short page stops further loads. After page++ the bar rises to 40, so
                            // repeated scroll events do nothing until the new page arrives.
                            if (vmSettings.notice.size >= (page * pageSize)) {
                                page++
                                loadNotices()
                            }
                        }

                    }
                })

            }


            return it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.doOnPreDraw { startPostponedEnterTransition() }
        // Starting again from page 1 makes a recreated view replace the list rather than append to
        // it.
        page = 1
        loadNotices()
        vmSettings.noticeClickEvent.observe(viewLifecycleOwner) { data ->
            for (fragment in requireActivity().supportFragmentManager.fragments) {
                if (fragment is BottomSheetDialogFragment)
                    return@observe
            }
            // Koin builds the sheet with the clicked notice data as its parameter.
            val sheet: NoticeSheet by inject {
                parametersOf(data)
            }
            sheet.show(requireActivity().supportFragmentManager, sheet.tag)
        }
    }

    /**
     * Collection runs in the view's lifecycle scope, so it is cancelled when the view is
     * destroyed.
     */
    private fun loadNotices() = viewLifecycleOwner.lifecycleScope.launch {
        // A lambda that steps page back while it is above 1 is handed to notiList.
        vmSettings.reportRepo.notiList(page, pageSize) { if (page > 1) page-- }.collect {
            if (it.result) {
                // Only the first page decides the empty state, so an empty later page does not
                // hide notices already shown.
                if (page == 1) vmSettings.isEmptyNotice = it.notis.isNullOrEmpty()
                it.notis?.let { noti ->

                    if (page == 1) {
                        vmSettings.notice = noti
                    } else {
                        // A new list is built and assigned. For example, 20 notices plus 20 gives
                        // 40, which meets the page 2 threshold of 2 × 20.
                        vmSettings.notice =
                            vmSettings.notice.run {
                                toMutableList().apply {
                                    addAll(noti)
                                }
                            }

                    }
                }


            } else {
                // Rolling back a failed later page makes the next scroll to the end request the
                // same page again.
                if (page > 1) page--

                handleApiResult(
                    it,
                    { vmMain.sessionExpired.value = true })
                { this@NoticeFrag.showMessage(it.error) }
            }


        }
    }

}
