/*
 * A ViewPager whose swiping can be switched off while taps and other non-move events still reach
 * the pager and its pages. setEnable and setPagingEnabled write the same flag.
 */
package com.welmelix.sul.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import timber.log.Timber

class CustomViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {
    private var pagingEnabled: Boolean

    init {
        pagingEnabled = true
    }

    fun getEnable(): Boolean {
        return pagingEnabled
    }

    fun setEnable(enable: Boolean) {
        pagingEnabled = enable
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return try {
            if (pagingEnabled) {
                super.onInterceptTouchEvent(event)
            } else {
                // With paging off, move events are never intercepted. Other events still go
                // through base interception. If it would take over, the event is fed to
                // onTouchEvent so the pager's own tracking stays current, while returning false
                // keeps the child receiving the gesture.
                if (event?.actionMasked != MotionEvent.ACTION_MOVE) {
                    if (super.onInterceptTouchEvent(event)) {
                        super.onTouchEvent(event)
                    }
                }
                false
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the base pager is logged, and the event is reported
            // as unhandled.
            Timber.d(e)
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            if (pagingEnabled) {
                super.onTouchEvent(event)
            } else {
                if (event?.actionMasked != MotionEvent.ACTION_MOVE) {
                    super.onTouchEvent(event)
                } else {
                    false
                }
            }
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
            false
        }
    }
}
