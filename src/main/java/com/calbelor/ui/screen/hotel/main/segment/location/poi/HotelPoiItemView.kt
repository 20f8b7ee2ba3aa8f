/*
 * Renders one distance row for a point of interest in a recycler list. The create factory inflates
 * the row layout against the parent without attaching it. bindTo then fills the icon, the
 * capitalized title and the distance text from the model.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class HotelPoiItemView(context: Context, attributeSet: AttributeSet)
    : LinearLayout(context, attributeSet), ItemView<DistancePoiItemViewModel> {

    override fun bindTo(model: DistancePoiItemViewModel) {
        findViewById<ImageView>(R.id.icon).setImageResource(model.iconRes)
        findViewById<TextView>(R.id.title).text = model.title.capitalize()
        findViewById<TextView>(R.id.distanceTextView).text = model.distance
    }

    companion object {
        fun create(parent: ViewGroup): HotelPoiItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast assumes that the root element of this layout is HotelPoiItemView.
            return inflater.inflate(R.layout.hl_view_hotel_poi_item, parent, false) as HotelPoiItemView
        }
    }
}
