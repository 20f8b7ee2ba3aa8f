/*
 * Draws a row of adult icons followed by child icons, all tinted with the accent colour. The
 * icons, the gap between them and the starting counts come from XML attributes, and bindTo
 * replaces the counts and requests a new layout. Measuring sizes the view to fit the icon row plus
 * padding unless the parent fixes or caps it. Drawing centres the row and lines the child icons up
 * with the bottom of the adult icons.
 */
package com.calbelor.ui.screen.hotel.offers.view.offer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.drawable.toBitmap

import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getDrawable

import com.calbelor.core.R

import kotlin.math.max
import kotlin.math.min

class GuestCountView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    private val adultIcon: Bitmap
    private val childIcon: Bitmap
    private val iconsIndent: Int
    private var adults: Int
    private var kids: Int

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.GuestCountView)
        // checkNotNull throws IllegalStateException if the icon cannot be loaded, and toBitmap
        // renders it at its intrinsic size.
        adultIcon = checkNotNull(getDrawable(attributes.getResourceId(R.styleable.GuestCountView_adultIcon, R.drawable.hl_ic_adult))).toBitmap()
        childIcon = checkNotNull(getDrawable(attributes.getResourceId(R.styleable.GuestCountView_childIcon, R.drawable.hl_ic_child))).toBitmap()
        iconsIndent = attributes.getDimensionPixelSize(R.styleable.GuestCountView_iconIndent, 0)
        adults = attributes.getInteger(R.styleable.GuestCountView_adults, 0)
        kids = attributes.getInteger(R.styleable.GuestCountView_kids, 0)
        // recycle must come after the last attribute read, because the array cannot be used once
        // it is released.
        attributes.recycle()
    }

    private val guestIconsPaint = Paint().apply {
        // SRC_IN keeps each icon's shape and alpha but replaces its colour with the accent colour.
        colorFilter = PorterDuffColorFilter(getColor(R.color.hl_accent), PorterDuff.Mode.SRC_IN)
    }

    fun bindTo(adults: Int, kids: Int) {
        this.adults = adults
        this.kids = kids
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measureWidth(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    @SuppressLint("SwitchIntDef")
    private fun measureWidth(widthMeasureSpec: Int): Int {
        val rawMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // For example, 2 adults 20px wide, 1 child 16px wide and an indent of 4 give 40 + 16 + 8 =
        // 64, plus the padding.
        val proposedMeasuredWidth = iconsWidth() + paddingLeft + paddingRight
        return when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> rawMeasuredWidth
            // AT_MOST lets the row shrink to the size it needs but never grow past the parent's
            // limit.
            MeasureSpec.AT_MOST -> min(proposedMeasuredWidth, rawMeasuredWidth)
            else -> proposedMeasuredWidth
        }
    }

    @SuppressLint("SwitchIntDef")
    private fun measureHeight(heightMeasureSpec: Int): Int {
        val rawMeasuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Height is based on the adult icon alone.
        val proposedMeasuredHeight = adultIcon.height + paddingTop + paddingBottom
        return when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> rawMeasuredHeight
            MeasureSpec.AT_MOST -> min(proposedMeasuredHeight, rawMeasuredHeight)
            else -> proposedMeasuredHeight
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val thisWidth = iconsWidth()
        // The row is centred inside the padding; a 100px view with no padding and a 64px row
        // starts at 20.
        val left = paddingLeft + (width - paddingLeft - paddingRight - thisWidth) / 2f
        val adultsTop = paddingTop + (height - paddingTop - paddingBottom - adultIcon.height) / 2f
        repeat(adults) {
            val leftWithIndent = left + it * (adultIcon.width + iconsIndent)
            canvas.drawBitmap(adultIcon, leftWithIndent, adultsTop, guestIconsPaint)
        }

        // This is the x position where child icons start, after each adult icon and its following
        // gap; in the example above, that is left + 48.
        val adultsWidth = left + adults * adultIcon.width + adults * iconsIndent
        // Subtracting the child height lines up the bottom edges of child and adult icons.
        val childTop = adultsTop + adultIcon.height - childIcon.height
        repeat(kids) {
            val leftWithIndent = adultsWidth + it * (childIcon.width + iconsIndent)
            canvas.drawBitmap(childIcon, leftWithIndent, childTop, guestIconsPaint)
        }
    }

    /**
     * Gaps fall only between icons, so there are n - 1 of them; max keeps the width at 0 rather
     * than negative when there are no guests.
     */
    private fun iconsWidth(): Int = adults * adultIcon.width + kids * childIcon.width +
        iconsIndent * max(adults + kids - 1, 0)
}
