/*
 * Builds the inherited filter groups from search results in two phases. For non-final results, the
 * first call on each instance sets up the hotel-level filters and marks the instance so that later
 * live results are ignored. For final results, the live phase runs first if it has not run yet.
 * Each hotel's offers are then flattened into a flat proposal list and a list of proposal-hotel
 * pairs, and these drive the offer-level initializers. Property-type filters are set up in both
 * phases, and their final step also reads the live property-type filters.
 */
package com.calbelor.core.filters.impl

import com.calbelor.api.model.Proposal
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.initializer.AgencyFiltersInitializer
import com.calbelor.core.filters.filter.initializer.ChainFiltersInitializer
import com.calbelor.core.filters.filter.initializer.DistanceFilterInitializer
import com.calbelor.core.filters.filter.initializer.DistrictFiltersInitializer
import com.calbelor.core.filters.filter.initializer.HotelAmenityFiltersInitializer
import com.calbelor.core.filters.filter.initializer.HotelNameFilterInitializer
import com.calbelor.core.filters.filter.initializer.MealsFiltersInitializer
import com.calbelor.core.filters.filter.initializer.NotDormitoryFilterInitializer
import com.calbelor.core.filters.filter.initializer.NotSoldOutFilterInitializer
import com.calbelor.core.filters.filter.initializer.PaymentFiltersInitializer
import com.calbelor.core.filters.filter.initializer.PriceFilterInitializer
import com.calbelor.core.filters.filter.initializer.PropertyTypeFinalFiltersInitializer
import com.calbelor.core.filters.filter.initializer.PropertyTypeLiveFiltersInitializer
import com.calbelor.core.filters.filter.initializer.RatingFilterInitializer
import com.calbelor.core.filters.filter.initializer.ReviewsCountFilterInitializer
import com.calbelor.core.filters.filter.initializer.RoomAmenityFiltersInitializer
import com.calbelor.core.filters.filter.initializer.StarRatingFiltersInitializer
import com.calbelor.core.filters.filter.initializer.UserLanguageFilterInitializer
import com.calbelor.core.filters.filter.initializer.VibeFiltersInitializer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The profile preferences go to the distance, dormitory and room-amenity initializers. The
 * developer preferences supply the user-language threshold and are passed to room amenities, and
 * the remote config is passed only to room amenities.
 */
class FiltersImpl(
    private val profilePreferences: ProfilePreferences,
    private val developerPreferences: DeveloperPreferences,
    private val remoteConfigRepository: HlRemoteConfigRepository
) : Filters() {

    override val tag: String = "FILTERS"

    /**
     * This class sets the flag on the first live initialization and never resets it, so each
     * instance builds its live filters at most once.
     */
    private val initializedWithLiveResults = AtomicBoolean(false)

    override fun match(item: Any): Double = TODO()

    /**
     * Non-final results take the live path and final results take the final path. The final path
     * runs the live path itself when nothing set the flag before.
     */
    override fun init(search: Search.Results) {
        if (!search.isFinal) {
            initWithLiveResults(search)
        } else {
            initWithFinalResults(search)
        }
    }

    private fun initWithLiveResults(search: Search.Results) {
        // getAndSet checks and marks in one atomic step, so concurrent callers let only one thread
        // run the initializers. The flag is set before they run, so an exception thrown part way
        // still leaves it set.
        if (initializedWithLiveResults.getAndSet(true)) return

        ChainFiltersInitializer.init(
            filter = chainFilters,
            hotels = search.hotels
        )
        // Besides the hotels, distance needs the profile preferences, the destination from the
        // initial search parameters, and seasonsInCities.
        DistanceFilterInitializer.init(
            filter = distanceFilter,
            profilePreferences = profilePreferences,
            destinationData = search.initialData.searchParams.destinationData,
            seasonsInCities = search.seasonsInCities,
            hotels = search.hotels
        )
        DistrictFiltersInitializer.init(
            filter = districtFilters,
            hotels = search.hotels
        )
        HotelAmenityFiltersInitializer.init(
            filter = hotelAmenityFilters,
            hotels = search.hotels
        )
        HotelNameFilterInitializer.init(
            filter = hotelNameFilter,
            hotels = search.hotels
        )
        // The final property-type filters get no hotel data here. Their data comes from initFinal
        // in the final phase.
        PropertyTypeFinalFiltersInitializer.initLive(
            filter = propertyTypeFinalFilters
        )
        PropertyTypeLiveFiltersInitializer.initLive(
            filter = propertyTypeLiveFilters,
            items = search.hotels
        )
        RatingFilterInitializer.init(
            filter = ratingFilter,
            items = search.hotels
        )
        ReviewsCountFilterInitializer.init(
            filter = reviewsCountFilter,
            items = search.hotels
        )
        StarRatingFiltersInitializer.init(
            filter = starRatingFilters,
            items = search.hotels
        )
        // The threshold is read from developer preferences each time the live phase runs.
        UserLanguageFilterInitializer.init(
            filter = userLanguageFilter,
            hotels = search.hotels,
            medianPercentageThreshold = developerPreferences.medianUserLanguagePercentageThreshold.get()
        )
        // Vibe filters are built from search.vibeBadges rather than from the hotel list.
        VibeFiltersInitializer.init(
            filter = vibeFilters,
            vibeBadges = search.vibeBadges
        )
    }

    private fun initWithFinalResults(search: Search.Results) {
        // If final results arrive with no earlier live result, the live phase runs on the final
        // hotel list, so hotel-level filters are initialized before the offer-level ones.
        if (!initializedWithLiveResults.get()) {
            initWithLiveResults(search)
        }
        // For example, two hotels with 2 and 3 offers give 5 proposals and 5 pairs.
        val proposals = mutableListOf<Proposal>()
        val proposalsAndHotels = mutableListOf<Pair<Proposal, GodHotel>>()
        search.hotels.forEach { hotel ->
            with(hotel) {
                proposals.addAll(offers)
                // Inside with, this is the current hotel, so each offer is paired with the hotel
                // that holds it.
                proposalsAndHotels.addAll(offers.map { it to this })
            }
        }
        AgencyFiltersInitializer.init(
            filter = agencyFilters,
            offers = proposals
        )
        MealsFiltersInitializer.init(
            filter = mealsFilters,
            offers = proposals
        )
        NotDormitoryFilterInitializer.init(
            filter = notDormitoryFilter,
            profilePreferences = profilePreferences,
            offers = proposals
        )
        // Sold-out state is set up from the hotels rather than from the flattened offers.
        NotSoldOutFilterInitializer.init(
            filter = notSoldOutFilter,
            hotels = search.hotels
        )
        PaymentFiltersInitializer.init(
            filter = paymentFilters,
            offers = proposals
        )
        PriceFilterInitializer.init(
            filter = priceFilter,
            offers = proposals
        )
        // This call runs before PropertyTypeLiveFiltersInitializer.initFinal, so it reads the live
        // filters as they stand after the live phase.
        PropertyTypeFinalFiltersInitializer.initFinal(
            filters = propertyTypeFinalFilters,
            liveFilters = propertyTypeLiveFilters,
            offersWithHotel = proposalsAndHotels
        )
        PropertyTypeLiveFiltersInitializer.initFinal(
            filter = propertyTypeLiveFilters
        )
        // Room amenities is the only initializer given all three dependencies, and it works on
        // offer-hotel pairs.
        RoomAmenityFiltersInitializer.init(
            filter = roomAmenityFilters,
            profilePreferences = profilePreferences,
            developerPreferences = developerPreferences,
            remoteConfigRepository = remoteConfigRepository,
            items = proposalsAndHotels
        )
    }
}
