/*
 * Renders a place marker as its category icon: create builds the view, bindTo picks the drawable
 * through PoiUtils, and createBitmap then draws it, so bindTo must come first.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.utils.PoiUtils

/** Marker of a place near the hotel: the icon of its category. */
class PoiView private constructor(context: Context) : FrameLayout(context) {

    private val icon = ImageView(context).also { addView(it) }

    fun bindTo(item: HotelMapView.MapItem.Poi) {
        // A missing city id is passed on as 0.
        icon.setImageResource(PoiUtils.mapPoiDrawableId(item.categoryId, item.cityId ?: 0, true))
    }

    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        fun create(context: Context): PoiView = PoiView(context)
    }
}
