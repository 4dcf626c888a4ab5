/*
 * Asks the user to confirm deleting the thread identified by threadId. onClick handles the two
 * buttons by id: cancel just closes the sheet, while delete first posts a CommuThreadDELETE event
 * to mapVm.pinEvent and then closes it. The sheet itself performs no deletion; it only posts the
 * event. Like the other sheets, it opens expanded and closes itself when hidden or slid away.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.binding.dismissWhenHidden
import com.welmelix.sul.databinding.SheetCommuThreadDeleteBinding
import com.welmelix.sul.repo.dto.commu.CommuThreadDELETE

/**
 * threadId is carried unchanged into the delete event; nothing here checks it.
 */
class CommuThreadDeleteSheet(
    val threadId: String = ""
) : BaseBindingBottomSheetDialogFrag<SheetCommuThreadDeleteBinding>(R.layout.sheet_commu_thread_delete){

    companion object{
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DialogKeyListener(this@CommuThreadDeleteSheet, 7))
        }
    }

    fun onClick(view: View){
        when(view.id){
            R.id.cancel_email_button -> dismissAllowingStateLoss()
            R.id.deleteButton -> {
                // Setting LiveData.value needs the main thread, which click handlers run on; the
                // event goes out before the sheet closes.
                mapVm.pinEvent.value = CommuThreadDELETE(threadId)
                // dismissAllowingStateLoss also works after the host has saved its state, where
                // plain dismiss would throw.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        super.onCreateView(inflater, container, savedInstanceState)

        binding.apply {}
            .also {
                it.lifecycleOwner = this
                it.sheet = this
            }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = true
            isHideable = true
            // BottomSheetBehavior has no cancelable setting, so this assigns the fragment's own
            // isCancelable, which runs the setCancelable override below while the dialog exists.
            isCancelable = true
            setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT, true)
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN)
                        dismissWhenHidden()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (slideOffset <= -1f) dismissWhenHidden()
                }

            })
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        dialog!!.apply {
            val touchOutside = window!!.decorView
                .findViewById<View>(R.id.touch_outside)
            val design_bottom_sheet = window!!.decorView
                .findViewById<View>(R.id.design_bottom_sheet)
            // Outside taps and swipe-to-hide are switched on or off together, so a sheet made
            // non-cancelable can't be swiped away either.
            if (cancelable) {
                touchOutside.setOnClickListener(DialogClickListener(this, 6))
                BottomSheetBehavior.from(design_bottom_sheet).isHideable = true
            } else {
                touchOutside.setOnClickListener(null)
                BottomSheetBehavior.from(design_bottom_sheet).isHideable = false
            }

        }
    }

}
