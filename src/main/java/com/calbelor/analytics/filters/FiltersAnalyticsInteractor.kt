/*
 * Turns search, filter and sort changes into analytics events. On construction it subscribes to
 * the search stream, and all of those subscriptions share filtersAnalyticsData. A new initial
 * search resets that data. For result sets that are not for a single hotel, each later hotel-list
 * or sort-type emission copies the current filters into it and sends OnResultsFiltered. Callers
 * set the open source, apply source and closed type through the public setters. On phones,
 * general-filter changes are only recorded until trackGeneralFiltersClosed sends them together.
 */
package com.calbelor.analytics.filters

import cyvatix.common.util.DistanceUtils
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.filters.FiltersAnalytics.FilterApplySource
import com.calbelor.analytics.filters.FiltersAnalytics.FilterClosedType
import com.calbelor.analytics.filters.FiltersAnalytics.FilterOpenSource
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.filter.AccessibilityFilter
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.FitnessFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.LaundryFilter
import com.calbelor.core.filters.filter.PaymentAtHotelFilter
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.PetsAllowedFilter
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivateBeachFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.core.filters.filter.RestaurantFilter
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.SpaFilter
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwentyFourHoursReceptionFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.core.filters.filter.ParkingFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.utils.DeviceInfo
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each subscription made in init is added to disposables and stays active for as long as this
 * single instance lives.
 */
@Singleton
class FiltersAnalyticsInteractor @Inject constructor(
    searchRepository: SearchRepository,
    searchAnalyticsData: SearchAnalyticsData,
    private val deviceInfo: DeviceInfo,
    private val appAnalytics: AppAnalytics,
    private val filtersRepository: FiltersRepository,
    private val filtersAnalyticsData: FiltersAnalyticsData,
    private val filtersAnalytics: FiltersAnalytics
) {

    /**
     * Holds the four search-stream subscriptions created in init.
     */
    private val disposables = CompositeDisposable()

    init {
        // The apply source starts as GENERAL, so on a phone trackResultsFiltered holds back its
        // event until a caller sets another source or trackGeneralFiltersClosed runs.
        filtersAnalyticsData.filterType.setData(FilterApplySource.GENERAL)

        // Each Search.Initial resets the shared analytics data, so counters and values from the
        // previous search are not reported for the new one.
        searchRepository.searchStream
            .ofType<Search.Initial>()
            .subscribeBy(
                onError = Timber::e,
                onNext = { filtersAnalyticsData.reset() }
            )
            .addTo(disposables)

        // switchMap drops the previous search's hotel subscription when new results arrive.
        // skip(1) ignores the first list each inner subscription receives, so only later lists
        // count as a user filtering. If filters is null, checkNotNull throws into onError, which
        // logs the error and ends this subscription.
        searchRepository.searchStream
            .ofType<Search.Results>()
            // there is no filtering so skip analytics
            .filter { it.initialData.searchParams.destinationData !is DestinationData.Hotel }
            .switchMap { filtersRepository.filteredAndSortedHotelsStream.skip(1) }
            .map { checkNotNull(filtersRepository.filters) to it.size }
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = { (filters, numHotelsWithOffers) ->
                    trackResultsFiltered(filters, numHotelsWithOffers)
                }
            )
            .addTo(disposables)

        // This is the same pipeline as above, but it is driven by the sort type. skip(1) drops the
        // first type each sort observable delivers. A null sort or filters throws inside the chain
        // and ends the subscription through onError.
        searchRepository.searchStream
            .ofType<Search.Results>()
            // there is no filtering so skip analytics
            .filter { it.initialData.searchParams.destinationData !is DestinationData.Hotel }
            .switchMap { checkNotNull(filtersRepository.sort).observeSortType().skip(1) }
            .map { checkNotNull(filtersRepository.filters) to it }
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = { (filters, sortType) ->
                    trackResultsSorted(filters, sortType)
                }
            )
            .addTo(disposables)

        // Only the first hotels list of each search is recorded, as the search's top hotels. Later
        // filtering does not change it.
        searchRepository.searchStream
            .ofType<Search.Results>()
            .switchMap { filtersRepository.filteredAndSortedHotelsStream.take(1) }
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = { filteredAndSortedHotels ->
                    searchAnalyticsData.searchHotelsTop.setData(
                        filteredAndSortedHotels
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Stores where the filter screen was opened from, for events sent later.
     */
    fun setOpenSource(
        source: FilterOpenSource
    ) {
        filtersAnalyticsData.filterReferrer.setData(source)
    }

    /**
     * Stores how the filters were applied. trackResultsFiltered and trackGeneralFiltersClosed read
     * this value to decide whether to send.
     */
    fun setApplySource(
        source: FilterApplySource
    ) {
        filtersAnalyticsData.filterType.setData(source)
    }

    /**
     * Any source other than GENERAL also resets the closed type to NONE. GENERAL leaves whatever
     * closed type was set before.
     */
    fun fillWithFiltersApplySource(source: FilterApplySource) {
        setApplySource(source)

        if (source != FilterApplySource.GENERAL) {
            setClosedType(FilterClosedType.NONE)
        }
    }

    /**
     * Stores how the filter screen was closed.
     */
    fun setClosedType(
        type: FilterClosedType
    ) {
        filtersAnalyticsData.filterClosedType.setData(type)
    }

    /**
     * Called for every hotel-list change after the first one of a result set. It returns early
     * when no filter is enabled, or when a phone is still in the general filter screen.
     */
    private fun trackResultsFiltered(
        filters: Filters,
        numHotelsWithOffers: Int
    ) {
        // The filter values are copied even when no event follows, so trackGeneralFiltersClosed
        // can later send the state left by the last change.
        fillWithFilters(filtersAnalyticsData, filters)
        // it's important to set numHotelsWithOffers before firing event
        filtersAnalyticsData.numHotelsWithOffers.set(numHotelsWithOffers)

        // fillWithFilters has just set inInitialState to the negation of filters.isEnabled, so a
        // list with no filter enabled sends nothing.
        if (filtersAnalyticsData.inInitialState.get()) {
            return
        }

        // On a phone with a GENERAL apply source the event is left to trackGeneralFiltersClosed,
        // which checks the opposite condition.
        if (deviceInfo.isPhone && filtersAnalyticsData.filterType.deserialize() == FilterApplySource.GENERAL) {
            return
        }

        // The iteration is incremented before sendEvent, matching the order the comment above asks
        // for numHotelsWithOffers.
        filtersAnalyticsData.filterIteration.increment()
        filtersAnalytics.sendEvent(
            FiltersAnalyticsEvent.OnResultsFiltered
        )

        // This uses the hotel count stored a few lines above.
        trackContentErrorIfNeeded()
    }

    /**
     * Unlike trackResultsFiltered, this sends on every sort change, with no initial-state or
     * device check.
     */
    private fun trackResultsSorted(
        filters: Filters,
        sortType: Sort.Type
    ) {
        // fillWithSort increments sortIteration, and the line below increments filterIteration, so
        // one sort change advances both counters.
        fillWithSort(filtersAnalyticsData, sortType)
        fillWithFilters(filtersAnalyticsData, filters)
        filtersAnalyticsData.filterIteration.increment()
        filtersAnalytics.sendEvent(
            FiltersAnalyticsEvent.OnResultsFiltered
        )
    }

    /**
     * Sends only when filters are not in the initial state, the device is a phone and the apply
     * source is GENERAL, which is the case trackResultsFiltered skips. return@with leaves the
     * lambda, so the function returns Unit on every path.
     */
    fun trackGeneralFiltersClosed() = with(filtersAnalyticsData) {
        if (inInitialState.get()) {
            return@with
        }
        if (!deviceInfo.isPhone) {
            return@with
        }
        if (filterType.deserialize() != FilterApplySource.GENERAL) {
            return@with
        }

        // OnGeneralFiltersApplied is sent before the iteration counters are incremented, and
        // OnResultsFiltered after.
        filtersAnalytics.sendEvent(
            FiltersAnalyticsEvent.OnGeneralFiltersApplied
        )

        filterIteration.increment()
        // Only this path increments filterFullScreenIteration.
        filterFullScreenIteration.increment()
        filtersAnalytics.sendEvent(
            FiltersAnalyticsEvent.OnResultsFiltered
        )

        trackContentErrorIfNeeded()
    }

    /**
     * Reports at most one content error per run of empty results. For example, counts of 0, 0, 5,
     * 0 send an event on the first 0, nothing on the second 0, clear the flag on 5, and send again
     * on the last 0.
     */
    private fun trackContentErrorIfNeeded() {
        with(filtersAnalyticsData) {
            if (numHotelsWithOffers.get() == 0 && !firstToughFiltersTracked.get()) {
                firstToughFiltersTracked.set(true)
                appAnalytics.sendEvent(
                    AppAnalyticsEvent.OnContentError(
                        Constants.ContentError.ToughFilters
                    )
                )
            } else if (numHotelsWithOffers.get() != 0) {
                firstToughFiltersTracked.set(false)
            }
        }
    }

    /**
     * Copies the whole Filters state into the analytics fields. Sections whose params are null
     * leave their fields as they were.
     */
    private fun fillWithFilters(
        analyticsData: FiltersAnalyticsData,
        searchResultFilters: Filters
    ) = with(analyticsData) {
        // This is read by both tracking methods to skip events when no filter is active.
        inInitialState.set(!searchResultFilters.isEnabled)

        // Price
        val priceFilterParams = searchResultFilters.priceFilter.params
        // filterPriceMin and filterPriceMax record whether each chosen bound differs from the
        // available one, compared as doubles. For example, a chosen range of 50..200 within an
        // available 0..200 sets min to true and max to false. When availablePriceRange is null,
        // both flags keep their earlier values.
        if (priceFilterParams != null) {
            filterPrice.set(searchResultFilters.priceFilter.isEnabled)
            filterPriceMinValue.set(priceFilterParams.priceRange.start.toDouble())
            filterPriceMaxValue.set(priceFilterParams.priceRange.endInclusive.toDouble())
            searchResultFilters.priceFilter.availablePriceRange?.let { availablePriceRange ->
                filterPriceMin.set(
                    priceFilterParams.priceRange.start.toDouble() != availablePriceRange.start.toDouble()
                )
                filterPriceMax.set(
                    priceFilterParams.priceRange.endInclusive.toDouble() != availablePriceRange.endInclusive.toDouble()
                )
            }
        }

        // Distance
        val distanceFilterParams = searchResultFilters.distanceFilter.params
        if (distanceFilterParams != null) {
            filterDistance.set(searchResultFilters.distanceFilter.isEnabled)
            // toInt drops the fractional metres before conversion, so 1500.7 m is passed as 1500.
            filterDistanceSize.set(DistanceUtils.metersToKms(distanceFilterParams.distance.toInt()))
        }

        // Stars
        val starsFilter = searchResultFilters.starRatingFilters
        filterStars.set(starsFilter.isEnabled)
        // getValue throws NoSuchElementException if any star count from 1 to 5 has no item.
        // associateBy keeps the last item when two share a numStars.
        val stars = starsFilter.items.associateBy { it.numStars }
        filterStarsOne.set(stars.getValue(1).isEnabled)
        filterStarsTwo.set(stars.getValue(2).isEnabled)
        filterStarsThree.set(stars.getValue(3).isEnabled)
        filterStarsFour.set(stars.getValue(4).isEnabled)
        filterStarsFive.set(stars.getValue(5).isEnabled)

        // Rating
        val ratingFilterParams = searchResultFilters.ratingFilter.params
        if (ratingFilterParams != null) {
            // Only minRating is recorded, and only when rating params exist.
            filterRating.set(ratingFilterParams.minRating)
        }

        // Food
        val mealFilter = searchResultFilters.mealsFilters
            .enabledFilters()
            .minBy { it.meal.rank }
        // The enabled meal with the lowest rank is reported. When no meal is enabled, minBy yields
        // null and NONE is stored.
        val mealType = mealFilter?.meal ?: Proposal.MealType.NONE
        filterFood.setData(mealType)

        // Payments
        searchResultFilters.paymentFilters.items.forEach {
            // Only the three listed payment types are mapped, and any other item is ignored.
            when (it) {
                is PaymentNowFilter -> filterPayNow.set(it.isEnabled)
                is PaymentAtHotelFilter -> filterPayLater.set(it.isEnabled)
                is RefundableFilter -> filterCancellation.set(it.isEnabled)
            }
        }

        // Property types
        val propertyTypeLiveFilters = searchResultFilters.propertyTypeLiveFilters
        // The live-type flags written here are followed by the final-type ones below. Where both
        // groups set the same field, the final-type value is what remains.
        filterPropertyType.set(propertyTypeLiveFilters.isEnabled)
        propertyTypeLiveFilters.items.forEach {
            when (it) {
                is PropertyTypeLiveFilter.HotelFilter -> filterHotels.set(it.isEnabled)
                is PropertyTypeLiveFilter.ApartmentFilter -> filterApartments.set(it.isEnabled)
                is PropertyTypeLiveFilter.HostelFilter -> filterHostels.set(it.isEnabled)
                is PropertyTypeLiveFilter.VillaFilter -> filterVillas.set(it.isEnabled)
            }
        }
        val propertyTypeFinalFilters = searchResultFilters.propertyTypeFinalFilters
        // This overwrites the filterPropertyType value set from the live filters above.
        filterPropertyType.set(propertyTypeFinalFilters.isEnabled)
        propertyTypeFinalFilters.items.forEach {
            when (it) {
                is PropertyTypeFinalFilter.HotelFilter -> filterHotels.set(it.isEnabled)
                is PropertyTypeFinalFilter.ApartmentFilter -> filterApartments.set(it.isEnabled)
                is PropertyTypeFinalFilter.HostelFilter -> filterHostels.set(it.isEnabled)
                is PropertyTypeFinalFilter.VillaFilter -> filterVillas.set(it.isEnabled)
            }
        }
        val notDormitoriesFilter = searchResultFilters.notDormitoryFilter
        filterHideDormitory.set(notDormitoriesFilter.isEnabled)

        // Hide no rooms (hasVariants)
        val hasVariantsFilter = searchResultFilters.notSoldOutFilter
        filterHideNoRooms.set(hasVariantsFilter.isEnabled)

        // Room amenities
        searchResultFilters.roomAmenityFilters.items.forEach {
            when (it) {
                is PrivateBathroomFilter -> filterBathroom.set(it.isEnabled)
                is DoubleBedFilter -> filterBedTypeDouble.set(it.isEnabled)
                is TwinBedsFilter -> filterBedTypeTwin.set(it.isEnabled)
                is PrivatePoolFilter -> filterPrivatePool.set(it.isEnabled)
                is WiFiFilter -> filterRoomWifi.set(it.isEnabled)
                is AirConditioningFilter -> filterAirConditioning.set(it.isEnabled)
                is HairdryerFilter -> filterHairdryer.set(it.isEnabled)
                is SafeFilter -> filterSafe.set(it.isEnabled)
                is TvFilter -> filterTv.set(it.isEnabled)
                is ViewFilter -> filterView.set(it.isEnabled)
                is SmokingAllowedFilter -> filterSmoking.set(it.isEnabled)
            }
        }

        // Hotel amenities
        searchResultFilters.hotelAmenityFilters.items.forEach {
            when (it) {
                is ParkingFilter -> filterParking.set(it.isEnabled)
                is RestaurantFilter -> filterRestaurant.set(it.isEnabled)
                is PoolFilter -> filterPool.set(it.isEnabled)
                is PrivateBeachFilter -> filterPrivateBeach.set(it.isEnabled)
                is FitnessFilter -> filterFitness.set(it.isEnabled)
                is PetsAllowedFilter -> filterPets.set(it.isEnabled)
                is LaundryFilter -> filterLaundry.set(it.isEnabled)
                is AccessibilityFilter -> filterAccessibility.set(it.isEnabled)
                is TwentyFourHoursReceptionFilter -> filter247.set(it.isEnabled)
                is SpaFilter -> filterSpa.set(it.isEnabled)
            }
        }

        // Reviews count
        searchResultFilters.reviewsCountFilter.params?.let { params ->
            searchResultFilters.reviewsCountFilter.availableReviewsCountRange?.also { availableReviewsCountRange ->
                filterTotalReviews.setData(
                    when (
                        val totalReviewsCountEdited = (params.reviewsCountRange.start != availableReviewsCountRange.start) to
                            (params.reviewsCountRange.endInclusive != availableReviewsCountRange.endInclusive)
                    ) {
                        // The pair is (start edited, end edited) against the available range. For
                        // example, available 0..1000 with a chosen 10..1000 gives true to false,
                        // which is BELOW. The else branch is needed because when over Pair values
                        // is not checked for exhaustiveness.
                        true to true -> Constants.TotalReviews.BOTH
                        true to false -> Constants.TotalReviews.BELOW
                        false to true -> Constants.TotalReviews.ABOVE
                        false to false -> Constants.TotalReviews.NONE
                        else -> error("Unreachable state: $totalReviewsCountEdited")
                    }
                )
            }
        }

        // Reviews locale
        searchResultFilters.userLanguageFilter.params?.let {
            filterLocaleReviews.setData(
                when (it.state) {
                    UserLanguageFilter.Params.State.MORE -> Constants.LocaleReviews.MORE
                    UserLanguageFilter.Params.State.LESS -> Constants.LocaleReviews.LESS
                    // A NEUTRAL state is reported as the FALSE constant.
                    UserLanguageFilter.Params.State.NEUTRAL -> Constants.LocaleReviews.FALSE
                }
            )
        }

        // Districts
        filterDistricts.set(searchResultFilters.districtFilters.isEnabled)

        // OTA
        filterOTA.set(searchResultFilters.agencyFilters.isEnabled)

        // Chains
        filterChains.set(searchResultFilters.chainFilters.isEnabled)

        // Vibe
        filterVibe.set(
            searchResultFilters.vibeFilters.items
                .filter { it.isEnabled }
                .joinToString(",") { it.badge.code }
        )
    }

    /**
     * Used only by trackResultsSorted. It stores the new type and counts one more sort change.
     */
    private fun fillWithSort(
        analyticsData: FiltersAnalyticsData,
        type: Sort.Type
    ) {
        analyticsData.sortType.setData(type)
        analyticsData.sortIteration.increment()
    }

}
