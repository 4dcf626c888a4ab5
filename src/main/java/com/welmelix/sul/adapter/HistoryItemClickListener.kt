/*
 * Toggles a history row between collapsed and expanded when its card is tapped. The view's
 * selected state picks the direction: selecting fades the background from white to light gray sky
 * over 250 ms and turns the arrow icon from 0 to 180 degrees, and deselecting runs both back. It
 * then flips the item's expanded flag and asks the adapter to rebind the row, so
 * HistoryAdapter.onBindViewHolder shows or hides the footer.
 */
package com.welmelix.sul.adapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import com.welmelix.sul.R
import com.welmelix.sul.databinding.ItemHistoryBinding
import com.welmelix.sul.repo.data.Uses

class HistoryItemClickListener(private val adapter: HistoryAdapter,
                               private val binding: ItemHistoryBinding,
                               private val item: Uses,
                               private val viewHolder: HistoryAdapter.HistoryViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val uses = view.tag as Uses
        view.isSelected = !view.isSelected
        val activity = adapter.activity
        // isSelected was just flipped, so true here means the row is opening.
        if (view.isSelected) {
            val valueAnimator: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), ContextCompat.getColor(activity, R.color.white), ContextCompat.getColor(activity, R.color.light_gray_sky))
            valueAnimator.setDuration(250)
            valueAnimator.addUpdateListener(HistoryItemColorListener(binding, 0))
            valueAnimator.start()
            val rotate: Animation = RotateAnimation(0F, 180F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotate.duration = view.context.resources.getInteger(R.integer.anim_time).toLong()
            rotate.fillAfter = true //마지막 애니메이션이 끝난 상태를 유지함.
            binding.iconImage.startAnimation(rotate)
        } else {
            val valueAnimator: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(),ContextCompat.getColor(activity, R.color.light_gray_sky), ContextCompat.getColor(activity, R.color.white))
            valueAnimator.setDuration(250)
            valueAnimator.addUpdateListener(HistoryItemColorListener(binding, 1))
            valueAnimator.start()

            val rotate: Animation = RotateAnimation(180F, 0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotate.duration = view.context.resources.getInteger(R.integer.anim_time).toLong()
            rotate.fillAfter = true //마지막 애니메이션이 끝난 상태를 유지함.
            binding.iconImage.startAnimation(rotate)
        }
        // A null expanded counts as collapsed, so the first tap sets it to true.
        item.expanded = !(item.expanded?:false)
        // Rebinding at the holder's current position is what applies the new footer visibility.
        adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
    }
}
