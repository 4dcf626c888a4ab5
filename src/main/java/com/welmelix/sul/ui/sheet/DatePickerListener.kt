/*
 * Receives a picked time in milliseconds, formats it as day/month/year and writes that text into
 * the sheet's time dropdown.
 */
package com.welmelix.sul.ui.sheet

import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat

class DatePickerListener(private val sheet: TheftSheet) : (Long) -> Unit {
    override fun invoke(time: Long) {
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val currentDate = sdf.format(Timestamp(time))
        try {
            sdf.parse(currentDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        sheet.binding.timeDropdown.setText(currentDate)
    }
}
