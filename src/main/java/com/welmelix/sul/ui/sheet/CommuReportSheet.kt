/*
 * Collects a written reason for reporting one item, identified by targetId, and posts it to mapVm.
 * kind selects the payload: 0 sends a CommuCommentReportPOST on reportEvent, and 1 sends a
 * CommuThreadReportPOST on photoEvent. onViewCreated opens the sheet fully and ends it through
 * dismissSheet when it is dragged away. setCancelable controls outside taps and swipe-to-hide
 * together, and DialogKeyListener receives key presses.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.from
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.binding.dismissSheet
import com.welmelix.sul.databinding.SheetCommuReportBinding
import com.welmelix.sul.repo.dto.commu.CommuCommentReportPOST
import com.welmelix.sul.repo.dto.commu.CommuThreadReportPOST

/**
 * The defaults let the framework create the sheet without arguments; such a sheet uses kind 0 and
 * the default targetId.
 */
class CommuReportSheet(
    private val kind: Int = 0, private val targetId: String = ""
) : BaseBindingBottomSheetDialogFrag<SheetCommuReportBinding>(
    R.layout.sheet_commu_report
) {

    /**
     * Called from the layout through the sheet binding variable. Any other view id is ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.commu_report_cancel -> {
                dismissAllowingStateLoss()
            }
            R.id.commu_report_confirm -> {
                val reason = binding.reasonInput.text.toString()
                // TextUtils.isEmpty is true only for null or zero length. An empty reason keeps
                // the sheet open with nothing posted, while a reason of three spaces passes and is
                // sent.
                if (TextUtils.isEmpty(reason)) return
                mapVm.apply {
                    // With any kind other than 0 or 1, nothing is posted, yet the sheet still
                    // closes below.
                    when (kind) {
                        0 -> reportEvent.value = CommuCommentReportPOST(targetId, reason)
                        1 -> photoEvent.value = CommuThreadReportPOST(targetId, reason)
                    }
                }
                // The event is set first, so observers receive the report even though the sheet
                // closes next.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog that is not a BottomSheetDialog makes the as? cast return null, skipping this
        // setup.
        val bottomSheet = dialog as? BottomSheetDialog
        bottomSheet?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = true
            isHideable = true
            // This runs the overridden setCancelable, so the dialog and its window must already
            // exist at this point.
            this@CommuReportSheet.isCancelable = true
            // -1 is PEEK_HEIGHT_AUTO, and the true argument animates the change.
            setPeekHeight(-1, true)
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismissSheet()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // A slide offset of -1 means the sheet is fully off screen, so it is dismissed
                    // without waiting for STATE_HIDDEN.
                    if (slideOffset <= -1f) dismissSheet()
                }
            })

        }
    }

    // touching outside the sheet closes it only while the sheet is cancelable
    override fun setCancelable(flag: Boolean) {
        // Each !! throws when the dialog or its window is null. Both looked-up views must be
        // present in the decor view, or the calls on them fail.
        val dialog: Dialog = dialog!!
        val touchableOutside = dialog.window!!
            .decorView
            .findViewById<View>(R.id.touch_outside)
        val bottomSheet = dialog.window!!
            .decorView
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // The outside-tap listener and isHideable change together, so a non-cancelable sheet
        // cannot be dismissed either way.
        if (flag) {
            touchableOutside.setOnClickListener(DialogClickListener(dialog, 4))
            from<View>(bottomSheet).isHideable = true
        } else {
            touchableOutside.setOnClickListener(null)
            from<View>(bottomSheet).isHideable = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DialogKeyListener(this@CommuReportSheet, 5))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The superclass's return value is dropped; binding.root is what the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.apply {
            // The lifecycle owner keeps LiveData in the layout current, and sheet lets the layout
            // call onClick and read reasonInput's host.
            lifecycleOwner = this@CommuReportSheet
            sheet = this@CommuReportSheet
        }
        return binding.root
    }

}
