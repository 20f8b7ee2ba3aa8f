/*
 * Builds a pin marker from the same drawable as the current-hotel marker; create makes the view
 * and createBitmap draws it into a bitmap for the map.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import com.calbelor.core.R

/** Marker of the hotel that was searched for: the hotel pin. */
class DestinationHotelView private constructor(context: Context) : FrameLayout(context) {

    init {
        addView(ImageView(context).apply { setImageResource(R.drawable.hl_ic_map_marker_hotel) })
    }

    /**
     * Returns a new bitmap on every call.
     */
    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        fun create(context: Context): DestinationHotelView = DestinationHotelView(context)
    }
}
