package com.calbelor.ui.screen.hotel.repo.entity

/**
 * The hotel's TrustYou ratings as the reviews screens show them: the review count, who the
 * visitors are, and the per-category highlights.
 */
data class HotelRatingsData(
    val summaryData: SummaryData,
    val visitorsData: VisitorsData,
    val reviewsHighlights: List<HotelReviewHighlight>
) {

    /**
     * Total number of reviews behind the ratings.
     */
    data class SummaryData(
        val reviewCount: Int
    )

    /**
     * Shares of trip types and, when it is not English, of guests speaking the device's language.
     */
    data class VisitorsData(
        val tripTypeSplit: List<TripTypeSplit>,
        val languageSplit: LanguageSplit?
    ) {

        /**
         * Empty only when there are neither trip types nor a language split.
         */
        fun isNotEmpty(): Boolean = tripTypeSplit.isNotEmpty() || languageSplit != null

        data class TripTypeSplit(
            val percentage: Int,
            val type: String
        )

        data class LanguageSplit(
            val percentage: Int,
            val language: String
        )
    }

    /**
     * One rating category ([name], [score] on 0..100) with its summary [text] and guest quotes.
     */
    data class HotelReviewHighlight(
        val score: Int,
        val name: String,
        val reviewCount: Int,
        val text: String,
        val quotes: List<String>
    )
}
