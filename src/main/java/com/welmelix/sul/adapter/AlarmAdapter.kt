/*
 * Binds a list of push alarms to RecyclerView rows, one AlarmViewHolder per row built from
 * ItemAlarmBinding. Each bind sets the row's date line, vehicle icon and card colours from the
 * push record. A PrefRepo, created on the first bind, supplies the push badge count, and that
 * count decides which leading rows are drawn as highlighted.
 */
package com.welmelix.sul.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import coil.load
import com.welmelix.sul.databinding.ItemAlarmBinding
import com.welmelix.sul.repo.data.Pushs
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.R

class AlarmAdapter(activity: FragmentActivity, val pushes: ArrayList<Pushs>) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Holds the activity passed in, used for string and colour lookups and for building PrefRepo.
     */
    private var context: Context

    init {
        this.context = activity
    }

    override fun getItemCount(): Int {
        return pushes.size
    }

    override fun getItemId(position: Int): Long {
        // Throws if pushId is null, because of the non-null assertion.
        return pushes[position].pushId!!.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes each position its own view type, so a holder is only reused
        // for the row at the same position.
        return position
    }

    /**
     * The view type i is ignored; every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return AlarmViewHolder(
            ItemAlarmBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private val prefRepo: PrefRepo by lazy { PrefRepo(context) }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val push = pushes[position]
        if (holder is AlarmViewHolder) {
            val binding = holder.binding
            binding.adapterPosition = position
            binding.item = push
            // A null or empty date hides the whole date container instead of showing a blank line.
            if (push.pDate != null && push.pDate!!.isNotEmpty()) {
                val date = push.pDate
                binding.timeText.text = date
                // The match is case-sensitive, so the date text must contain the today string
                // exactly as the resource spells it. A match gives black text with no divider; any
                // other date gives grey text with the divider shown.
                date!!.contains(context.getString(R.string.today), ignoreCase = false).let {
                    if (it) {
                        binding.timeText.setTextColor(
                            context.resources.getColor(
                                R.color.black,
                                null
                            )
                        )
                        binding.divider.visibility = View.GONE
                    } else {
                        binding.timeText.setTextColor(
                            context.resources.getColor(
                                R.color.gray,
                                null
                            )
                        )
                        binding.divider.visibility = View.VISIBLE
                    }
                }
                binding.container.visibility = View.VISIBLE
            } else {
                binding.container.visibility = View.GONE
            }

            // Only the exact value "CAR" picks the car icon; null or any other value falls through
            // to the truck icon.
            when (push.vehicleType == "CAR") {
                true -> {
                    binding.alarmIcon.load(R.drawable.icon_my_car_blue)
                }
                false -> {
                    binding.alarmIcon.load(R.drawable.icon_my_truck_blue)
                }
            }

            // The first pushBadge rows are highlighted. For example, a badge of 3 gives blue cards
            // at positions 0, 1 and 2 and white_two cards from position 3 on. Both branches set
            // all three colours, so a reused view never keeps the previous row's scheme.
            if (prefRepo.pushBadge > holder.absoluteAdapterPosition) {
                binding.card.setCardBackgroundColor(context.resources.getColor(R.color.blue, null))
                binding.labelText.setTextColor(context.resources.getColor(R.color.white, null))
                binding.titleText.setTextColor(context.resources.getColor(R.color.white, null))

            } else {
                binding.card.setCardBackgroundColor(
                    context.resources.getColor(
                        R.color.white_two,
                        null
                    )
                )
                binding.labelText.setTextColor(context.resources.getColor(R.color.blue, null))
                binding.titleText.setTextColor(context.resources.getColor(R.color.blue, null))

            }

        } else {
            // Thrown for any holder that is not an AlarmViewHolder.
            throw IllegalArgumentException()
        }
    }

    inner class AlarmViewHolder(val binding: ItemAlarmBinding) :
        ViewHolder(binding.root) {

    }


}
