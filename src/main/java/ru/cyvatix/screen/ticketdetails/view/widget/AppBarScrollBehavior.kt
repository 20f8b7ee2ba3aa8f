/*
 * Fades the toolbar title and app bar background in as a RecyclerView scrolls: each onScrolled
 * adds dy to a running offset, compares it with the first attached child's height, eases the ratio
 * and applies it to both.
 */
package ru.cyvatix.screen.ticketdetails.view.widget

import androidx.core.graphics.ColorUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.getColor

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import ru.cyvatix.base.R
import ru.cyvatix.ui.toolbar.AppBar
import ru.cyvatix.ui.toolbar.AsToolbar

class AppBarScrollBehavior(
    private val toolbar: AsToolbar,
    private val appBar: AppBar
) : RecyclerView.OnScrollListener() {

    /**
     * Never reset, so it matches the real offset only if the listener is attached while the list
     * is at its top.
     */
    private var currentYPos = 0
    private val alphaInterpolator = FastOutSlowInInterpolator()
    /**
     * Read once at construction; each scroll only replaces its alpha component.
     */
    private val toolbarBackgroundColor = toolbar.getColor(R.color.search_params_toolbar_background)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        currentYPos += dy

        if (recyclerView.childCount > 0) {
            val firstVisibleView = recyclerView.getChildAt(0)
            applyAlpha(viewHeight = firstVisibleView.height.toFloat())
        }
    }

    // Fades the app bar in as the scroll offset approaches the first item's height
    private fun applyAlpha(
        viewHeight: Float
    ) {
        // Reduces to offset/height clamped to 0..1: height 200 with offset 50 gives 0.25, while
        // offset 300 gives 1.
        val alpha = min(max(0f, 1 - ((viewHeight - currentYPos) / viewHeight)), 1f)
        val interpolatedAlpha = alphaInterpolator.getInterpolation(alpha)
        toolbar.setTitleAlpha(interpolatedAlpha)

        // Uses the raw ratio, not the eased one, so the app bar is enabled only once the offset
        // reaches the full height.
        appBar.isEnabled = alpha == 1f
        appBar.setBackgroundColor(
            ColorUtils.setAlphaComponent(
                toolbarBackgroundColor,
                (interpolatedAlpha * 255).roundToInt()
            )
        )
    }
}
