/*
 * Rating score view that sets its background by score: positive scores get a circle drawable
 * before the parent binds them, and a zero score shows empty text on a default drawable.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item.review

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.calbelor.core.R
import com.calbelor.ui.view.RatingScoreView

class DetailedReviewsItemRatingScoreView(
    context: Context,
    attrs: AttributeSet
) : RatingScoreView(context, attrs) {

    /**
     * Loaded once at construction and reused on each bind.
     */
    private val circleBackground = ContextCompat.getDrawable(context, R.drawable.hl_bkg_rating_score_circle)
    private val emptyBackground = ContextCompat.getDrawable(context, R.drawable.hl_ic_hotel_review_rating_default)

    override fun bindToPositiveScore(score: Int, reviews: Int?) {
        background = circleBackground
        super.bindToPositiveScore(score, reviews)
    }

    override fun bindToZeroScore() {
        text = ""
        background = emptyBackground
        // Removes any background tint so the default drawable draws untinted.
        ViewCompat.setBackgroundTintList(this, null)
    }
}
