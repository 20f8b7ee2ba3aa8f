/*
 * Paints a circular badge behind the image: a full-size oval in the border colour, then an inset
 * oval in the background colour, then the image itself. Colours and border width come from XML,
 * defaulting to white, 1 dp and blue. The setters only store the value and invalidate, and
 * onSizeChanged computes the oval bounds that onDraw needs.
 */
package com.calbelor.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import cyvatix.common.ui.util.dpToPx

/**
 * Draws a filled circle with a border behind the image.
 */
class RoundedImageView : AppCompatImageView {

    /**
     * Both paints fill; the border shows as a ring only because the inner oval is painted over the
     * outer one.
     */
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var borderWidth: Int = 0

    /**
     * Set in onSizeChanged, which runs before the first onDraw of a laid-out view.
     */
    private lateinit var outerRect: RectF
    private lateinit var innerRect: RectF

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0).run {
            setBorderColor(getColor(R.styleable.RoundedImageView_borderColor, Color.WHITE))
            setBorderWidth(getDimensionPixelSize(R.styleable.RoundedImageView_borderWidth, dpToPx(1).toInt()))
            setBackgroundColor(getColor(R.styleable.RoundedImageView_backgroundColor, Color.BLUE))
            recycle()
        }
    }

    /**
     * Recolours the inner oval's paint instead of the view's own background, and the constructor
     * routes the XML colour here.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setBorderColor(@ColorInt color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(borderWidth: Int) {
        this.borderWidth = borderWidth
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        outerRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Inset by borderWidth on each side, so a 48×48 view with a 2 px border gets an inner oval
        // from (2,2) to (46,46).
        innerRect = RectF(
            borderWidth.toFloat(),
            borderWidth.toFloat(),
            width.toFloat() - borderWidth,
            height.toFloat() - borderWidth
        )
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawOval(outerRect, borderPaint)
        canvas.drawOval(innerRect, backgroundPaint)
        // Called last so the image is drawn on top of both ovals.
        super.onDraw(canvas)
    }
}
