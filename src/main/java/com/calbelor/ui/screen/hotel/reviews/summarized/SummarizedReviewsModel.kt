/*
 * Describes the summarized reviews list as rows, each a header, a visitors block or one review
 * highlight, plus the index of the row to scroll to first.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData

data class SummarizedReviewsModel(
    val items: List<Item>,
    val initialItem: Int
) {
    sealed class Item {
        object Header : Item()
        data class Visitors(val visitorsData: HotelRatingsData.VisitorsData) : Item()
        data class ReviewHighlight(val reviewHighlight: HotelRatingsData.HotelReviewHighlight) : Item()
    }
}
