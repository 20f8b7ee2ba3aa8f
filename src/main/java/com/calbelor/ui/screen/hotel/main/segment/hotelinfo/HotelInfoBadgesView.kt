/*
 * Shows a list of hotel badges: create inflates this view from a layout whose root must be this
 * class, and bindTo turns each Badge's label and color into a flexbox view model.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.api.model.Badge
import com.calbelor.core.R
import com.calbelor.ui.view.badge.BadgeFlexboxLayout
import com.calbelor.ui.view.badge.BadgeLayoutViewModel

class HotelInfoBadgesView(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    companion object {

        fun create(parent: ViewGroup): HotelInfoBadgesView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Passing false leaves attaching the view to the caller, and the cast fails if the
            // layout root is another type.
            return inflater.inflate(R.layout.hl_hotel_info_badges_view, parent, false) as HotelInfoBadgesView
        }
    }

    fun bindTo(model: List<Badge>) {
        val badges = model.map {
            BadgeLayoutViewModel.HotelBadge(it.label, it.color)
        }
        // The badge layout is looked up on every bind, so the inflated layout must contain this
        // id.
        findViewById<BadgeFlexboxLayout>(R.id.badgesLayout).bindTo(BadgeLayoutViewModel(badges))
    }
}
