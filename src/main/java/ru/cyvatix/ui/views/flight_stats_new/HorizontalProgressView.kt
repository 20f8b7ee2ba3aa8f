/*
 * Draws a round-ended horizontal progress bar: a full-width background track and a fill stroke
 * whose length is progress times the usable width. Because the fill length depends on the width,
 * it is recomputed both when progress is set and on every layout. The appearance animator grows
 * the drawn fill from zero to that length. On each frame it also recolours the fill according to
 * how far along the bar its end is, blending from the start colour through the middle colour to
 * the end colour.
 */
package ru.cyvatix.ui.views.flight_stats_new

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R

class HorizontalProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    companion object {
        const val DEFAULT_HEIGHT_DP = 10
        const val ANIMATION_DURATION = 1500L
    }

    private val bgPaint: Paint
    private val fillPaint: Paint

    private var colorEvaluator: ArgbEvaluator

    private val progressStartColor: Int
    private val progressMiddleColor: Int
    private val progressEndColor: Int

    private var length: Float = 0f
    private var currentFraction: Float = 0f

    /**
     * Only the upper bound is clamped, to 1; the fill length is recomputed at once, but nothing is
     * redrawn until the next invalidation.
     */
    var progress: Float = 0f
        set(value) {
            field = Math.min(value, 1f)
            initFillPartLength()
        }

    init {
        bgPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(getContext(), R.color.gray_EEF4F8)
            // The stroke is 10 dp wide in pixels; onMeasure also uses this width as the default
            // view height.
            strokeWidth = DEFAULT_HEIGHT_DP * resources.displayMetrics.density
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        fillPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(getContext(), R.color.green_30C765)
            strokeWidth = DEFAULT_HEIGHT_DP * resources.displayMetrics.density
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        colorEvaluator = ArgbEvaluator()

        progressStartColor = ContextCompat.getColor(context, R.color.red_FF4C4B)
        progressMiddleColor = ContextCompat.getColor(context, R.color.yellow_FFEB65)
        progressEndColor = ContextCompat.getColor(context, R.color.green_30C765)
    }

    /**
     * Returned unstarted; each frame scales the drawn fill by the animated fraction and picks the
     * colour for currentFraction × progress, the current position of the fill's end.
     */
    fun createAppearanceAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                currentFraction = it.animatedFraction
                fillPaint.color = calculateProgressColor(currentFraction * progress)
                postInvalidateOnAnimation()
            }
            duration = ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Without an exact height, the view is exactly one stroke thick.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), bgPaint.strokeWidth.toInt())
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        initFillPartLength()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The round caps reach half a stroke past each end of the line; shifting by half a stroke
        // keeps them inside the view and centres the stroke vertically.
        canvas.translate(bgPaint.strokeWidth / 2, bgPaint.strokeWidth / 2)
        canvas.drawLine(0f, 0f, width - bgPaint.strokeWidth, 0f, bgPaint)
        canvas.drawLine(0f, 0f, length * currentFraction, 0f, fillPaint)
    }

    private fun initFillPartLength() {
        // One stroke width is subtracted for the two half caps. Example: width 200, stroke 20 and
        // progress 0.5 give a 90 px line, or 110 px drawn with the caps.
        length = (width - bgPaint.strokeWidth) * progress
    }

    /**
     * Up to 0.4 the colour blends from start to middle, from 0.4 to 0.6 it stays at the middle
     * colour, and above 0.6 it blends from middle to end. Example: 0.2 is halfway from start to
     * middle, and 0.8 is halfway from middle to end.
     */
    private fun calculateProgressColor(progress: Float) =
        when {
            progress <= 0.4f -> colorEvaluator.evaluate(
                progress / 0.4f,
                progressStartColor,
                progressMiddleColor
            ) as Int
            progress <= 0.6f -> progressMiddleColor
            else -> colorEvaluator.evaluate(
                (progress - 0.6f) / 0.4f,
                progressMiddleColor,
                progressEndColor
            ) as Int
        }
}
