/*
 * Draws a horizontal row of numStars copies of one bitmap, taken from the required starIcon
 * attribute, separated by starIconOffset pixels and centred inside the padding. The measure
 * methods size the view to fit the whole row plus padding unless the parent fixes the size, and
 * onDraw recomputes the same row width to centre it. Changing numStars requests a new layout so
 * the size follows the count.
 */
package com.calbelor.ui.view.badge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import cyvatix.common.ui.util.getDrawable
import com.calbelor.ui.view.R
import kotlin.math.min
import kotlin.properties.Delegates

class HotelStarRatingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : View(context, attrs) {

  private val paint = Paint()
  private val starIcon: Bitmap
  private val starIconOffset: Int

  /**
   * Every assignment calls requestLayout, even one that sets the same value, so the measure
   * methods read the new count on the next pass.
   */
  var numStars: Int by Delegates.observable(5) { _, _, _ -> requestLayout() }

  init {
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.HotelStarRatingView)
    // There is no fallback icon, so inflating the view without starIcon fails here.
    if (!attributes.hasValue(R.styleable.HotelStarRatingView_starIcon)) {
      throw RuntimeException("starIcon attribute should be defined")
    }
    // The drawable is converted to a bitmap once; checkNotNull throws IllegalStateException if
    // getDrawable returns null for the resource id.
    starIcon = checkNotNull(getDrawable(
      attributes.getResourceId(R.styleable.HotelStarRatingView_starIcon, 0)
    )).toBitmap()
    starIconOffset = attributes
      .getDimensionPixelSize(R.styleable.HotelStarRatingView_starIconOffset, 0)
    // All attribute values are read before recycling, because a recycled TypedArray must not be
    // used again.
    attributes.recycle()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    setMeasuredDimension(
      measureWidth(widthMeasureSpec),
      measureHeight(heightMeasureSpec)
    )
  }

  @SuppressLint("SwitchIntDef")
  private fun measureWidth(widthMeasureSpec: Int): Int {
    val specWidth = View.MeasureSpec.getSize(widthMeasureSpec)
    // For example, 5 stars 24px wide with a 4px offset and 8px padding on each side give 120 + 16
    // + 16 = 152.
    val desiredWidth = numStars * starIcon.width +
        (numStars - 1) * starIconOffset +
        paddingLeft +
        paddingRight

    return when (View.MeasureSpec.getMode(widthMeasureSpec)) {
      View.MeasureSpec.EXACTLY -> specWidth
      View.MeasureSpec.AT_MOST -> min(
        desiredWidth,
        specWidth
      )
      else -> desiredWidth
    }
  }

  @SuppressLint("SwitchIntDef")
  private fun measureHeight(heightMeasureSpec: Int): Int {
    val specHeight = View.MeasureSpec.getSize(heightMeasureSpec)
    val desiredHeight = starIcon.height +
        paddingTop +
        paddingBottom

    return when (View.MeasureSpec.getMode(heightMeasureSpec)) {
      View.MeasureSpec.EXACTLY -> specHeight
      View.MeasureSpec.AT_MOST -> min(
        desiredHeight,
        specHeight
      )
      else -> desiredHeight
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val starsWidth = numStars * starIcon.width + starIconOffset * (numStars - 1)
    // The spare width is split evenly; in a 200px view the 136px row starts at 8 + (200 - 16 -
    // 136) / 2 = 32. A view narrower than the row gives a start left of paddingLeft, so the row
    // overflows both sides equally.
    val startX = paddingLeft + (width - paddingLeft - paddingRight - starsWidth) / 2
    val startY = paddingTop + (height - paddingTop - paddingBottom - starIcon.height) / 2
    for (i in 0 until numStars) {
      canvas.drawBitmap(
        starIcon,
        (startX + (starIcon.width + starIconOffset) * i).toFloat(),
        startY.toFloat(),
        paint
      )
    }
  }
}
