/*
 * Renders a fixed grey dot with a white ring as a map marker; it takes no data, so create and
 * createBitmap are all a caller needs.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout

/** Marker of a hotel without rooms for the dates: a small grey dot. */
class HotelWithoutPriceView private constructor(context: Context) : FrameLayout(context) {

    init {
        // The dot is 12 dp square; at density 2.0 that is 24 pixels.
        val size = context.dp(12)
        addView(View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(DOT_COLOR)
                setStroke(context.dp(2), android.graphics.Color.WHITE)
            }
        }, LayoutParams(size, size))
    }

    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        // Opaque grey as an ARGB int.
        private const val DOT_COLOR = 0xFF9E9E9E.toInt()

        fun create(context: Context): HotelWithoutPriceView = HotelWithoutPriceView(context)
    }
}
