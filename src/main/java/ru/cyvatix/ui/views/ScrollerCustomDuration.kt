package ru.cyvatix.ui.views

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * A Scroller whose scroll durations are multiplied by a factor (1.0 keeps the default speed, 2.0
 * makes scrolling twice as slow). Used by ViewPagerCustomDuration.
 */
class ScrollerCustomDuration @JvmOverloads constructor(
    context: Context,
    interpolator: Interpolator? = null
) : Scroller(context, interpolator) {

    private var scrollFactor = 1.0

    fun setScrollDurationFactor(scrollFactor: Double) {
        this.scrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The duration is truncated to whole ms. For example, a 600 ms scroll at factor 2.0 runs
        // 1200 ms, and at 0.5 it runs 300 ms.
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
