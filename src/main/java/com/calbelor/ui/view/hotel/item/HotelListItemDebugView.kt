/*
 * Renders diagnostic values for a hotel list item as multi-line text: bind writes the id, rank,
 * the value labelled orders (popularity2) and median minimum price, one per line, then any debug
 * info.
 */
package com.calbelor.ui.view.hotel.item

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.calbelor.ui.view.hotel.HotelListItemViewModel

class HotelListItemDebugView(
    context: Context, attrs: AttributeSet
) : TextView(context, attrs) {

    fun bind(model: HotelListItemViewModel) {
        val builder = StringBuilder()
        builder.append("id: ${model.hotel.hotel.id}\n")
        builder.append("rank: ${model.hotel.hotelRank}\n")
        builder.append("orders: ${model.hotel.hotel.popularity2}\n")
        builder.append("median_minprice: ${model.hotel.hotel.medianMinPrice}\n")
        // Debug info is appended as-is with no trailing newline, and nothing is added when it is
        // null.
        model.hotel.hotel.debugInfo?.let { builder.append(it) }
        text = builder.toString()
    }
}
