/*
 * Defines the closed set of hotel-screen analytics events, each a subtype of AnalyticsEvent.
 * Because the class is sealed, a when over these events can be exhaustive, and all but one are
 * payload-free singletons.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.analytics.AnalyticsEvent

sealed class HotelAnalyticsEvent : AnalyticsEvent() {
    object OnOpenHotelScreen : HotelAnalyticsEvent()

    object OnCloseHotelScreen : HotelAnalyticsEvent()

    object OnConfirmOpened : HotelAnalyticsEvent()

    object OnAddedToFavorite : HotelAnalyticsEvent()

    object OnRemovedFromFavorite : HotelAnalyticsEvent()

    object OnFrameOpened : HotelAnalyticsEvent()

    object OnFrameClosed : HotelAnalyticsEvent()

    object OnBrowserHelpRequested : HotelAnalyticsEvent()

    object OnExternalBrowserOpened : HotelAnalyticsEvent()

    object OnOutOfDateBooking : HotelAnalyticsEvent()

    object OnHotelBookingPredicted : HotelAnalyticsEvent()

    object OnOffersFiltersClosed : HotelAnalyticsEvent()

    object OnHotelShare : HotelAnalyticsEvent()

    /**
     * This is the only event that carries data: it records the opened hotel by id. Two instances
     * with the same id are equal, unlike the shared singleton objects.
     */
    data class OnHotelOpen(
        val hotelId: Int
    ) : HotelAnalyticsEvent()

    object OnOffersOpened : HotelAnalyticsEvent()
}
