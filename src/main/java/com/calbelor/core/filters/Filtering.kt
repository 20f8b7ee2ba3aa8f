/*
 * Narrows a list of hotels by the enabled filters, one hotel at a time, and keeps the order of the
 * list. Each hotel is folded through the enabled filters in turn. Each step returns the hotel, a
 * copy with fewer offers, or null, and null drops the hotel. Hotel-level filters keep or drop the
 * whole hotel. Offer-level filters keep only the matching offers and drop the hotel when none
 * remain. Property-type final filters fall back to judging the hotel alone. A filter passes only
 * when match returns exactly 1.0.
 */
package com.calbelor.core.filters

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.AgencyFilters
import com.calbelor.core.filters.filter.ChainFilters
import com.calbelor.core.filters.filter.DistrictFilters
import com.calbelor.core.filters.filter.HotelAmenityFilters
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.core.filters.filter.MealsFilters
import com.calbelor.core.filters.filter.NotDormitoryFilter
import com.calbelor.core.filters.filter.NotSoldOutFilter
import com.calbelor.core.filters.filter.PaymentFilters
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilters
import com.calbelor.core.filters.filter.PropertyTypeLiveFilters
import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.core.filters.filter.RoomAmenityFilters
import com.calbelor.core.filters.filter.StarRatingFilters
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.VibeFilters
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

/**
 * Later filters receive the copy made by earlier ones, so offer filters act on offers already
 * narrowed by the filters before them.
 */
fun List<GodHotel>.applyFilters(filters: List<Filter<*>>): List<GodHotel> {
    val enabledFilters = filters.filter { it.isEnabled }
    // With no enabled filter the receiver list itself is returned, not a copy.
    if (enabledFilters.isEmpty()) return this
    return mapNotNull { hotel ->
        enabledFilters
            .fold(hotel as GodHotel?) { result, filter -> result?.let { applyFilter(it, filter) } }
    }
}

/**
 * The branch is chosen by the filter's concrete type and decides what match receives: the hotel,
 * each offer, or each offer paired with its hotel. Any other filter type throws
 * IllegalStateException, so a filter added to Filters needs a branch here.
 */
@Suppress("UNCHECKED_CAST")
private fun applyFilter(hotel: GodHotel, filter: Filter<*>): GodHotel? =
    when (filter) {
        is ChainFilters -> hotelFiltered(hotel, filter)
        is DistanceFilter -> hotelFiltered(hotel, filter)
        is DistrictFilters -> hotelFiltered(hotel, filter)
        is HotelAmenityFilters -> hotelFiltered(hotel, filter)
        is HotelNameFilter -> hotelFiltered(hotel, filter)
        is NotSoldOutFilter -> hotelFiltered(hotel, filter)
        is PropertyTypeLiveFilters -> hotelFiltered(hotel, filter)
        is RatingFilter -> hotelFiltered(hotel, filter)
        is ReviewsCountFilter -> hotelFiltered(hotel, filter)
        is StarRatingFilters -> hotelFiltered(hotel, filter)
        is UserLanguageFilter -> hotelFiltered(hotel, filter)
        is VibeFilters -> hotelFiltered(hotel, filter)
        is AgencyFilters -> offerFiltered(hotel, filter)
        is MealsFilters -> offerFiltered(hotel, filter)
        is NotDormitoryFilter -> offerFiltered(hotel, filter)
        is PaymentFilters -> offerFiltered(hotel, filter)
        is PriceFilter -> offerFiltered(hotel, filter)
        is RoomAmenityFilters -> hotelRelatedOfferFiltered(hotel, filter)
        // These filters read only the hotel of the pair, so a pair without an offer is safe.
        is PropertyTypeFinalFilters -> propertyTypeFiltered(hotel, filter as Filter<Pair<Proposal?, GodHotel>>)
        else -> error("Unsupported filter $filter")
    }

/**
 * A partial score is a miss: a match of 0.99 drops the hotel.
 */
private fun hotelFiltered(hotel: GodHotel, filter: Filter<GodHotel>): GodHotel? {
    val match = filter.match(hotel)
    return if (match == 1.0) hotel else null
}

/**
 * A hotel with three offers of which one matches comes back as a copy with that single offer. A
 * hotel with no offers is always dropped here.
 */
private fun offerFiltered(hotel: GodHotel, filter: Filter<Proposal>): GodHotel? {
    val filteredOffers = hotel.offers.filter {filter.match(it) == 1.0 }
    return if (filteredOffers.isEmpty()) null else hotel.copy(offers = filteredOffers)
}

/**
 * Works like offerFiltered, but the filter also sees the hotel that owns each offer.
 */
private fun hotelRelatedOfferFiltered(
    hotel: GodHotel,
    filter: Filter<Pair<Proposal, GodHotel>>
): GodHotel? {
    val filteredOffers = hotel.offers.filter { filter.match(it to hotel) == 1.0 }
    return if (filteredOffers.isEmpty()) null else hotel.copy(offers = filteredOffers)
}

/**
 * If no offer matches, the filter is asked again with a null offer. If the hotel passes on its
 * own, it is kept with all its current offers. For example, two offers that both fail on a hotel
 * that passes alone gives the hotel back with both offers.
 */
private fun propertyTypeFiltered(hotel: GodHotel, filter: Filter<Pair<Proposal?, GodHotel>>): GodHotel? {
    val filteredOffers = hotel.offers.filter { filter.match(it to hotel) == 1.0 }
    if (filteredOffers.isNotEmpty()) return hotel.copy(offers = filteredOffers)

    // No offer matched: the hotel is kept unchanged if it matches on its own
    val match = filter.match(null to hotel)
    return if (match == 1.0) hotel else null
}
