/*
 * Builds the location section of the hotel screen and publishes it through hotelLocationModel.
 * Each HotelInfo emission is paired with the current search params, or with null when that source
 * completes empty. It is then turned into a model with the address, map markers, POI scores, a
 * distance list and an optional hint. Helpers read filters, offers, location providers and
 * preferences synchronously while the model is built. A change of unit system rebuilds all
 * subscriptions through restart so the distances are formatted again.
 */
package com.calbelor.ui.screen.hotel.main.segment.location

import androidx.annotation.DrawableRes
import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.util.addNotNull
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoi
import com.calbelor.api.model.HotelPoiScores
import com.calbelor.api.model.Poi
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.hotel.collectSeasonPoiCategories
import com.calbelor.ui.screen.hotel.main.segment.location.marker.MarkerViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poi.DistancePoiItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.CompositeDisposableComponent
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.text.DecimalFormat
import javax.inject.Inject
import timber.log.Timber

/**
 * Subscriptions are kept in the delegated CompositeDisposableComponent via keepUntilDestroy, so
 * they last until that component is destroyed or restart clears them.
 */
@FeatureScope
class HotelLocationInteractor @Inject constructor(
    private val distanceFormatter: DistanceFormatter,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepo: HotelInfoRepository,
    private val initialData: HotelScreenInitialData,
    private val lastKnownLocationProvider: LastKnownLocationProvider,
    private val nearestLocationsProvider: NearestLocationsProvider,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Holds the latest model and replays it to late subscribers. Upstream errors are logged in the
     * subscriptions below, so they never reach this relay.
     */
    val hotelLocationModel = BehaviorRelay.create<HotelLocationModel>()

    init {
        // Subscribing from the constructor means a model can arrive before any view observes it;
        // the relay keeps it until one does.
        observeHotelLocationModel()
    }

    private fun observeHotelLocationModel() {
        // If this chain errors, the error is logged and no further models are emitted until
        // restart subscribes again.
        hotelInfoRepo.hotelInfo
            .flatMapSingle { hotelInfo ->
                hotelOffersRepository.searchParams
                    .map { searchParams -> hotelInfo.toHotelLocationModel(searchParams) }
                    .switchIfEmpty(Single.just(hotelInfo.toHotelLocationModel(null)))
            }
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = hotelLocationModel::accept
            )
            .keepUntilDestroy()

        // skip(1) drops the first emission, so only later unit changes trigger restart. Restart
        // also disposes and recreates this subscription, so the skip applies again each time.
        profilePreferences.unitSystem.asObservable()
            .skip(1)
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = { restart() }
            )
            .keepUntilDestroy()
    }

    private fun HotelInfo.toHotelLocationModel(searchParams: SearchParams?): HotelLocationModel =
        HotelLocationModel(
            hotelName = hotel.name,
            address = collectAddress(hotel),
            location = hotel.coordinates,
            mapMarkers = collectMapMarkers(hotel, searchParams),
            poiScoresModel = hotel.poiScores?.toViewModel(),
            distancePois = if (this is HotelInfo.Full && searchParams != null) {
                // The distance list is built only for HotelInfo.Full with known search params;
                // every other case shows an empty list.
                collectDistancePois(hotel, searchParams)
            } else {
                emptyList()
            },
            hotelHintModel = buildHotelHint(hotel)
        )

    /**
     * Scores are converted with toInt and sorted from highest to lowest, so raw scores 7.9 and 8.2
     * appear as 8 then 7.
     */
    private fun HotelPoiScores.toViewModel(): HotelPoiScoresViewModel =
        HotelPoiScoresViewModel(
            scores = scores.asSequence()
                .map { HotelPoiScoreItemViewModel(it.id, it.score.toInt(), it.title) }
                .sortedByDescending { it.score }
                .toList(),
            signals = signals
        )

    private fun collectAddress(hotel: Hotel): String {
        // Appends the city unless the address already ends with it: "Main St 5" in "Paris" becomes
        // "Main St 5, Paris".
        val addressByCity = if (hotel.address.endsWith(hotel.city.name)) {
            hotel.address
        } else {
            hotel.address + ", " + hotel.city.name
        }
        // blockingGet waits on the calling thread for the first offers element, so this mapping
        // stalls until that repository emits.
        val addressByHotelKey = hotelOffersRepository.hotelDataWithAllOffers
            .firstElement()
            .blockingGet()
            .hotel
            .address
        // Only a hotel opened from results prefers the offers address; it falls back to the built
        // address when that one is null.
        return if (initialData.source is HotelSource.Results) {
            addressByHotelKey ?: addressByCity
        } else {
            addressByCity
        }
    }

    private fun collectMapMarkers(hotel: Hotel, searchParams: SearchParams?): List<MarkerViewModel> {
        // The hotel marker is always first in the list.
        val markers = mutableListOf(hotel.toMapMarkerModel())
        if (initialData.source is HotelSource.Results) {
            val destinationData = searchParams?.destinationData as? DestinationData.Hotel
            // From results, when the search destination is not this exact hotel, the marker for
            // the active distance filter replaces the city center marker. A missing or non-hotel
            // destination also takes this branch.
            if (destinationData == null || destinationData.hotel?.id != hotel.id) {
                markers.addNotNull(hotel.locationFromFiltersDistanceTarget())
                return markers
            }
        }
        markers.add(
            MarkerViewModel(
                hotel.city.centerCoordinates,
                iconRes = PoiUtils.mapPoiDrawableId("city_center")
            )
        )
        return markers
    }

    private fun Hotel.toMapMarkerModel(): MarkerViewModel =
        MarkerViewModel(
            location = coordinates,
            title = name,
            iconRes = R.drawable.hl_ic_map_marker_hotel,
            anchor = 0.5f to 0.9f
        )

    private fun Hotel.locationFromFiltersDistanceTarget(): MarkerViewModel? {
        // MultipleLocations is resolved to this hotel's nearest POI of that category, wrapped as a
        // single POI target. Any other target type, or no filter, yields no marker.
        val location = when (val distanceTarget = filtersRepository.filters?.distanceFilter?.params?.distanceTarget) {
            is DistanceTarget.MultipleLocations -> {
                nearestPoisByCategory[distanceTarget.category]?.let { DistanceTarget.SingleLocation.Poi(it.first) }
            }
            is DistanceTarget.SingleLocation -> {
                distanceTarget
            }
            else -> null
        }
        if (location != null) {
            // The icon is chosen by POI category, "city_center", or "search_location" for any
            // other single location, such as the user location.
            val icon = PoiUtils.mapPoiDrawableId(
                when (location) {
                    is DistanceTarget.SingleLocation.Poi -> location.poi.category
                    is DistanceTarget.SingleLocation.CityCenter -> "city_center"
                    else -> "search_location"
                },
                city.id
            )
            return MarkerViewModel(location.location, location.title(stringProvider), icon)
        }
        return null
    }

    private fun collectDistancePois(hotel: Hotel, searchParams: SearchParams): List<DistancePoiItemViewModel> {
        // Insertion order sets priority for the deduplication below: nearest POIs, city center,
        // map point, user location, then the filtering point.
        val items = mutableListOf<DistancePoiItem>().apply {
            addAll(nearestPois(hotel))
            add(cityCenterPoi(hotel))
            if (searchParams.destinationData.type == DestinationType.MAP_POINT) {
                addNotNull(mapPointPoi(hotel, searchParams))
            }
            // The user location row is added only when the user's nearest locations include the
            // hotel's city.
            if (nearestLocationsProvider.getNearestLocations()?.find { it.id == hotel.city.id } != null) {
                addNotNull(userLocationPoi(hotel))
            }
            addNotNull(selectedFilteringPointPoi(hotel))
        }
        val distinctItems: MutableList<DistancePoiItem> = mutableListOf()
        val names = hashSetOf<String>()
        for (item in items) {
            // HashSet.add returns false for a repeated title, so the first item with a given title
            // wins and later duplicates are dropped.
            if (names.add(item.title)) {
                distinctItems.add(item)
            }
        }
        // Padding from POI scores fills up to six rows. Example: 4 distinct items take 2 more.
        // Padded items are not checked against existing titles, and a list already at six or more
        // is neither padded nor trimmed.
        if (distinctItems.size < MAX_NUMBER_DISPLAYED_POIS) {
            distinctItems.addAll(takePoisFromPoiScores(hotel, MAX_NUMBER_DISPLAYED_POIS - distinctItems.size))
        }
        // The final order is by ascending distance, whatever the order of insertion.
        return distinctItems.asSequence()
            .sortedBy { it.distance }
            .map { DistancePoiItemViewModel(it.iconRes, it.title, distanceFormatter.formatShortWithFirstKmScaledToMeters(it.distance, profilePreferences.unitSystem.get())) }
            .toList()
    }

    private fun nearestPois(hotel: Hotel): List<DistancePoiItem> =
        PoiUtils.filterNearestPois(hotel, hotel.city.getSupportedCategories())
            .map { (poi, distance) -> distancePoi(poi, hotel.city.id, distance) }

    private fun takePoisFromPoiScores(hotel: Hotel, n: Int): Sequence<DistancePoiItem> =
        hotel.poiScores?.scores.orEmpty()
            // sightseeing scores always go first
            .sortedByDescending { if (it.id == "sightseeing") Float.MAX_VALUE else it.score }
            .asSequence()
            .flatMap { score -> score.nearestPois.asSequence().map { score.id to it } }
            .take(n)
            .map { (id, poi) -> poi.toDistancePoiItem(id) }

    private fun HotelPoi.toDistancePoiItem(scoreId: String): DistancePoiItem =
        DistancePoiItem(
            iconRes = PoiUtils.hotelPoiDrawableId(scoreId),
            title = title,
            distance = distance
        )

    /**
     * The title is the city center string followed by the city name in parentheses. The distance
     * is the straight-line helper's result truncated to Int.
     */
    private fun cityCenterPoi(hotel: Hotel): DistancePoiItem =
        DistancePoiItem(
            iconRes = PoiUtils.distancesPoiDrawableId("city_center"),
            title = stringProvider.getString(R.string.hl_poi_city_center) + " (${hotel.city.name})",
            distance = hotel.coordinates.simpleDistanceTo(hotel.city.centerCoordinates).toInt()
        )

    private fun mapPointPoi(hotel: Hotel, searchParams: SearchParams): DistancePoiItem? =
        (searchParams.destinationData as? DestinationData.MapPoint)?.let { pickedPoint ->
            DistancePoiItem(
                iconRes = PoiUtils.distancesPoiDrawableId("search_location"),
                title = stringProvider.getString(R.string.hl_pin_on_map),
                distance = hotel.coordinates.simpleDistanceTo(pickedPoint.location).toInt()
            )
        }

    private fun userLocationPoi(hotel: Hotel): DistancePoiItem? =
        lastKnownLocationProvider.lastKnownLocation()?.let { location ->
            locationPoi(hotel, location.toCoordinates())
        }

    private fun locationPoi(hotel: Hotel, location: Coordinates?): DistancePoiItem? =
        location?.let { userLocation ->
            DistancePoiItem(
                iconRes = PoiUtils.distancesPoiDrawableId("my_location"),
                title = stringProvider.getString(R.string.hl_poi_my_location),
                distance = hotel.coordinates.simpleDistanceTo(userLocation).toInt()
            )
        }

    private fun selectedFilteringPointPoi(hotel: Hotel): DistancePoiItem? {
        // Applies only to hotels opened from results. An active target on any other screen yields
        // nothing.
        val distanceTarget = filtersRepository.getActiveSortOrFilterDistanceTarget()
        if (distanceTarget != null && initialData.source is HotelSource.Results) {
            return when (distanceTarget) {
                is DistanceTarget.SingleLocation.Poi -> {
                    // For a POI target, the distance is measured from the target's location to the
                    // hotel rather than taken from precomputed data.
                    distancePoi(
                        poi = distanceTarget.poi,
                        cityId = hotel.city.id,
                        distance = distanceTarget.location.simpleDistanceTo(hotel.coordinates).toInt()
                    )
                }
                is DistanceTarget.MultipleLocations -> {
                    // Uses the hotel's precomputed nearest POI for the category and its stored
                    // distance; a category with no entry gives null.
                    hotel.nearestPoisByCategory[distanceTarget.category]?.let { (poi, distance) ->
                        distancePoi(poi, hotel.city.id, distance)
                    }
                }
                is DistanceTarget.SingleLocation.UserLocation -> {
                    locationPoi(hotel, location = distanceTarget.location)
                }
                else -> null
            }
        }
        return null
    }

    private fun distancePoi(poi: Poi, cityId: Int, distance: Int): DistancePoiItem =
        DistancePoiItem(
            iconRes = PoiUtils.distancesPoiDrawableId(poi.category, cityId),
            title = poi.name,
            distance = distance
        )

    private fun City.getSupportedCategories(): Set<String> {
        // A fixed base set, extended per city with seasonal categories from
        // collectSeasonPoiCategories.
        val supportedPoiCategories = setOf(
            "airport",
            "metro_station",
            "stadium",
            "train_station",
            "city_center"
        )
        return supportedPoiCategories + collectSeasonPoiCategories()
    }

    private fun buildHotelHint(hotel: Hotel): HotelHintModel? {
        val hintText = hotel.run {
            // The first matching rule wins: city center badge, then metro proximity, then
            // transport badge, then the location sentiment rating.
            when {
                badges.any { it.code == "cityCenter" } -> {
                    stringProvider.getString(R.string.hl_hotel_hint_city)
                }
                isClosedToMetro() -> {
                    stringProvider.getString(R.string.hl_hotel_hint_metro)
                }
                badges.any { it.code == "transport" } -> {
                    stringProvider.getString(R.string.hl_hotel_hint_transport)
                }
                else -> {
                    // Uses the TrustYou sentiment entry with category id "14"; if it is absent,
                    // there is no hint.
                    trustYou?.sentimentScoreList?.find { it.categoryId == "14" }?.run {
                        // Both thresholds are strict. Score 85 with 120 reviews qualifies and
                        // shows "8.5"; a score of exactly 80 does not.
                        if (score > LOCATION_RATING_THRESHOLD && reviewCount > LOCATION_REVIEWS_COUNT_THRESHOLD) {
                            stringProvider.getString(R.string.hl_hotel_hint_rating, ratingScoreString(score), reviewCount)
                        } else {
                            null
                        }
                    }
                }
            }
        }
       return hintText?.let(::HotelHintModel)
    }

    /**
     * Only the first "metro_station" POI is checked. It counts as close when under 500 by
     * simpleDistanceTo; no such POI or no coordinates gives false.
     */
    private fun Hotel.isClosedToMetro(): Boolean =
        pois
            .find { it.category == "metro_station" }
            ?.coordinates?.run {
                simpleDistanceTo(this@isClosedToMetro.coordinates) < DISTANCE_TO_METRO_THRESHOLD
            } ?: false

    private fun ratingScoreString(rating: Int) =
        when (rating) {
            100 -> "10" // shown as "10", not "10.0"
            else -> DecimalFormat("0.0").format(rating / 10.0)
        }

    /**
     * Disposes every subscription, including the unit-system one, before subscribing again, so no
     * subscription is duplicated.
     */
    fun restart() {
        resetCompositeDisposable()
        observeHotelLocationModel()
    }

    /**
     * An intermediate row before formatting; distance stays an Int so the rows can be sorted
     * before they become strings.
     */
    internal class DistancePoiItem(
        @DrawableRes val iconRes: Int,
        val title: String,
        val distance: Int
    )

    private companion object {
        /**
         * The target row count for padding in collectDistancePois.
         */
        const val MAX_NUMBER_DISPLAYED_POIS = 6
        /**
         * Compared against simpleDistanceTo results in isClosedToMetro.
         */
        const val DISTANCE_TO_METRO_THRESHOLD = 500f
        /**
         * Both rating limits are exclusive lower bounds used by buildHotelHint.
         */
        const val LOCATION_RATING_THRESHOLD = 80
        const val LOCATION_REVIEWS_COUNT_THRESHOLD = 50
    }
}
