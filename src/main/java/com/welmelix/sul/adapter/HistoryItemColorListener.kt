package com.welmelix.sul.adapter

import android.animation.ValueAnimator
import com.welmelix.sul.databinding.ItemHistoryBinding

/** Paints the history card with each colour the animator passes through; kind 0 expands, 1 collapses. */
class HistoryItemColorListener(private val binding: ItemHistoryBinding, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        binding.cardView.setCardBackgroundColor(animation.animatedValue as Int)
    }
}
