/*
 * Shared helpers for the map marker views: they build the rounded label, style it with the
 * MarkerColors values, convert dp to pixels and draw a detached view into a bitmap used as a map
 * icon.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

/** Draws a (not attached) marker view into a bitmap of its measured size. */
internal fun View.renderToBitmap(): Bitmap {
    // UNSPECIFIED lets the view take the size it wants, since it has no parent to limit it.
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(spec, spec)
    layout(0, 0, measuredWidth, measuredHeight)
    // Sizes are kept at 1 or more because Bitmap.createBitmap rejects a zero width or height, as
    // an empty view would measure.
    val bitmap = Bitmap.createBitmap(measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/**
 * The result is truncated: 1 dp at density 1.5 gives 1 pixel, not 2.
 */
internal fun Context.dp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

/** A rounded label (price, count) as the map markers draw it. */
internal fun Context.createMarkerLabel(): TextView = TextView(this).apply {
    gravity = Gravity.CENTER
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
    setPadding(dp(8), dp(4), dp(8), dp(4))
}

internal fun TextView.styleMarkerLabel(backgroundColor: Int, textColor: Int) {
    background = GradientDrawable().apply {
        cornerRadius = context.dp(12).toFloat()
        setColor(backgroundColor)
        setStroke(context.dp(1), Color.WHITE)
    }
    setTextColor(textColor)
}

internal object MarkerColors {
    const val PRICE = 0xFF1E88E5.toInt()
    const val FAVORITE = 0xFFE53935.toInt()
    const val CLUSTER = 0xFF424242.toInt()
    const val TEXT = Color.WHITE
}
