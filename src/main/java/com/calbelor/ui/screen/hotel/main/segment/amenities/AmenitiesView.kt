/*
 * A LinearLayout that draws one amenities segment: it sets the header text and fills the amenities
 * container with one view per amenity, passed to add with two columns. Hotel models take their
 * title from the property type, while room models use a fixed string. create() inflates the
 * layout, whose root must be this class.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import cyvatix.common.ui.util.getString
import com.calbelor.api.model.Amenities
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.toAmenitiesTitle
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.view.recycler.ItemView
import kotlinx.android.synthetic.main.hl_hotel_segment_amenities.view.*

class AmenitiesView(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet), ItemView<AmenitiesModel> {

    // This is the last list drawn. It stays null until the first loaded bind, so that bind always
    // builds views.
    private var shownAmenities: List<Amenities.Amenity>? = null

    override fun bindTo(model: AmenitiesModel) {
        // Any other model, such as an empty one, falls through both branches and leaves the
        // previous header and views in place.
        if (model is HotelAmenitiesModel.LoadedData) {
            applyAmenities(model.data, model.hotelType.toAmenitiesTitle(resources))
        } else if (model is RoomAmenitiesModel.LoadedData) {
            applyAmenities(model.data, getString(R.string.hl_rooms_amenities))
        }
    }

    private fun applyAmenities(
        data: List<Amenities.Amenity>,
        title: String
    ) {
        header.text = title
        with(amenities) {
            // Views are created again only when the amenities change; a bind with the same ones
            // keeps the existing views
            if (data != shownAmenities) {
                removeAllViews()
                shownAmenities = data
                // Each amenity view is created with the amenities container as its parent.
                val views = data.map { AmenityViewFactory.createView(amenities, it) }
                add(views, COLUMNS)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): AmenitiesView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast holds only if the layout's root element is AmenitiesView. Because
            // attachToRoot is false, the caller must attach the returned view.
            return inflater.inflate(R.layout.hl_hotel_segment_amenities, parent, false) as AmenitiesView
        }

        private const val COLUMNS = 2
    }
}
