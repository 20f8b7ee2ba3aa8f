package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.toDetailsTitle
import com.calbelor.ui.view.recycler.ItemView

/**
 * The "about the hotel" segment: a title by property type, the hotel's badges, then one row per
 * fact with its icon.
 */
class HotelInfoView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ItemView<HotelInfoModel> {

    /**
     * Rebuilds badges and rows from scratch on every bind, so binding the same view again never
     * stacks old views.
     */
    override fun bindTo(model: HotelInfoModel) {
        // Empty models are dropped from the hotel list, so only loaded data reaches the view.
        if (model !is HotelInfoModel.LoadedData) {
            return
        }
        // The !! throws if the inflated layout has no header view.
        findViewById<TextView>(R.id.header)!!.text = model.type.toDetailsTitle(resources)

        val badgesContainer = findViewById<ViewGroup>(R.id.badgesContainer)!!
        // Cleared first, so a rebind does not add a second badge row.
        badgesContainer.removeAllViews()
        if (model.badges.isNotEmpty()) {
            // The badge view is added only for a non-empty list; with no badges the container
            // stays empty.
            badgesContainer.addView(HotelInfoBadgesView.create(badgesContainer).apply { bindTo(model.badges) })
        }

        // Rows are rebuilt on every bind, in the order of HotelInfoData.
        val infoContainer = findViewById<ViewGroup>(R.id.infoContainer)!!
        infoContainer.removeAllViews()
        // Keys absent from info are skipped. For example, a map with two of the enum's entries
        // yields two rows, in enum order rather than map order.
        HotelInfoData.values()
            .mapNotNull { data -> model.info[data]?.let { data to it } }
            .forEach { (data, text) ->
                val row = LayoutInflater.from(context)
                    .inflate(R.layout.hl_hotel_segment_info_item, infoContainer, false) as TextView
                // A relative drawable, so the icon sits on the start side and moves to the right
                // in right-to-left layouts.
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(data.iconRes, 0, 0, 0)
                row.text = text
                infoContainer.addView(row)
            }
    }

    companion object {
        /**
         * The root of hl_hotel_segment_info must be a HotelInfoView, or the cast throws. The view
         * is not attached to parent.
         */
        fun create(parent: ViewGroup): HotelInfoView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_segment_info, parent, false) as HotelInfoView
    }
}
