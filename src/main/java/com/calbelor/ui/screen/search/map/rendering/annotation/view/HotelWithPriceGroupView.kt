package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.TextView
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem

/**
 * Marker of hotels standing at one spot that cannot be split by zooming: the first price and the
 * number of hotels, red when one of them is a favorite.
 */
class HotelWithPriceGroupView private constructor(context: Context) : FrameLayout(context) {

    private val label: TextView = context.createMarkerLabel().also { addView(it) }

    fun bindTo(items: List<MapItem>) {
        val hotels = items.filterIsInstance<MapItem.Hotel.HotelWithPrice>()
        // Only the first priced hotel's price is shown, or its currency sign when the price is
        // null; with no priced hotel the price is empty.
        val price = hotels.firstOrNull()?.let { it.price ?: it.currencySign }.orEmpty()
        // For example "80 ×3", or just "×3" without a price. The count includes items that are not
        // HotelWithPrice.
        label.text = if (price.isEmpty()) "×${items.size}" else "$price ×${items.size}"
        val favorite = hotels.any { it.isFavorite }
        // The style is reset on every bind, so the colour follows the current items.
        label.styleMarkerLabel(if (favorite) MarkerColors.FAVORITE else MarkerColors.PRICE, MarkerColors.TEXT)
    }

    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        fun create(context: Context): HotelWithPriceGroupView = HotelWithPriceGroupView(context)
    }
}
