/*
 * Models the reviews segment's states as a closed set: singleton loading, empty and error states,
 * plus two loaded states carrying either full reviews or rating highlights.
 */
package com.calbelor.ui.screen.hotel.main.segment.reviews

import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview

sealed class ReviewsModel : Model() {
    object Loading : ReviewsModel()

    object Empty : ReviewsModel()

    object Error : ReviewsModel()

    data class ReviewsLoaded(
        val items: List<HotelReview>,
        val showAllReviewsButton: Boolean
    ) : ReviewsModel()

    /**
     * Same button flag as ReviewsLoaded, but the items are HotelRatingsData highlights rather than
     * individual reviews.
     */
    data class ReviewsHighlightsLoaded(
        val items: List<HotelRatingsData.HotelReviewHighlight>,
        val showAllReviewsButton: Boolean
    ) : ReviewsModel()
}
