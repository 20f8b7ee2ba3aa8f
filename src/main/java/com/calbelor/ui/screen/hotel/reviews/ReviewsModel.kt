package com.calbelor.ui.screen.hotel.reviews

data class ReviewsModel(
    val availableTabs: List<ReviewTab>,
    val initialTab: ReviewTab
) {
    /**
     * The fragment maps pager positions to availableTabs, in that list's order.
     */
    enum class ReviewTab {
        SUMMARIZED,
        DETAILED
    }
}
