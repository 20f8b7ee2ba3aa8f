/*
 * Says where the reviews screen was opened from: the all-reviews button, or a specific review or
 * highlight, which it carries.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview

sealed class ReviewsInitialData {
    object FromAllReviewsButton : ReviewsInitialData()
    data class FromReview(val item: HotelReview) : ReviewsInitialData()
    data class FromReviewHighlight(val item: HotelRatingsData.HotelReviewHighlight) : ReviewsInitialData()
}
