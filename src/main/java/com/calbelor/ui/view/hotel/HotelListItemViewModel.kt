/*
 * Holds all one hotel row needs: the hotel, favourite state, currency, search parameters, price
 * and distance display options, and flags describing the row's context.
 */
package com.calbelor.ui.view.hotel

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.distance.UnitSystem

/**
 * As a data class, equality covers every field, so the adapter's diff rebinds a row when any value
 * changes.
 */
data class HotelListItemViewModel(
    val hotel: GodHotel,
    val isFavoriteAvailable: Boolean,
    val isFavorite: Boolean,
    val currency: String,
    val searchParams: SearchParams?,
    val totalPricePerNight: Boolean,
    val distanceTarget: DistanceTarget? = null,
    val unitSystem: UnitSystem,
    val showDistanceToMetroBadge: Boolean = false,
    val positionInList: Int = 0,
    val showReviewsCountBadge: Boolean = false,
    val isFiltered: Boolean = false,
    val isExternalCityHotel: Boolean = false,
    val fromFavorites: Boolean = false,
    val fromSuggestions: Boolean = false
)
