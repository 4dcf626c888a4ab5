/*
 * Builds a month-and-year picker: the Builder holds bounds and starting values, build() sets up
 * two number pickers plus a header echoing their choice and wraps them in an AlertDialog. OK
 * passes the pickers' current values to the listener; cancel passes nothing.
 */
package com.welmelix.sul.ui.custom.date

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.welmelix.sul.databinding.MonthPickerDialogBinding
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * A dialog that picks a month (0-based, as Calendar counts) and a year within the builder's
 * bounds, and hands them to the listener when confirmed.
 */
class MonthPickerDialog private constructor(private val dialog: AlertDialog) {
    fun interface OnDateSetListener {
        fun onDateSet(month: Int, year: Int)
    }

    fun show() = dialog.show()

    class Builder(
        private val activity: Activity,
        private val listener: OnDateSetListener,
        private var year: Int,
        private var month: Int
    ) {
        // Without setters the range is ten years either side of the starting year: y gives y-10 to
        // y+10.
        private var minYear = year - 10
        private var maxYear = year + 10
        private var minMonth = Calendar.JANUARY
        private var maxMonth = Calendar.DECEMBER

        fun setMinYear(minYear: Int) = apply { this.minYear = minYear }
        fun setMaxYear(maxYear: Int) = apply { this.maxYear = maxYear }
        fun setActivatedYear(year: Int) = apply { this.year = year }
        fun setMinMonth(minMonth: Int) = apply { this.minMonth = minMonth }
        fun setMaxMonth(maxMonth: Int) = apply { this.maxMonth = maxMonth }
        fun setActivatedMonth(month: Int) = apply { this.month = month }

        // Reads the fields when called, so setters only count before build; each call inflates a
        // new layout and dialog.
        fun build(): MonthPickerDialog {
            val binding = MonthPickerDialogBinding.inflate(activity)
            val names = DateFormatSymbols().shortMonths
            val months = binding.picker.monthPicker.apply {
                minValue = minMonth
                maxValue = maxMonth
                // The end of copyOfRange is exclusive, hence the +1: minMonth 2 and maxMonth 4
                // give names 2, 3 and 4, one for each value.
                displayedValues = names.copyOfRange(minMonth, maxMonth + 1)
                // Out-of-range starting values are clamped rather than rejected.
                value = month.coerceIn(minMonth, maxMonth)
            }
            val years = binding.picker.yearPicker.apply {
                minValue = minYear
                maxValue = maxYear
                value = year.coerceIn(minYear, maxYear)
            }
            // Picker values are Calendar month numbers, so they index shortMonths directly.
            val showHeader = { binding.header.headerText.text = "${names[months.value]} ${years.value}" }
            showHeader()
            months.setOnValueChangedListener { _, _, _ -> showHeader() }
            years.setOnValueChangedListener { _, _, _ -> showHeader() }
            // Nothing is shown here; the caller calls show().
            return MonthPickerDialog(
                AlertDialog.Builder(activity)
                    .setView(binding.root)
                    .setPositiveButton(android.R.string.ok) { _, _ -> listener.onDateSet(months.value, years.value) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
            )
        }
    }
}
