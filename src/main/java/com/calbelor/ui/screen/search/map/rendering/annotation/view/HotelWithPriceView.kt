package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.TextView
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ScalableView

/** Marker of a hotel with a price: the price in a label, red for favorite hotels. */
class HotelWithPriceView private constructor(context: Context) : FrameLayout(context), ScalableView {

    private val label: TextView = context.createMarkerLabel().also { addView(it) }

    fun bindTo(item: MapItem.Hotel.HotelWithPrice) {
        // Without a price the label shows only the currency sign.
        label.text = item.price ?: item.currencySign
        // The colour is set on each bind, so rebinding updates it to the hotel's current favorite
        // state.
        label.styleMarkerLabel(if (item.isFavorite) MarkerColors.FAVORITE else MarkerColors.PRICE, MarkerColors.TEXT)
    }

    fun createBitmap(): Bitmap = renderToBitmap()

    /** The label is redrawn at the view's scale once a scale animation ends. */
    override fun updateIconWithCurrentScale() {
        label.invalidate()
    }

    companion object {
        fun create(context: Context): HotelWithPriceView = HotelWithPriceView(context)
    }
}
