package ru.cyvatix.ui.views.fixed_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import timber.log.Timber

/**
 * The AndroidX ViewPager with its known multi-touch crash fixed: a touch event whose pointer index
 * the pager cannot resolve (IllegalArgumentException "pointerIndex out of range") is dropped
 * instead of crashing the app.
 */
open class ViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.viewpager.widget.ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        Timber.w(e)
        // false means the pager does not intercept this event, so its children keep receiving the
        // gesture.
        false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        Timber.w(e)
        // false reports the event as not handled by the pager.
        false
    }

    /** A page change listener that overrides only the callbacks it needs. */
    interface OnPageChangedListenerAdapter : OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }
}
