/*
 * Carries one favorite toggle for FavoritesAnalytics: the hotel, list position, source and new
 * state.
 */
package com.calbelor.analytics.favorites

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.SearchParams

/**
 * searchParams may be null; the day price is then reported as 0.
 */
data class FavoritesStateSwitchedEvent(
    val hotel: GodHotel,
    val searchParams: SearchParams?,
    val positionInList: Int,
    val source: FavoritesActionSource,
    val isFavorite: Boolean
) : AnalyticsEvent()
