/*
 * Draws a horizontal range slider over a set of dots supplied by a DotAdapter, with two draggable
 * thumbs, or one in single-thumb mode. Values live in the adapter's range from minBoundary to
 * maxBoundary. mapToScreen converts them to pixels and mapToRangeValue converts back, both
 * reserving half a thumb width at each end. The minValue and maxValue setters clamp every change
 * so the thumbs stay at least one thumb width apart, and they defer changes made before attachment
 * with post. Touch handling picks the nearer thumb, moves it through those setters and reports to
 * an OnRangeSeekBarChangeListener.
 */
package com.ixdelia.ui.rangeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.ixdelia.ui.rangeseekbar.adapter.CircleDotAdapter
import com.ixdelia.ui.rangeseekbar.adapter.DotAdapter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * TODO 1. Отрисовка лейблов над точками
 * TODO 2. Условие пересечения ползунка с точкой
 */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), DotAdapter.AdapterCallback {

    /**
     * Re-assigning both values re-runs their clamping, since the minimum gap between the thumbs
     * equals the thumb width.
     */
    var thumbDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.rangebar_ic_thumb)
        set(value) {
            field = value
            minValue = minValue
            maxValue = maxValue
        }

    var lineHeight: Int = context.resources.getDimensionPixelSize(R.dimen.rangebar_progress_size)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Defaults to the theme's colorPrimary and colors the segment between the thumbs.
     */
    var lineColorAccent: Int = TypedValue().also {
        context.theme.resolveAttribute(android.R.attr.colorPrimary, it, true)
    }.data
        set(value) {
            field = value
            invalidate()
        }

    var lineColorDefault: Int = Color.LTGRAY
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Used for the whole track, both outside and between the thumbs, while the view is disabled.
     */
    var lineColorDisabled: Int = Color.LTGRAY
        set(value) {
            field = value
            invalidate()
        }

    private var mListener: OnRangeSeekBarChangeListener? = null

    private enum class Thumb { START, END }

    /**
     * Thumb moved by the current gesture; it stays null for an ignored vertical gesture and is
     * cleared on up or cancel.
     */
    private var mPressedThumb: Thumb? = null
    /**
     * Set on the first move of a gesture once its direction has been judged, and reset on up or
     * cancel.
     */
    private var axisLocked = false
    private var mIgnoreMoveGesture = false
    private var mIsDragging = false
    private var mDownMotionX = 0f
    private var mDownMotionY = 0f
    /**
     * Horizontal distance a move must exceed before a held thumb starts dragging when no drag is
     * running.
     */
    private var mScaledTouchSlop = 0

    private var minBoundary: Float = DEFAULT_MIN_BOUNDARY
        set(value) {
            field = value
            invalidate()
        }
    private var maxBoundary: Float = DEFAULT_MAX_BOUNDARY
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Defaults to two dots at 0 and 1. Assigning a new adapter takes its boundaries and re-applies
     * both values so they are clamped into the new range.
     */
    var adapter: DotAdapter = CircleDotAdapter(context,listOf(
        CircleDotAdapter.Dot(0f),
        CircleDotAdapter.Dot(1f))).apply {
        callback = this@RangeSeekBar
    }
        set(value) {
            field = value
            value.callback = this@RangeSeekBar
            minBoundary = value.getMinBoundary()
            maxBoundary = value.getMaxBoundary()
            minValue = minValue
            maxValue = maxValue
            invalidate()
        }

    /**
     * Before attachment, a changed value is posted and set again later. Otherwise it is clamped to
     * at most one thumb width left of maxValue: with boundaries 0..1, progressWidth 400 px and a
     * 40 px thumb, maxValue 1 caps minValue at 360 / 400 = 0.9.
     */
    var minValue: Float = minBoundary
        set(value) {
            if (!isAttachedToWindow && value != field) {
                // applied once the view is attached and measured
                post { minValue = value }
            } else {
                field = value.coerceIn(minBoundary, mapToRangeValue(mapToScreen(maxValue) - thumbSize))
                invalidate()
            }
        }

    var maxValue: Float = maxBoundary
        set(value) {
            if (!isAttachedToWindow && value != field) {
                // applied once the view is attached and measured
                post { maxValue = value }
            } else {
                // The lower limit is one thumb width right of minValue, except in single-thumb
                // mode, where minValue is not shown and only minBoundary applies.
                field = value.coerceIn(if (isSingleThumb) minBoundary else mapToRangeValue(mapToScreen(minValue) + thumbSize), maxBoundary)
                invalidate()
            }
        }

    /**
     * Re-clamps maxValue because switching mode changes its lower limit.
     */
    var isSingleThumb = false
        set(value) {
            field = value
            maxValue = maxValue
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val thumbSize: Int
        get() = thumbDrawable?.intrinsicWidth ?: 0

    private val thumbPadding: Int
        get() = thumbSize / 2

    /**
     * Pixel length of the track between the center of a thumb at minBoundary and the center of one
     * at maxBoundary.
     */
    private val progressWidth: Int
        get() = width - paddingLeft - paddingRight - thumbPadding * 2

    /**
     * Attributes go through the setters, so start and end fractions that differ from the current
     * values are posted here and take effect after attachment.
     */
    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, 0, 0)
        thumbDrawable = attributes.getDrawable(R.styleable.RangeSeekBar_thumbDrawable) ?: thumbDrawable
        isSingleThumb = attributes.getBoolean(R.styleable.RangeSeekBar_isSingleThumb, isSingleThumb)
        lineHeight = attributes.getDimensionPixelSize(R.styleable.RangeSeekBar_lineHeight, lineHeight)
        lineColorAccent = attributes.getColor(R.styleable.RangeSeekBar_lineColorAccent, lineColorAccent)
        lineColorDefault = attributes.getColor(R.styleable.RangeSeekBar_lineColorDefault, lineColorDefault)
        lineColorDisabled = attributes.getColor(R.styleable.RangeSeekBar_lineColorDisabled, lineColorDisabled)
        minValue = attributes.getFloat(R.styleable.RangeSeekBar_startFraction, minValue)
        maxValue = attributes.getFloat(R.styleable.RangeSeekBar_endFraction, maxValue)
        attributes.recycle()
        isFocusable = true
        isFocusableInTouchMode = true

        val configuration = ViewConfiguration.get(context)
        mScaledTouchSlop = configuration.scaledTouchSlop
    }

    /**
     * Called by the adapter; a new layout pass is requested because the tallest dot feeds into the
     * measured height.
     */
    override fun notifyDataSetChanged() {
        requestLayout()
        invalidate()
    }

    fun setOnRangeSeekBarChangeListener(listener: OnRangeSeekBarChangeListener?) {
        mListener = listener
    }

    /**
     * A gesture is judged on its first move. If it travelled farther vertically than horizontally,
     * the rest is ignored so a parent can scroll. Otherwise the nearer thumb is picked and moved,
     * and the parent is told not to intercept.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) return false

        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                mDownMotionX = ev.x
                mDownMotionY = ev.y
                mIgnoreMoveGesture = false
            }

            MotionEvent.ACTION_MOVE -> {
                val xShift = abs(ev.x - mDownMotionX)
                val yShift = abs(ev.y - mDownMotionY)

                if (!axisLocked) {
                    axisLocked = true

                    // A move with no shift gives 0/0 = NaN, which counts as horizontal, while a
                    // purely vertical shift gives infinity and is ignored. With xShift 3 and
                    // yShift 6, tan is 2 and the gesture is dropped.
                    val tan = yShift / xShift
                    mIgnoreMoveGesture = tan > 1f

                    if (mIgnoreMoveGesture) return false

                    mPressedThumb = evalPressedThumb(mDownMotionX)
                    invalidate()
                    onStartTrackingTouch()
                    handleTouchEvent(ev)
                    attemptClaimDrag()

                } else if (mIgnoreMoveGesture) {
                    return false
                }

                // Each further move while a thumb is held updates its value and reports the
                // clamped pair through onDragged.
                mPressedThumb?.let {
                    isPressed = true

                    if (mIsDragging) {
                        handleTouchEvent(ev)
                    } else if (xShift > mScaledTouchSlop) {
                        isPressed = true
                        invalidate()
                        onStartTrackingTouch()
                        handleTouchEvent(ev)
                        attemptClaimDrag()
                    }

                    mListener?.onDragged(this, minValue, maxValue)
                }
            }
            // A tap with no move picks the nearer thumb and jumps it to the tap point. In both
            // cases the final values are reported and tracking stops.
            MotionEvent.ACTION_UP -> {
                if (mIsDragging) {
                    handleTouchEvent(ev)
                    isPressed = false
                } else {
                    if (!axisLocked && !mIgnoreMoveGesture) {
                        mPressedThumb = evalPressedThumb(mDownMotionX)
                    }
                    onStartTrackingTouch()
                    handleTouchEvent(ev)
                }
                axisLocked = false
                mPressedThumb = null
                invalidate()
                mListener?.onValuesChanged(this, minValue, maxValue)
                onStopTrackingTouch()
            }

            // Cancel resets the gesture without reporting values.
            MotionEvent.ACTION_CANCEL -> {
                axisLocked = false
                mPressedThumb = null
                if (mIsDragging) {
                    onStopTrackingTouch()
                    isPressed = false
                }
                invalidate()
            }
        }
        return true
    }

    /**
     * Values go through the setters, so a drag past the other thumb or an end stops at the clamped
     * limit; the start thumb is ignored in single-thumb mode.
     */
    private fun handleTouchEvent(ev: MotionEvent) {
        when {
            Thumb.START == mPressedThumb && !isSingleThumb -> {
                val pos = ev.x.toInt()
                minValue = mapToRangeValue(pos)
            }
            Thumb.END == mPressedThumb -> {
                val pos = ev.x.toInt()
                maxValue = mapToRangeValue(pos)
            }
        }
    }

    /**
     * Keeps a scrolling parent from taking over the rest of a horizontal drag.
     */
    private fun attemptClaimDrag() {
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun onStartTrackingTouch() {
        mIsDragging = true
    }

    private fun onStopTrackingTouch() {
        mIsDragging = false
        mListener?.onStopTrackingTouch()
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(SAVE_SUPER, super.onSaveInstanceState())
            putFloat(SAVE_START, minValue)
            putFloat(SAVE_END, maxValue)
        }
    }

    /**
     * Expects the Bundle written by onSaveInstanceState. The restored values pass through the
     * setters, so they are clamped, or posted if the view is not yet attached.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable(SAVE_SUPER))
        minValue = bundle.getFloat(SAVE_START)
        maxValue = bundle.getFloat(SAVE_END)
    }

    /**
     * Uses the offered width unless it is unconstrained, and then just enough for one thumb.
     * Height fits the tallest of thumb, line and dot plus padding, capped by the parent: a 40 px
     * thumb, 4 px line, 12 px dot and 8 px padding on each side give 56 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // the same width as the parent or our parent's requirement
        val width = if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED)
            View.MeasureSpec.getSize(widthMeasureSpec) else max(suggestedMinimumWidth, thumbSize + paddingLeft + paddingRight)

        // desired height fits the thumb, the line and the tallest dot
        val desiredHeight = max(thumbSize, max(lineHeight, adapter.getItemMaxHeight())) + paddingTop + paddingBottom
        // maximum height is our parent's requirement, if any
        val maximumHeight = if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED)
            View.MeasureSpec.getSize(heightMeasureSpec) else Integer.MAX_VALUE

        setMeasuredDimension(width, Math.min(desiredHeight, maximumHeight))
    }

    /**
     * Thumbs are drawn last so they cover the track and the dots.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val leftX = mapToScreen(minValue)
        val rightX = mapToScreen(maxValue)

        drawProgress(canvas, leftX, rightX)
        drawDots(canvas)
        if (!isSingleThumb) {
            drawThumb(canvas, leftX)
        }
        drawThumb(canvas, rightX)
    }

    /**
     * The default-colored track runs from half a thumb inside the left padding to half a thumb
     * inside the right padding. The accent segment covers the span between the thumb centers,
     * whichever order they are in.
     */
    private fun drawProgress(canvas: Canvas, leftX: Int, rightX: Int) {
        val realLeftX = paddingLeft + thumbPadding
        val realRightX = canvas.width - paddingRight - thumbPadding

        val progressLeftX = min(leftX, rightX)
        val progressRightX = max(leftX, rightX)

        val colorDefault = if (isEnabled) lineColorDefault else lineColorDisabled
        val colorAccent = if (isEnabled) lineColorAccent else lineColorDisabled

        // draw line before interval
        if (realLeftX < progressLeftX) drawHorizontalLine(canvas, realLeftX, progressLeftX, colorDefault)

        // draw line after interval
        if (progressRightX < realRightX) drawHorizontalLine(canvas, progressRightX, realRightX, colorDefault)

        // draw progress
        drawHorizontalLine(canvas, progressLeftX, progressRightX, colorAccent)
    }

    /**
     * Each dot is laid out at its value's x on the vertical center, and drawn as selected when its
     * value lies within minValue..maxValue inclusive.
     */
    private fun drawDots(canvas: Canvas) {
        for (i in 0 until adapter.getItemCount()) {
            val dotValue = adapter.getItemValue(i)
            val x = mapToScreen(dotValue)
            val layout = adapter.onLayoutItem(i, x, canvas.height / 2)
            val selected = dotValue in minValue..maxValue
            adapter.onDrawItem(i, canvas, layout, selected)
        }
    }

    /**
     * Bounds are a square of the thumb's intrinsic width, centered on thumbX and the vertical
     * middle.
     */
    private fun drawThumb(canvas: Canvas, thumbX: Int) {
        val halfThumbSize = thumbSize / 2
        val halfCanvasHeight = canvas.height / 2

        thumbDrawable?.setBounds(thumbX - halfThumbSize, halfCanvasHeight - halfThumbSize, thumbX + halfThumbSize, halfCanvasHeight + halfThumbSize)
        thumbDrawable?.draw(canvas)
    }

    /**
     * Fills a bar lineHeight tall, centered vertically on the canvas.
     */
    private fun drawHorizontalLine(canvas: Canvas, xLeft: Int, xRight: Int, @ColorInt color: Int) {
        paint.color = color
        canvas.drawRect(
            xLeft.toFloat(),
            canvas.height / 2f - lineHeight / 2f,
            xRight.toFloat(),
            canvas.height / 2f + lineHeight / 2f,
            paint
        )
    }

    /**
     * When both thumbs sit together at a boundary, the one that can still move inward is chosen.
     * Otherwise the nearer thumb wins and a tie goes to END, so with thumbs at 100 and 300 px, a
     * touch at 200 px moves the end thumb.
     */
    private fun evalPressedThumb(touchX: Float): Thumb {
        return when {
            isSingleThumb -> Thumb.END
            maxValue == minValue && maxValue == maxBoundary -> Thumb.START
            maxValue == minValue && minValue == minBoundary -> Thumb.END
            else -> if (abs(touchX - mapToScreen(minValue)) < abs(touchX - mapToScreen(maxValue))) Thumb.START else Thumb.END
        }
    }

    /**
     * onDragged fires on each move while a thumb is held, onValuesChanged once on release, and
     * onStopTrackingTouch when a tap or drag ends.
     */
    interface OnRangeSeekBarChangeListener {
        fun onValuesChanged(bar: RangeSeekBar, minValue: Float, maxValue: Float)

        fun onDragged(bar: RangeSeekBar, minValue: Float, maxValue: Float)

        fun onStopTrackingTouch()
    }

    /**
     * With paddingLeft 16, a 40 px thumb and progressWidth 384, the value 0.5 in 0..1 maps to 16 +
     * 20 + 192 = 228.
     */
    private fun mapToScreen(rangeValue: Float): Int {
        return paddingLeft + thumbPadding + (progressWidth * mapToRelative(rangeValue)).toInt()
    }

    /**
     * Inverse of mapToScreen, clamped to the boundaries: 228 maps back to (228 - 36) / 384 = 0.5,
     * and a track with no width yields minBoundary.
     */
    private fun mapToRangeValue(screenValue: Int): Float {
        val relativeValue = if (progressWidth <= 0) 0f else
            ((screenValue - paddingLeft - thumbPadding).toFloat() / progressWidth).coerceIn(0f, 1f)
        return mapToAbsolute(relativeValue)
    }

    private fun mapToAbsolute(relative: Float): Float {
        return (maxBoundary - minBoundary) * relative + minBoundary
    }

    /**
     * Gives the fraction of the way from minBoundary to maxBoundary, so values outside the
     * boundaries give fractions outside 0..1.
     */
    private fun mapToRelative(absolute: Float): Float {
        return (absolute - minBoundary) / (maxBoundary - minBoundary)
    }

    companion object {
        private const val DEFAULT_MIN_BOUNDARY = 0f
        private const val DEFAULT_MAX_BOUNDARY = 1f

        private const val TOUCH_THRESHOLD = 1f

        private const val SAVE_SUPER = "SUPER"
        private const val SAVE_START = "START"
        private const val SAVE_END = "END"
    }
}
