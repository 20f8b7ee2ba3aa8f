/*
 * Builds a pin marker from one drawable and draws it into a bitmap for the map: create makes the
 * view, createBitmap renders it.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import com.calbelor.core.R

/** Marker of the hotel whose map is shown: the hotel pin. */
class CurrentHotelView private constructor(context: Context) : FrameLayout(context) {

    init {
        addView(ImageView(context).apply { setImageResource(R.drawable.hl_ic_map_marker_hotel) })
    }

    /**
     * Each call measures, lays out and draws into a new bitmap.
     */
    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        fun create(context: Context): CurrentHotelView = CurrentHotelView(context)
    }
}
