/*
 * One object plays three roles, reading first, second and target differently in each. For the
 * month picker, they are the latest allowed year, the zero-based latest month and a HistoryFrag.
 * As a listener event, they are the width, the height and the event time. For window insets, they
 * are the two base margins and the margin layout params. A target of the wrong type for the role
 * throws ClassCastException.
 */
package androidx.media3.exoplayer.analytics

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.util.ListenerSet
import com.welmelix.sul.databinding.FragHistoryBinding
import com.welmelix.sul.ui.custom.date.MonthPickerDialog
import com.welmelix.sul.ui.frag.main.HistoryFrag
import com.welmelix.sul.ui.frag.main.binding
import com.welmelix.sul.R
import java.text.SimpleDateFormat
import java.util.Calendar

class HistoryMonthListener(val first:Int,val second:Int,val target:Any):MonthPickerDialog.OnDateSetListener,ListenerSet.Event<Any>,OnApplyWindowInsetsListener{

    override fun onDateSet(month: Int, year: Int) {

        val frag = (target as HistoryFrag)
        // A month after the latest allowed year and month is ignored
        if(first<year || (first==year && second<month))
            return

        frag.vmHistory.yearIndex=year
        frag.vmHistory.monthIndex=month
        // curDay is the chosen month's day count, e.g. zero-based month 3 gives 30, so endDate is
        // that month's last day; Calendar months start at 0, hence month+1 in the parsed string.
        frag.vmHistory.curDay = Calendar.getInstance().also { it.set(year,month,1) }.getActualMaximum(Calendar.DAY_OF_MONTH).toString()
        val df = SimpleDateFormat("dd/MM/yyyy")
        val endDate = Calendar.getInstance().also { it.time=df.parse("${frag.vmHistory.curDay}/${month+1}/$year") }
        // Refresh stays disabled and grey only when the chosen month is the latest allowed one;
        // any earlier month turns it back on and black.
        if(first==endDate[Calendar.YEAR] && endDate[Calendar.MONTH]==second){
            (frag.binding as FragHistoryBinding).refreshIcon!!.isClickable =false
            (frag.binding as FragHistoryBinding).refreshIcon!!.setColorFilter(frag.resources.getColor(R.color.grey_700,null))
        }

        else{
            (frag.binding as FragHistoryBinding).refreshIcon!!.isClickable=true
            (frag.binding as FragHistoryBinding).refreshIcon!!.setColorFilter(frag.resources.getColor(R.color.black,null))
        }

        frag.vmHistory.curYear = endDate[Calendar.YEAR].toString()
        // curMonth is stored one-based, so zero-based month 3 is kept as "4".
        frag.vmHistory.curMonth = (endDate[Calendar.MONTH]+1).toString()
        frag.vmHistory.isEmptyUseList = false
        (frag.binding as FragHistoryBinding).progressIndicator.visibility=View.VISIBLE
        frag.vmHistory.isSearch = true
        frag.fetchHistory()
    }

    override fun invoke(listener: Any) {
        (listener as AnalyticsListener).onSurfaceSizeChanged(target as AnalyticsListener.EventTime, first, second)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The divider keeps its margins plus the system window insets.
        val layoutParams = target as ViewGroup.MarginLayoutParams
        // Adding to fixed base values means a repeated insets pass does not pile up: base 16 and
        // inset 24 give 40 every time.
        layoutParams.leftMargin = first + insets.systemWindowInsetLeft
        layoutParams.rightMargin = second + insets.systemWindowInsetRight
        return insets
    }


}
