package com.calbelor.ui.screen.hotel.main.segment.amenities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.api.model.Amenities
import com.calbelor.core.R

/**
 * Builds the cell of one amenity in the amenities segment: its name.
 */
object AmenityViewFactory {

    fun createView(parent: ViewGroup, amenity: Amenities.Amenity): View {
        // The view is not attached here; the caller adds it. The layout root must be a TextView,
        // or the cast throws ClassCastException.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hl_hotel_segment_amenity_item, parent, false) as TextView
        view.text = amenity.name
        return view
    }
}
