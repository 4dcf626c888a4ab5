/*
 * Shows an image and, when the drawable is an AnimationDrawable, runs it only while the view is
 * attached, shown and allowed to animate. Each event that can change one of those conditions ends
 * in updateAnimation or a direct start or stop, so mAnim follows the current drawable. mDrawableId
 * lets a repeated set of the same image return early instead of restarting the animation.
 */
package com.welmelix.sul.ui.custom

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.RemoteViews

import androidx.appcompat.widget.AppCompatImageView

@RemoteViews.RemoteView
class AnimView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var mAnim: AnimationDrawable? = null

    var mAttached = false

    /**
     * Holds either the last resource id or the hash code of the last drawable, with 0 for null;
     * each setter skips the reload when the new value matches.
     */
    var mDrawableId: Int = 0

    private var allowAnimation = true

    fun setAllowAnimation(allowAnimation: Boolean) {
        if (this.allowAnimation != allowAnimation) {
            this.allowAnimation = allowAnimation
            updateAnimation()

            if (!this.allowAnimation) {
                // With restart set to true, a visible drawable is put back on its first frame
                // after the stop done in updateAnimation.
                mAnim?.setVisible(visibility == View.VISIBLE, true)
            }
        }
    }

    fun updateAnimation() {
        val drawable = drawable
        // The old animation is stopped before mAnim is replaced; while detached,
        // onDetachedFromWindow has already stopped it.
        if (mAttached) mAnim?.stop()

        if (drawable is AnimationDrawable) {
            mAnim = drawable
            if (isShown && allowAnimation) mAnim?.start()
        } else mAnim = null
    }

    override fun hasOverlappingRendering(): Boolean = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttached = true
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAnim?.stop()
        mAttached = false
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Runs for visibility changes of this view or any ancestor; isShown folds them together,
        // so hiding a parent also stops the animation.
        if (mAnim != null) {
            if (isShown && allowAnimation) mAnim?.start() else mAnim?.stop()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        val newHash = drawable?.run {
            // Setting the same Drawable instance again matches its hash code and returns before
            // the image or animation is touched.
            if (mDrawableId == hashCode()) {
                return
            }
            hashCode()
        } ?: 0
        mDrawableId = newHash
        super.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun setImageResource(resId: Int) {
        if (mDrawableId == resId) return
        mDrawableId = resId
        super.setImageResource(resId)
        updateAnimation()
    }
}
