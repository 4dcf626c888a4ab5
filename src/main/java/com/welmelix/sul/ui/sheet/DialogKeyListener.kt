/*
 * Handles key presses on a bottom sheet dialog. It casts the fragment to the sheet class chosen by
 * type, then acts only when the back key is released. Every branch returns that same back-and-up
 * check, so that event is consumed, while other keys and the back key's down event pass on. Type
 * 10 routes to JoinSheet's handleBack, and every other branch dismisses the sheet.
 */
package com.welmelix.sul.ui.sheet

import android.content.DialogInterface
import android.view.KeyEvent
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag

/**
 * The type must match the fragment's actual class. The cast runs before the key check, so a
 * mismatched pair, such as type 3 with a PaySheet, throws ClassCastException on any key, not only
 * back.
 */
class DialogKeyListener(
    private val fragment: BaseBindingBottomSheetDialogFrag<*>,
    private val type: Int,
) : DialogInterface.OnKeyListener {
    /**
     * Returning true tells the dialog the event was handled, so on a back release the dialog's own
     * back handling does not also run.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        when (type) {
            // Example: a back press arrives first as ACTION_DOWN, which gives false and does
            // nothing, then as ACTION_UP, which gives true and one dismissal.
            0 -> return (fragment as AccountForgotSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            // Inside apply, this is the Boolean from the check, not the sheet; the
                            // sheet's members are still reached through run's receiver, and apply
                            // hands back that Boolean unchanged.
                            if (this) {
                                // dismissAllowingStateLoss closes the sheet even after its host
                                // has saved instance state, where plain dismiss would throw.
                                dismissAllowingStateLoss()
                            }
                        }
            }

            // Each dismissing branch repeats the same body and only the cast target changes. A new
            // sheet needs its own type number and a branch placed before else, or it falls into
            // the TheftSheet cast.
            1 -> return (fragment as AddVehicleSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            2 -> return (fragment as CommuCommentCompleteSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            3 -> return (fragment as CommuCommentDeleteSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            4 -> return (fragment as CommuReportCompleteSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            5 -> return (fragment as CommuReportSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            6 -> return (fragment as CommuThreadCompleteSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            7 -> return (fragment as CommuThreadDeleteSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            8 -> return (fragment as EmailChgSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            9 -> return (fragment as HistorySheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            // JoinSheet alone is not dismissed here: the back release goes to its handleBack, and
            // the event is still reported as consumed.
            10 -> return (fragment as JoinSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                handleBack()
                            }
                        }
            }

            11 -> return (fragment as NoticeSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            12 -> return (fragment as PaySheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            13 -> return (fragment as PhoneNumberChgSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            14 -> return (fragment as PwChgSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }

            else -> return (fragment as TheftSheet).run {
                ((keyCode == KeyEvent.KEYCODE_BACK) and
                        (event.action == KeyEvent.ACTION_UP)).apply {
                            // This branch is reached for any type outside 0 to 14, negative values
                            // included, and the fragment is taken to be a TheftSheet.
                            if (this) {
                                dismissAllowingStateLoss()
                            }
                        }
            }
        }
    }
}
