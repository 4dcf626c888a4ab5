/*
 * Asks the user to confirm deleting one comment, identified by commentId. One button simply closes
 * the sheet. The other posts a CommuCommentDELETE for that id on mapVm.dismissEvent and then
 * closes it. onViewCreated forces the sheet open, setCancelable links outside taps and
 * swipe-to-hide, and DialogKeyListener handles key presses on the dialog.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.from
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.binding.dismissSheet
import com.welmelix.sul.databinding.SheetCommuCommentDeleteBinding
import com.welmelix.sul.repo.dto.commu.CommuCommentDELETE

/**
 * The default value lets the framework build the sheet without arguments; a sheet built that way
 * carries the default id.
 */
class CommuCommentDeleteSheet(
    private val commentId: String = ""
) : BaseBindingBottomSheetDialogFrag<SheetCommuCommentDeleteBinding>(
    R.layout.sheet_commu_comment_delete
) {

    /**
     * Receives clicks from the layout through the sheet binding variable. Ids other than the two
     * buttons are ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.first_button -> {
                dismissAllowingStateLoss()
            }
            R.id.second_button -> {
                // The event is posted before dismissing, so whoever observes dismissEvent gets the
                // delete request even though the sheet closes right after.
                // dismissAllowingStateLoss also works after the host's state has been saved.
                mapVm.dismissEvent.value = CommuCommentDELETE(commentId)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the dialog is not a BottomSheetDialog, the as? cast gives null and the behavior setup
        // is skipped.
        val bottomSheet = dialog as? BottomSheetDialog
        bottomSheet?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable= true
            isHideable = true
            // This triggers the overridden setCancelable, so the dialog and its window must
            // already exist here.
            this@CommuCommentDeleteSheet.isCancelable=true
            // -1 is PEEK_HEIGHT_AUTO; true animates the change.
            setPeekHeight(-1, true)
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismissSheet()
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // A slide offset of -1 is the fully hidden position, so dismissal can happen
                    // before the STATE_HIDDEN callback arrives.
                    if (slideOffset <= -1f) dismissSheet()
                }
            })

        }
    }

    // touching outside the sheet closes it only while the sheet is cancelable
    override fun setCancelable(flag: Boolean) {
        // These !! assertions throw when the dialog or its window is absent. Both looked-up views
        // must exist in the decor view.
        val dialog: Dialog = dialog!!
        val touchableOutside = dialog.window!!
            .decorView
            .findViewById<View>(R.id.touch_outside)
        val bottomSheet = dialog.window!!
            .decorView
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // Outside taps and isHideable are switched together, so a non-cancelable sheet can neither
        // be tapped away nor swiped hidden.
        if (flag) {
            touchableOutside.setOnClickListener(DialogClickListener(dialog,2))
            from<View>(bottomSheet).isHideable=true
        } else {
            touchableOutside.setOnClickListener(null)
            from<View>(bottomSheet).isHideable=false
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
            setOnKeyListener(DialogKeyListener(this@CommuCommentDeleteSheet,3))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The superclass's view is not returned; binding.root is.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.apply {
            // The lifecycle owner keeps LiveData in the layout up to date, and sheet lets the
            // buttons reach onClick.
            lifecycleOwner = this@CommuCommentDeleteSheet
            sheet = this@CommuCommentDeleteSheet
        }
        return binding.root
    }

}
