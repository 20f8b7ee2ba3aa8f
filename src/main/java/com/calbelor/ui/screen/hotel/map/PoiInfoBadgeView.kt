/*
 * Renders one badge of the POI info card as a background, an icon and a text label, each chosen by
 * which PoiInfoBadgeViewModel case it gets. The create factory inflates the layout and binds the
 * model in one step. Because bindTo is private, a badge keeps the model it was created with.
 */
package com.calbelor.ui.screen.hotel.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import cyvatix.common.ui.util.getColor
import com.calbelor.core.R
import com.calbelor.ui.utils.PoiUtils
import kotlinx.android.synthetic.main.hl_poi_info_badge_view.view.*

class PoiInfoBadgeView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // Each branch sets the background, text colour, icon and label, so the look depends only on
    // the model case.
    private fun bindTo(model: PoiInfoBadgeViewModel) {
        when (model) {
            is PoiInfoBadgeViewModel.Category -> {
                // A category id of "search_location" gets its own background; every other category
                // shares the POI background.
                if (model.poi.categoryId == "search_location") {
                    setBackgroundResource(R.drawable.hl_bkg_poi_info_badge_search_point)
                } else {
                    setBackgroundResource(R.drawable.hl_bkg_poi_info_badge_poi)
                }
                labelTextView.setTextColor(getColor(R.color.white))
                // A null cityId is passed on as 0, so the icon lookup always receives a number.
                iconImageView.setImageResource(
                    PoiUtils.badgePoiInfoDrawableId(model.poi.categoryId, model.poi.cityId ?: 0)
                )
                labelTextView.text = model.poi.categoryName
            }

            is PoiInfoBadgeViewModel.Distance -> {
                // Distance badges use fixed resources; only the label text comes from the model.
                setBackgroundResource(R.drawable.hl_bkg_poi_info_badge_distance)
                labelTextView.setTextColor(getColor(R.color.hl_poi_badge_distance_text))
                iconImageView.setImageResource(R.drawable.hl_ic_poi_badge_distance)
                labelTextView.text = model.distance
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, model: PoiInfoBadgeViewModel): PoiInfoBadgeView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The root of hl_poi_info_badge_view must be a PoiInfoBadgeView, or this cast throws.
            // attachToRoot is false, so the caller has to add the returned view itself, as fillPoi
            // does.
            return (inflater.inflate(
                R.layout.hl_poi_info_badge_view,
                parent,
                false
            ) as PoiInfoBadgeView).apply {
                bindTo(model)
            }
        }
    }
}
