/*
 * Reformats a vehicle number field on focus changes, for either the add-vehicle sheet (kind 0) or
 * the theft sheet (any other kind). Each focus change swaps the field's input filters between a
 * typing set and a display set.
 */
package com.welmelix.sul.ui.sheet

import android.text.InputFilter
import android.view.View
import androidx.databinding.ViewDataBinding
import com.welmelix.sul.databinding.SheetAddVehicleBinding
import com.welmelix.sul.databinding.SheetTheftBinding
import com.welmelix.sul.ui.frag.InputFormatFilter
import com.welmelix.sul.utils.DUtils

/**
 * Strips dots [.] and dashes [-] from the plate number while the field has focus
 * and restores the formatted plate number when the focus leaves.
 * */
class PlateFocusListener( val binding: ViewDataBinding,val kind:Int):View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(kind){
            0->{
                val dbVal = binding as SheetAddVehicleBinding
                // Losing focus: the display filters are installed before setText, because
                // TextView.setText runs the new text through the current filters. The formatted
                // text must therefore pass the display set.
                if (!hasFocus) {
                    // The field is force-unwrapped, so a binding without this view throws here.
                    val str = dbVal.plateEdit!!.text.toString().uppercase()
                    dbVal.plateEdit!!.filters =  arrayOf<InputFilter>(InputFormatFilter(4),
                       InputFilter.LengthFilter(13),InputFilter.AllCaps())
                    dbVal.plateEdit.setText(DUtils.formatPlateNumber(str))
                }
                else {
                    // Gaining focus: "12-ab.34" becomes "12AB34". This text is written while the
                    // display filters are still active, and the typing filters are set afterwards.
                    val withoutDotsDashes =dbVal.plateEdit.text.toString().uppercase().replace("-","").replace(".","")
                    dbVal.plateEdit.setText(withoutDotsDashes)
                    dbVal.plateEdit.filters =  arrayOf<InputFilter>(InputFormatFilter(5),
                        InputFilter.LengthFilter(13),InputFilter.AllCaps())
                }
            }
            else->{
                // Uses the theft sheet's modelInput field, with its own pair of format filter
                // arguments, but otherwise repeats the steps of kind 0.
                val dbVal = binding as SheetTheftBinding
                if (!hasFocus) {
                    val str = dbVal.modelInput!!.text.toString().uppercase()
                    dbVal.modelInput!!.filters =  arrayOf<InputFilter>(InputFormatFilter(16),
                        InputFilter.LengthFilter(13),InputFilter.AllCaps())
                    dbVal.modelInput.setText(DUtils.formatPlateNumber(str))

                }
                else {
                    val withoutDotsDashes =dbVal.modelInput.text.toString().uppercase().replace("-","").replace(".","")
                    dbVal.modelInput.setText(withoutDotsDashes)
                    dbVal.modelInput.filters =  arrayOf<InputFilter>(InputFormatFilter(17),
                        InputFilter.LengthFilter(13),InputFilter.AllCaps())
                }
            }
        }

    }

}
