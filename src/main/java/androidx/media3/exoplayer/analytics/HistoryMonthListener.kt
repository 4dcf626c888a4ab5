package androidx.media3.exoplayer.analytics

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.util.ListenerSet
import com.google.android.material.search.SearchView
import com.welmelix.sul.databinding.FragHistoryBinding
import com.welmelix.sul.ui.custom.date.MonthPickerDialog
import com.welmelix.sul.ui.frag.main.HistoryFrag
import com.zing.zalo.zalosdk.R
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Each callback reads first, second and target in its own way, so target must be of the type that
 * callback casts it to.
 */
class HistoryMonthListener(val first:Int,val second:Int,val target:Any):MonthPickerDialog.OnDateSetListener,ListenerSet.Event<Any>,OnApplyWindowInsetsListener{

    override fun onDateSet(month: Int, year: Int) {

        val frag = (target as HistoryFrag)
        // A month after the latest allowed year and month is ignored
        if(first<year || (first==year && second<month))
            return

        // Month is 0-based, as Calendar uses it. curDay becomes the last day of that month: month
        // 1 of a leap year gives 29.
        frag.getVmHistory().yearIndex=year
        frag.getVmHistory().monthIndex=month
        frag.getVmHistory().setCurDay(Calendar.getInstance().also { it.set(year,month,1) }.getActualMaximum(Calendar.DAY_OF_MONTH).toString())
        val df = SimpleDateFormat("dd/MM/yyyy")
        // The pattern's MM is 1-based, hence month+1. The parsed date is the last day of the
        // chosen month.
        val endDate = Calendar.getInstance().also { it.time=df.parse("${frag.getVmHistory().getCurDay()}/${month+1}/$year") }
        // Refresh is disabled only when the chosen month is the latest allowed one.
        if(first==endDate[Calendar.YEAR] && endDate[Calendar.MONTH]==second){
            (frag.binding as FragHistoryBinding).refreshIcon!!.isClickable =false
            (frag.binding as FragHistoryBinding).refreshIcon!!.setColorFilter(frag.resources.getColor(R.color.grey_700,null))
        }

        else{
            (frag.binding as FragHistoryBinding).refreshIcon!!.isClickable=true
            (frag.binding as FragHistoryBinding).refreshIcon!!.setColorFilter(frag.resources.getColor(R.color.black,null))
        }

        frag.getVmHistory().setCurYear(endDate[Calendar.YEAR].toString())
        frag.getVmHistory().setCurMonth((endDate[Calendar.MONTH]+1).toString())
        frag.getVmHistory().setEmptyUseList(false)
        (frag.binding as FragHistoryBinding).progressIndicator.visibility=View.VISIBLE
        frag.getVmHistory().setSearch(true)
        frag.fetchHistory()
    }

    override fun invoke(listener: Any) {
        DefaultAnalyticsCollector.T(target as AnalyticsListener.EventTime,first,second, listener as AnalyticsListener)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        return SearchView.j(target as ViewGroup.MarginLayoutParams,first,second,view,insets)
    }


}
