/*
 * Rebuilds a flexbox of badge views from a BadgeLayoutViewModel each time bindTo is called. A
 * placeholder badge comes first, then the optional distance and discount badges, then the hotel
 * badges, and the rating view comes last. The flex settings reverse both direction and wrapping,
 * so the children added first stay pinned at the far end.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.badge.BadgeFlexboxLayout
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.calbelor.ui.view.badge.BadgeView

class HotelCardBadgeLayout(context: Context, attrs: AttributeSet? = null) :
    BadgeFlexboxLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With ROW_REVERSE the first child added sits at the right edge in left-to-right layouts,
        // and WRAP_REVERSE stacks overflow lines above instead of below, so the placeholder added
        // first stays at the bottom right.
        flexDirection = FlexDirection.ROW_REVERSE
        flexWrap = FlexWrap.WRAP_REVERSE
        justifyContent = JustifyContent.FLEX_END
    }

    override fun bindTo(model: BadgeLayoutViewModel) {
        // Clearing first means repeated binds don't stack old children; every bind inflates fresh
        // views rather than reusing them.
        removeAllViews()
        val emptyBadgeView = BadgeView.create(this)
        emptyBadgeView.bindEmptyBadge(48)
        addView(emptyBadgeView)
        model.distanceBadge?.let { distanceBadge ->
            val distanceBadgeView = BadgeView.create(this)
            distanceBadgeView.bindTo(distanceBadge)
            addView(distanceBadgeView)
        }
        // A discount of 0 means there is no discount, so no discount view is added.
        model.discount.takeIf { it != 0 }?.let { discount ->
            val discountView = BadgeView.create(this)
            discountView.bindDiscount(discount)
            addView(discountView)
        }
        // Layout runs in reverse direction, so badges are added in reverse order
        model.badges.reversed().forEach { badge ->
            val badgeView = BadgeView.create(this)
            badgeView.bindTo(badge)
            addView(badgeView)
        }
        // Added last, the rating ends up furthest from the reversed row's starting edge.
        val ratingScoreView = RatingScoreView.create(this)
        ratingScoreView.bindTo(model.rating)
        ratingScoreView.applyTextMode(if (model.isEmpty()) 1L else 0L)
        addView(ratingScoreView)
    }
}
