/*
 * Copies the picked hour and minute into the shared calendar, leaving its date untouched, and
 * shows them in the theft sheet's reasonDropdown as 24-hour text, so 9:05 PM reads 21:05.
 */
package com.welmelix.sul.ui.sheet

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.text.SimpleDateFormat
import java.util.Calendar

class TheftTimeSetListener(val calendar: Calendar, val sheet: TheftSheet):TimePickerDialog.OnTimeSetListener
{
    override fun onTimeSet(picker: TimePicker?, hourOfDay: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        val format = SimpleDateFormat("HH:mm")
        val time = format.format(calendar.time)
        sheet.binding.reasonDropdown.setText(time, false)
    }
}
