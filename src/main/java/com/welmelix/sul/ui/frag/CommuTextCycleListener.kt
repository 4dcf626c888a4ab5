/*
 * Cycles through a list of texts in a TextView, one per animation pass. Each time an animation
 * pass reaches its end, the next string is shown and the shared index moves on, wrapping to zero.
 * When it wraps, the info window turns bold orange; otherwise it is plain black.
 */
package com.welmelix.sul.ui.frag

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CommuTextCycleListener(
    private val textView: TextView,
    private val texts: List<String>,
    private val index: Ref.IntRef,
    private val scope: CoroutineScope,
    private val frag: CommuFrag) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Only the final frame, where the fraction is exactly 1, does anything; earlier frames are
        // ignored.
        if (animation.animatedFraction == 1f) {
            /** 텍스트 변경 */
            val name: CharSequence = texts[index.element]
            textView.text = name
            // The modulo wraps the index: with three texts, index 2 becomes 0. The list must not
            // be empty, because the read above indexes into it.
            index.element = (index.element + 1) % texts.size

            /** 페이드아우웃 완료 후 무게 변경*/
            if (scope.coroutineContext[Job]?.isActive ?: true) {
                // The index is 0 just after the last text was shown, for example after texts[2]
                // when there are three texts. Only then is the window bold orange.
                if (index.element == 0){
                    /** 첫번째 단계에선 bold */
                    frag.binding.commuInfoWindow.setTextColor(Color.parseColor("#fba500"))
                    frag.binding.commuInfoWindow.typeface = Typeface.DEFAULT_BOLD
                } else {
                    frag.binding.commuInfoWindow.setTextColor(Color.parseColor("#000000"))
                    frag.binding.commuInfoWindow.typeface = Typeface.DEFAULT
                }
            }
        }
    }
}
