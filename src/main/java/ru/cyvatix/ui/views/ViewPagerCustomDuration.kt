/*
 * A ViewPager whose page-scroll animation runs through a ScrollerCustomDuration set by reflection,
 * and whose height wraps its tallest child.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import ru.cyvatix.ui.views.fixed_view.ViewPager

class ViewPagerCustomDuration(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var mScroller: ScrollerCustomDuration? = null

    init {
        try {
            // This replaces the androidx ViewPager's private mScroller with one built on its
            // private sInterpolator. If either field is missing, the exception is swallowed,
            // mScroller stays null and setScrollDurationFactor does nothing.
            val scroller = androidx.viewpager.widget.ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            val interpolator = androidx.viewpager.widget.ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true
            mScroller = ScrollerCustomDuration(context, interpolator.get(null) as Interpolator)
            scroller.set(this, mScroller)

        } catch (ex: Exception) {
        }
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        mScroller?.setScrollDurationFactor(scrollFactor)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        var height = 0
        for (i in 0 until childCount) {
            val h: Int

            val child = getChildAt(i)
            // Each child is measured with unbounded height to get its natural height. For example,
            // children of 120 and 200 px give 200.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            h = child.measuredHeight

            if (h > height) height = h
        }

        // A height of 0 means there are no children or all are empty, so the parent's own spec is
        // kept.
        super.onMeasure(widthMeasureSpec, if (height == 0) heightMeasureSpec else View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
