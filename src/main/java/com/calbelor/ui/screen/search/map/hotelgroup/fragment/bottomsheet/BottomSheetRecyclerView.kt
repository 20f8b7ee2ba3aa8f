/*
 * Draws a fading shadow over the top or bottom edge of the list while content lies beyond that
 * edge. onScrolled works out which edges have hidden content and stores that in two flags.
 * dispatchDraw then paints one shared gradient over the children for each flag that is set.
 */
package com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.util.AttributeSet

import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

import com.calbelor.core.R

class BottomSheetRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * One drawable serves both edges; dispatchDraw resets its bounds and orientation before each
     * draw.
     */
    private val shadowGradient: GradientDrawable
    @Px private val shadowHeight: Int

    /**
     * Both flags stay false until the first scroll, so no shadow shows on the first layout.
     */
    private var drawTopShadow: Boolean = false
    private var drawBottomShadow: Boolean = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetRecyclerView)

        val shadowColor = array.getColor(
            R.styleable.BottomSheetRecyclerView_shadowColor, Color.parseColor(DEFAULT_SHADOW_COLOR)
        )
        shadowGradient =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(shadowColor, 0))
        shadowHeight = array.getDimensionPixelSize(
            R.styleable.BottomSheetRecyclerView_shadowHeight,
            DEFAULT_SHADOW_HEIGHT
        )

        array.recycle()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)

        // With no children the flags keep their last values.
        if (childCount > 0) {
            // Example: paddingTop 8 and scrollY 0 give 8; a first child with top 8 gives no top
            // shadow, but once it scrolls to top -20 the shadow appears.
            val yOffset = scrollY + paddingTop
            val topExtra = getChildAt(0).top
            drawTopShadow = yOffset > topExtra

            val bottom = scrollY + height - paddingBottom
            val bottomExtra = getChildAt(childCount - 1).bottom
            drawBottomShadow = bottom < bottomExtra
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing after super puts the shadows over the children.
        super.dispatchDraw(canvas)

        if (drawTopShadow) {
            shadowGradient.setBounds(0, 0, width, shadowHeight)
            shadowGradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shadowGradient.draw(canvas)
        }
        if (drawBottomShadow) {
            // The bottom band uses BOTTOM_TOP, so its solid colour sits at the bottom edge and
            // fades upward.
            shadowGradient.setBounds(0, height - shadowHeight, width, height)
            shadowGradient.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            shadowGradient.draw(canvas)
        }
    }

    companion object {
        private const val DEFAULT_SHADOW_COLOR = "#55000000"
        /**
         * getDimensionPixelSize returns this default unchanged, so it counts in pixels.
         */
        private const val DEFAULT_SHADOW_HEIGHT = 10
    }
}
