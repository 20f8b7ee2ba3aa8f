/*
 * Rebuilds the whole flexbox from a BadgeLayoutViewModel on every bind. It always adds a rating
 * view first. If the model reports isEmpty it stops there; otherwise it appends views in a fixed
 * order: hotel badges, then discount, distance, stars and property type. isEmpty ignores rating
 * and propertyType, so a model holding only a property type shows just the rating.
 */
package com.calbelor.ui.view.badge

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexboxLayout
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView

open class BadgeFlexboxLayout constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs), ItemView<BadgeLayoutViewModel> {

    override fun bindTo(model: BadgeLayoutViewModel) {
        // Clearing first keeps children from an earlier bind from piling up when this view is
        // bound again.
        removeAllViews()

        addView(
            RatingScoreView.create(this).apply {
                bindTo(
                    score = model.rating,
                    reviews = model.reviewsCount.takeIf { model.showReviewsCount }
                )
                // Text mode 1 when there is nothing else to show or the reviews count is shown, 0 otherwise
                applyTextMode(
                    when {
                        model.isEmpty() || model.showReviewsCount -> 1L
                        else -> 0L
                    }
                )
            }
        )

        if (model.isEmpty()) {
            return
        }

        model.badges.forEach { badge ->
            addView(BadgeView.create(this).apply { bindTo(badge) })
        }

        if (model.discount != 0) {
            addView(BadgeView.create(this).apply { bindDiscount(model.discount) })
        }

        model.distanceBadge?.let { distanceBadge ->
            addView(BadgeView.create(this).apply { bindTo(distanceBadge) })
        }

        // Zero stars add no view here, but isEmpty still counts a zero as present. So stars = 0
        // alone skips the early return and uses text mode 0.
        if (model.stars != null && model.stars != 0) {
            addView(StarsBadgeView.create(this).apply { bindTo(model.stars) })
        }

        model.propertyType?.let {
            addView(BadgeView.create(this).apply { bindPropertyType(it) })
        }
    }

}
