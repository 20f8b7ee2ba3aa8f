/*
 * Draws a round marker: a translucent filled disc with a near-opaque ring over it, both centred in
 * the view and sized from its width. The two paints are built once in init from the stroke width
 * and colour fields, so changing those fields afterwards does not change what is drawn.
 */
package com.calbelor.ui.view.swipeanimation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import cyvatix.common.ui.util.getColor
import com.calbelor.ui.view.R
import com.calbelor.utils.AndroidUtils

class CircleAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fillPaint: Paint
    private val strokePaint: Paint
    /**
     * CIRCLE_STROKE_WIDTH goes through AndroidUtils.dpToPx. The result feeds both the ring paint
     * and the radius in onDraw.
     */
    private var circleStrokeWidth = AndroidUtils.dpToPx(context, CIRCLE_STROKE_WIDTH).toFloat()
    @ColorInt private var circleStrokeColor = getColor(R.color.white_pct_95)
    @ColorInt private var circleFillColor = getColor(R.color.white_pct_30)

    init {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = circleFillColor
        }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = circleStrokeColor
            strokeWidth = circleStrokeWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both circles use radius width/2 minus the full stroke width. A stroke straddles its
        // path, so half the stroke stays free at the edge. For example, a 40px view with a 4px
        // stroke gets radius 16 and an outer ring edge at 18. Fill is drawn first so the ring lies
        // on top.
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            (width / 2f) - circleStrokeWidth,
            fillPaint
        )
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            (width / 2f) - circleStrokeWidth,
            strokePaint
        )
    }

    companion object {
        const val CIRCLE_STROKE_WIDTH = 2
    }
}
