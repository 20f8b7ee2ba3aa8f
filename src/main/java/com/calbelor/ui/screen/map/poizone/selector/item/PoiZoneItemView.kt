/*
 * Renders one zone row in a selector list. create inflates the row layout under a parent, and
 * bindTo copies a PoiZoneItemModel into the row's radio button and name label.
 */
package com.calbelor.ui.screen.map.poizone.selector.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class PoiZoneItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), ItemView<PoiZoneItemModel> {

    /**
     * Looks up both child views on every call, so each bind shows only the given model and nothing
     * carries over between binds.
     */
    override fun bindTo(model: PoiZoneItemModel) {
        with(findViewById<RadioButton>(R.id.radioBtn)) {
            isChecked = model.checked
        }
        with(findViewById<TextView>(R.id.poiZoneName)) {
            text = model.poiZone
        }
    }

    companion object {
        fun create(parent: ViewGroup): PoiZoneItemView {
            val inflater: LayoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast succeeds only if the layout's root element is this view class. Passing
            // false for attachToRoot leaves adding the row to the caller.
            return inflater.inflate(R.layout.hl_view_poi_zone_selector_item, parent, false) as PoiZoneItemView
        }
    }
}
