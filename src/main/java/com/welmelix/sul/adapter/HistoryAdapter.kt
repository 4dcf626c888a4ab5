/*
 * Binds a list of Uses records into expandable RecyclerView rows. Each row shows a shop, the time
 * parked, the exit weekday and date, and then either the net fee, a cancel-failure notice or a
 * current-parking marker. onBindViewHolder fills everything from the item on every bind, so the
 * item's expanded flag, not the view, decides whether the footer shows. Tapping the card hands the
 * row to HistoryItemClickListener, which flips that flag and asks for a rebind. Tapping the action
 * icon opens a HistorySheet from Koin for that item. Dates are read throughout as yyyy-MM-dd
 * HH:mm:ss strings.
 */
package com.welmelix.sul.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.R
import com.welmelix.sul.databinding.ItemHistoryBinding
import com.welmelix.sul.handler.OnClickBlockClickListener
import com.welmelix.sul.repo.data.Uses
import com.welmelix.sul.ui.sheet.HistorySheet
import com.welmelix.sul.utils.DUtils
import com.welmelix.sul.utils.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The activity supplies strings, colours and the fragment manager; items is read by position, and
 * its elements are changed in place by the card click listener.
 */
class HistoryAdapter(val activity: FragmentActivity, val items: ArrayList<Uses>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount(): Int = items.size
    /**
     * The shop id is used as the row id, so every item needs a non-null shopId or this call
     * throws.
     */
    override fun getItemId(position: Int): Long {
        return items[position].shopId!!.toLong()
    }
    /**
     * Returning the position gives each row its own view type, and RecyclerView only reuses a
     * holder for rows of the same type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is HistoryViewHolder) {
            //바인딩 변수 설정
            val binding = holder.binding
            binding.apply {
                adapterPosition = position
                setItem(item)

                //펼침 여부에 따라 하단 영역 표시
                footerLayout.visibility = if(item.expanded==true) View.VISIBLE else View.GONE

                // Bold shop name followed by the shop type in small text, rendered as styled text
                // through DUtils.fromHtml.
                val spannable = DUtils.fromHtml("<b>${item.shopName}</b> <small>(${item.shopType})</small>")

                val entPh = item.shopTel
                actionText.text = spannable
                titleText.text = item.shopAddr
                phoneText.text = entPh
                amountText.text = item.tempPayText

                //시간 계산 & 주차시간이 존재할때만 표시
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                // Hidden by default, and shown again only when an entry time exists.
                payText.visibility = View.GONE
                if (!item.strDt.isNullOrEmpty()) {
                    // 출차또는, 아직 출차 안했으면 현재날짜.
                    val today = LocalDateTime.parse(item.endDt?.takeIf { it.isNotEmpty() } ?: DUtils.getNowDateTime(), formatter)
                    val dDt = LocalDateTime.parse(item.strDt, formatter)

                    // Splits the interval into whole days plus the remaining hours, minutes and
                    // seconds; 26 h 0 min 5 s gives days 1, hours 2, minutes 0 and seconds 5.
                    val duration = Duration.between(dDt, today)
                    val days = duration.toDays()
                    val hours = duration.toHours() % 24
                    val minutes = duration.toMinutes() % 60
                    val seconds = duration.seconds % 60

                    // Leading zero units are dropped but inner ones are kept, and seconds are
                    // always written: 26 h 0 min 5 s becomes 1d2h0p5g, while 45 s alone becomes
                    // 45g.
                    val builder = StringBuilder()
                    if (days > 0) {
                        builder.append(days.toString() + "d")
                    }
                    if (hours > 0 || days > 0) {
                        builder.append(hours.toString() + "h")
                    }
                    if (minutes > 0 || hours > 0 || days > 0) {
                        builder.append(minutes.toString() + "p")
                    }
                    builder.append(seconds.toString() + "g")
                    val elapsed = builder.toString()
                    if (!TextUtils.isEmpty(elapsed)) {
                        payText.visibility = View.VISIBLE
                        payText.text = elapsed
                    }
                }

                //isSame이 false일 때 출차 요일/날짜 표시
                val toDayOrNot = item.isSame == false

                // Only an explicit false shows the weekday and date block; null or true hides it
                // together with the separator.
                if(toDayOrNot){
                    contentLayout.visibility = View.VISIBLE
                    separatorView.visibility = View.VISIBLE
                    var day = ""
                    if(!item.endDt.isNullOrEmpty()){
                        //출차 요일
                        val cDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.endDt)
                        // Maps the exit time's day of the week onto the localized weekday strings;
                        // any other value leaves day empty.
                        val cal = Calendar.getInstance()
                        cal.time = cDate
                        day = when (cal[Calendar.DAY_OF_WEEK]) {
                            Calendar.SUNDAY -> GlobalApplication.getInstance().getString(R.string.unit_sun)
                            Calendar.MONDAY -> GlobalApplication.getInstance().getString(R.string.unit_mon)
                            Calendar.TUESDAY -> GlobalApplication.getInstance().getString(R.string.unit_tue)
                            Calendar.WEDNESDAY -> GlobalApplication.getInstance().getString(R.string.unit_wed)
                            Calendar.THURSDAY -> GlobalApplication.getInstance().getString(R.string.unit_thu)
                            Calendar.FRIDAY -> GlobalApplication.getInstance().getString(R.string.unit_fri)
                            Calendar.SATURDAY -> GlobalApplication.getInstance().getString(R.string.unit_sat)
                            else -> ""
                        }

                    }
                    //요일
                    if(TextUtils.isEmpty(day))dateText.visibility = View.GONE

                    dateText.text = day

                    //출차 월/일
                    if(TextUtils.isEmpty(item.endDt))subtitleText.visibility = View.GONE else{
                        // Shows the exit day and month as dd/MM, parsed through
                        // DateUtils.parseDate.
                        val today = SimpleDateFormat("dd/MM").format(DateUtils.parseDate(item.endDt).time)
                        subtitleText.text = today
                    }
                }else{
                    contentLayout.visibility = View.GONE
                    separatorView.visibility = View.GONE
                }

                //시간/요금 금액
                val isRunning = TextUtils.isEmpty(item.endDt)
                // A non-empty endDt means the stay has finished, so the badge shows the exit time
                // through formatDate.
                if(!isRunning){
                    // States 2, 3 and 4 show the cancel-failure text in red and hide the elapsed
                    // time; every other finished state shows the fee in orange.
                    when(item.state){
                        "2","3","4" ->{
                            badgeText.text = formatDate(item.endDt)
                            addressText.text = activity.getString(R.string.main_cancel_booking_fail)
                            addressText.setTextColor(ResourcesCompat.getColor(activity.resources,R.color.redA400,null))
                            payText.visibility = View.GONE
                        }
                        else -> {
                            badgeText.text = formatDate(item.endDt)
                            //총금액 - 할인금액
                            val price = (item.pkingPrice?.toInt() ?: 0) - (item.pkingDc?.toInt() ?: 0) - (item.pkingQrDc?.toInt() ?: 0)
                            // Any missing value counts as 0, so 5000 - 1000 - 500 gives 3500,
                            // followed by the won unit.
                            addressText.text = DUtils.formatPrice(price) + activity.getString(R.string.unit_won)
                            addressText.setTextColor(ResourcesCompat.getColor(activity.resources,R.color.orange,null))
                            payText.visibility = View.VISIBLE
                        }
                    }


                }else{
                    // While still parked there is no exit time to format, so the badge shows a
                    // dash and the text shows current parking in blue.
                    val runningText = "-"
                    badgeText.text = runningText
                    addressText.text = activity.getString(R.string.current_parking)
                    addressText.setTextColor(ResourcesCompat.getColor(activity.resources,R.color.blue,null))
                    payText.visibility = View.VISIBLE
                }

                //입차 시간
                val entranceText = if(!TextUtils.isEmpty(item.strDt)) formatDate(item.strDt)  else "-"
                // Entry time in dd/MM/yyyy HH:mm:ss form, or a dash when strDt is empty.
                statusText.text = entranceText
                // State 5 is the only state that reveals the remark text.
                val shontState = "5"
                remarkText.visibility = if(item.state==shontState) View.VISIBLE else View.GONE
            }

            // The item is stored as the tag because the listeners read the row's Uses back from
            // the clicked view.
            binding.cardView.tag = item
            binding.cardView.setOnClickListener(HistoryItemClickListener(this, binding,item, holder))
            binding.actionIcon.tag = item
            binding.actionIcon.setOnClickListener(OnClickBlockClickListener { view ->
                //이미 바텀시트가 떠 있으면 무시
                val prevFragment: List<Fragment?> = activity.supportFragmentManager.fragments
                for (frag in prevFragment) {
                    if (frag is BottomSheetDialogFragment) {
                        return@OnClickBlockClickListener
                    }
                }
                // Koin builds the HistorySheet lazily with this row's Uses as its parameter; the
                // delegate is first read when show is called.
                val mParams = view.tag as Uses
                val historySheet: HistorySheet by GlobalApplication.getInstance().inject{ parametersOf(mParams) }

                // The activity must be an AppCompatActivity here, or the cast throws.
                historySheet.show((activity as AppCompatActivity).supportFragmentManager, historySheet.tag)
            })
        } else {
            // onCreateViewHolder only creates HistoryViewHolder, so any other holder type is
            // rejected here.
            throw IllegalArgumentException()
        }
    }

    /**
     * Inflates a fresh binding without attaching it to the parent; viewType is ignored because
     * every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    /**
     * Carries only the generated binding, which onBindViewHolder refills on every bind.
     */
    inner class HistoryViewHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Reformats a yyyy-MM-dd HH:mm:ss string as dd/MM/yyyy HH:mm:ss; callers pass only non-empty
     * strings, since parse throws on null or on text that does not match the pattern.
     */
    fun formatDate(d : String?): String {
        var transFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = transFormat.parse(d)
        transFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        return if(date!=null) transFormat.format(date) else ""
    }


}
