/*
 * Draws a circular progress indicator: a translucent filled disc with a stroked arc on top. Both
 * are centered in the drawable's bounds at a fixed diameter of size pixels, whatever the bounds'
 * own dimensions. The drawable level drives the arc's sweep. setAlpha and setColorFilter only
 * update state that the next draw call applies to both paints.
 */
package com.calbelor.ui.view.image

import android.graphics.Canvas
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Paint.Style.FILL
import android.graphics.Paint.Style.STROKE
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.max

internal class LoadingDrawable : Drawable() {

    private companion object {
        /**
         * The back fill alpha is currentAlpha scaled by 76.5/255, so an alpha of 255 gives 76
         * after truncation and the disc stays at about 30% of the arc's opacity.
         */
        private const val BACK_ALPHA = 76.5f
        /**
         * The level floor is 1000 of 10000, so after onLevelChange the arc sweeps at least 36
         * degrees.
         */
        private const val MIN_LEVEL = 10_000f * 0.1f
        private const val MAX_LEVEL = 10_000f
    }

    private val backPaint = Paint().apply {
        style = FILL
        isAntiAlias = true
    }
    private val arcPaint = Paint().apply {
        style = STROKE
        isAntiAlias = true
    }

    private var backBounds = RectF()
    private var arcBounds = RectF()

    var arcWidth = 20f
    var size = 64f
    var backColor = BLACK
    var arcColor = WHITE
    var currentLevel = MIN_LEVEL
    var currentAlpha = -1

    override fun draw(canvas: Canvas) {
        val halfSize = size / 2f
        val halfHeight = size / 2f
        val left = bounds.centerX() - halfSize
        val top = bounds.centerY() - halfHeight
        val bottom = bounds.centerY() + halfHeight
        val right = bounds.centerX() + halfSize
        backBounds.set(left, top, right, bottom)
        // A stroke is centered on the oval's outline, so insetting by half the stroke width keeps
        // the whole stroke inside the disc.
        arcBounds.set(
            left + arcWidth / 2f,
            top + arcWidth / 2f,
            right - arcWidth / 2f,
            bottom - arcWidth / 2f
        )

        backPaint.apply {
            color = backColor
            alpha = (currentAlpha / 255f * BACK_ALPHA).toInt()
        }
        arcPaint.apply {
            strokeWidth = arcWidth
            color = arcColor
            alpha = currentAlpha
        }

        canvas.drawOval(backBounds, backPaint)
        // The arc starts at the top and sweeps clockwise; level 2500 gives 2500 * 360 / 10000 = 90
        // degrees.
        canvas.drawArc(arcBounds, -90f, currentLevel * 360f / MAX_LEVEL, false, arcPaint)
    }

    override fun setAlpha(alpha: Int) {
        currentAlpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backPaint.colorFilter = colorFilter
        arcPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    /**
     * Levels below MIN_LEVEL are raised to it, so level 0 still draws a 36-degree arc; returning
     * true reports a visual change.
     */
    override fun onLevelChange(level: Int): Boolean {
        currentLevel = max(level.toFloat(), MIN_LEVEL)
        invalidateSelf()
        return true
    }
}
