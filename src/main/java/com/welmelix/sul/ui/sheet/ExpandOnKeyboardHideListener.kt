/*
 * Reacts to the soft keyboard closing over one of several bottom-sheet dialogs. The kind number
 * decides how the binding and fragment are cast: 0 email change, 1 join, 2 phone number change,
 * anything else password change. When the keyboard hides, it clears focus from that sheet's text
 * fields and forces the sheet back to fully expanded. The binding and fragment passed in must
 * match the kind, because the casts run before the keyboard state is checked and throw on a
 * mismatch.
 */
package com.welmelix.sul.ui.sheet

import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.databinding.SheetEmailChgBinding
import com.welmelix.sul.databinding.SheetJoinBinding
import com.welmelix.sul.databinding.SheetPhoneNumberBinding
import com.welmelix.sul.databinding.SheetPwChgBinding
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class ExpandOnKeyboardHideListener(val binding: ViewDataBinding, val fragment:BaseBindingBottomSheetDialogFrag<*>,
                                   val kind:Int):
    KeyboardVisibilityEventListener {
    /**
     * isOpen true means the keyboard appeared; every branch does nothing in that case beyond its
     * casts.
     */
    override fun onVisibilityChanged(isOpen: Boolean) {
        when(kind){
            0->{
                val dbVal = binding as SheetEmailChgBinding
                val sheet = fragment as EmailChgSheet
                // Clearing focus leaves no field showing as focused after the keyboard is
                // dismissed.
                if(!isOpen){
                    dbVal.emailInput.clearFocus()
                    // The safe cast gives null when the fragment has no dialog or it is not a
                    // BottomSheetDialog. The branch then stops after clearing focus.
                    val bsd = sheet.dialog as? BottomSheetDialog
                    val behavior = bsd?.behavior
                    if(behavior!=null){
                        // Showing the keyboard can move the sheet out of its expanded state, so it
                        // is expanded again once the keyboard is gone.
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                }
            }
            1->{
                val dbVal = binding as SheetJoinBinding
                val sheet = fragment as JoinSheet
                if(!isOpen){
                    // The join sheet spreads its inputs over step layouts: six code boxes, four
                    // step-3 fields and one step-4 field. Each is cleared, because any of them may
                    // hold focus.
                    dbVal.step2.joinCode1.clearFocus()
                    dbVal.step2.joinCode2.clearFocus()
                    dbVal.step2.joinCode3.clearFocus()
                    dbVal.step2.joinCode4.clearFocus()
                    dbVal.step2.joinCode5.clearFocus()
                    dbVal.step2.joinCode6.clearFocus()
                    dbVal.step3.thirdInput.clearFocus()
                    dbVal.step3.fourthInput.clearFocus()
                    dbVal.step3.fifthInput.clearFocus()
                    dbVal.step3.secondInput.clearFocus()
                    dbVal.step4.inputField.clearFocus()
                    val bsd = sheet.dialog as? BottomSheetDialog
                    val behavior = bsd?.behavior
                    if(behavior!=null){
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                }
            }
            // Only the six verification-code boxes of this sheet's step layout are cleared here.
            2->{
                val dbVal = binding as SheetPhoneNumberBinding
                val sheet = fragment as PhoneNumberChgSheet
                if(!isOpen){
                    dbVal.joinStep2.joinCode1.clearFocus()
                    dbVal.joinStep2.joinCode2.clearFocus()
                    dbVal.joinStep2.joinCode3.clearFocus()
                    dbVal.joinStep2.joinCode4.clearFocus()
                    dbVal.joinStep2.joinCode5.clearFocus()
                    dbVal.joinStep2.joinCode6.clearFocus()
                    val bsd = sheet.dialog as? BottomSheetDialog
                    val behavior = bsd?.behavior
                    if(behavior!=null){
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                }
            }
            else->{
                // The else branch catches every kind other than 0, 1 and 2, so any new kind falls
                // into the password sheet's casts.
                val dbVal = binding as SheetPwChgBinding
                val sheet = fragment as PwChgSheet
                if(!isOpen){
                    dbVal.oldPwInput.clearFocus()
                    dbVal.newPwInput.clearFocus()
                    dbVal.confirmPwInput.clearFocus()
                    val bsd = sheet.dialog as? BottomSheetDialog
                    val behavior = bsd?.behavior
                    if(behavior!=null){
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                }
            }
        }


    }
}
