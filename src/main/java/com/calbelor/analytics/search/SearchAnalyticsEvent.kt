/*
 * Closed set of search analytics events: payload-free objects for search milestones, and data
 * classes carrying a thrown error or a hotel with its search ID, source and list position.
 */
package com.calbelor.analytics.search

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Constants
import com.calbelor.sdk.model.GodHotel

sealed class SearchAnalyticsEvent : AnalyticsEvent() {
    object SearchStarted : SearchAnalyticsEvent()
    data class SearchError(val error: Throwable) : SearchAnalyticsEvent()
    object ResultsReceived : SearchAnalyticsEvent()
    object NotificationSend : SearchAnalyticsEvent()
    /**
     * Same fields as HotelInteraction; only the subtype tells consumers which of the two occurred.
     */
    data class HotelImpression(
        val hotel: GodHotel,
        val searchId: String,
        val source: Constants.HotelImpressionSource,
        val positionInList: Int
    ) : SearchAnalyticsEvent()

    data class HotelInteraction(
        val hotel: GodHotel,
        val searchId: String,
        val source: Constants.HotelImpressionSource,
        val positionInList: Int
    ) : SearchAnalyticsEvent()
}
