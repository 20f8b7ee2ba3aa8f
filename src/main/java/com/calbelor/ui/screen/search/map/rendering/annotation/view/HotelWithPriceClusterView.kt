/*
 * Renders a cluster marker as a rounded dark label holding a count; bindTo must run before
 * createBitmap, or the bitmap shows an empty label.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.TextView
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem

/** Marker of a cluster of hotels with prices: the number of hotels in it. */
class HotelWithPriceClusterView private constructor(context: Context) : FrameLayout(context) {

    /**
     * Colours are set once here, since bindTo changes only the text.
     */
    private val label: TextView = context.createMarkerLabel().also {
        it.styleMarkerLabel(MarkerColors.CLUSTER, MarkerColors.TEXT)
        addView(it)
    }

    fun bindTo(items: List<MapItem>) {
        // An empty list shows 0.
        label.text = items.size.toString()
    }

    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        fun create(context: Context): HotelWithPriceClusterView = HotelWithPriceClusterView(context)
    }
}
