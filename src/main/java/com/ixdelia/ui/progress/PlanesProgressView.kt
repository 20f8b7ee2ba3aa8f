/*
 * Shows a row of tinted plane icons that fade in and out one after another as a looping loading
 * indicator. The constructor reads count, size and color from XML attributes, derives the timing
 * and adds one ImageView per plane. A single ValueAnimator runs only while the view is attached
 * and drives every plane. On each frame it computes a phase for each plane, shifted by its index,
 * and turns that phase into an alpha that rises from MIN_ALPHA to MAX_ALPHA and falls back.
 */
package com.ixdelia.ui.progress

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import cyvatix.common.ui.util.dpToPx
import com.ixdelia.ui.R

class PlanesProgressView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    context,
    attrs
) {

    private val planeCount: Int
    private val planeSizePx: Int

    @ColorInt
    private val planeColor: Int
    private val delay: Long
    private val animStartDelay: Long
    private var animator: Animator? = null

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.PlanesProgressView)
        planeCount = attributes.getInt(R.styleable.PlanesProgressView_plane_count, PLANE_COUNT)
        planeSizePx = attributes.getDimension(
            R.styleable.PlanesProgressView_plane_size,
            dpToPx(PLANE_SIZE_DP).toFloat()
        ).toInt()
        planeColor = attributes.getInt(R.styleable.PlanesProgressView_plane_color, Color.BLACK)
        attributes.recycle()
        // Timing is derived from the count. With the default 4 planes, animStartDelay is 2000 / 6
        // = 333 ms between plane starts and delay is 2000 / 4 = 500 ms of extra loop time.
        animStartDelay = DURATION / (planeCount + 2)
        delay = DURATION / planeCount
        initPlanes()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    private fun initPlanes() {
        for (i in 0 until planeCount) {
            addView(createPlaneView(context))
        }
    }

    private fun createPlaneView(context: Context): ImageView {
        return ImageView(context).apply {
            alpha = MIN_ALPHA
            layoutParams = LayoutParams(planeSizePx, planeSizePx).apply {
                marginEnd = dpToPx(8).toInt()
            }
            setImageResource(R.drawable.ic_plane)
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(planeColor))
        }
    }

    private fun startAnimation() {
        cancelAnimation()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Each loop lasts DURATION plus delay, 2500 ms by default, so each plane finishes its
            // 2000 ms fade and then rests at MIN_ALPHA for the remainder.
            duration = DURATION + delay
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                // each plane runs its fade cycle shifted by animStartDelay from the previous one
                children.forEachIndexed { index, child ->
                    val timePercentage = (animation.currentPlayTime - (animStartDelay * index)).coerceAtLeast(0L) % duration
                    // Clamping to DURATION maps the tail of each loop to 1, and so to MIN_ALPHA.
                    // For plane 2 at play time 1000 ms, (1000 - 666) % 2500 = 334, which gives
                    // 0.167 before interpolation.
                    val planeAnimationPercentage = timePercentage.coerceAtMost(DURATION) / DURATION.toFloat()
                    val interpolatedPercentage = animation.interpolator.getInterpolation(planeAnimationPercentage)
                    child.alpha = calculateAlpha(interpolatedPercentage)
                }
            }
            start()
        }
    }

    private fun cancelAnimation() {
        // Dropping the reference lets the next startAnimation build a fresh animator; with no
        // animator running this does nothing.
        animator?.let {
            it.removeAllListeners()
            it.cancel()
            animator = null
        }
    }

    /**
     * Maps a 0..1 phase to a triangle: 0 and 1 give MIN_ALPHA, 0.5 gives MAX_ALPHA, and 0.25 gives
     * 0.2 + 0.5 * 0.8 = 0.6.
     */
    private fun calculateAlpha(percent: Float): Float {
        return if (percent < 0.5f) {
            MIN_ALPHA + ((percent / 0.5f) * (MAX_ALPHA - MIN_ALPHA))
        } else {
            MAX_ALPHA - (((percent - 0.5f) / 0.5f) * (MAX_ALPHA - MIN_ALPHA))
        }
    }

    companion object {
        private const val PLANE_COUNT = 4
        private const val PLANE_MARGIN_DP = 16
        private const val PLANE_SIZE_DP = 32
        private const val DURATION = 2000L
        private const val MIN_ALPHA = 0.2f
        private const val MAX_ALPHA = 1f
    }
}
