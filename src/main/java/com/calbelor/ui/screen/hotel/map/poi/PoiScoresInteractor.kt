/*
 * Builds the map's point-of-interest panel for one hotel: a distance list of nearby places and a
 * per-category score section. `viewModel` reacts to each hotel-info emission, pairs it with the
 * search parameters when present, and hands both to `toViewModel`. That method combines
 * `nearestPois`, which merges filtered hotel POIs with the search destination and city center, and
 * `toDistanceViewModels` for each scored category. Distances are formatted with the profile's
 * current unit system, read again on every build.
 */
package com.calbelor.ui.screen.hotel.map.poi

import cyvatix.common.di.scope.ScreenScope

import com.calbelor.api.model.City
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoiScore
import com.calbelor.core.R
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.hotel.collectSeasonPoiCategories
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import kotlin.math.roundToInt

@ScreenScope
class PoiScoresInteractor @Inject constructor(
    private val distanceFormatter: DistanceFormatter,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepository: HotelInfoRepository,
    private val profilePreferences: ProfilePreferences,
    private val strings: StringProvider
) {

    /**
     * Emits one view model per hotel-info emission. If the search-parameters source completes
     * empty, the list is built with null search parameters, so it has no destination entry.
     */
    fun viewModel(): Observable<PoiScoresViewModel> =
        hotelInfoRepository.hotelInfo
            .flatMapSingle { hotelInfo ->
                hotelOffersRepository.searchParams
                    .map { searchParams -> toViewModel(hotelInfo.hotel, searchParams) }
                    .switchIfEmpty(Single.just(toViewModel(hotelInfo.hotel, null)))
            }

    private fun toViewModel(hotel: Hotel, searchParams: SearchParams?): PoiScoresViewModel {
        // Scores with no nearest POIs are dropped. Scores are truncated by `toInt`, so 7.9 shows
        // as 7. `toMap` keeps insertion order, so entries stay in descending score order. An equal
        // key that appears later replaces the earlier entry's list.
        val pois = hotel.poiScores?.scores
            .orEmpty()
            .asSequence()
            .filter { it.nearestPois.isNotEmpty() }
            .sortedByDescending { it.score }
            .map { poiScore ->
                HotelPoiScoreItemViewModel(
                    poiScore.id,
                    poiScore.score.toInt(),
                    poiScore.title
                ) to toDistanceViewModels(poiScore)
            }
            .toMap()
        return PoiScoresViewModel(nearestPois(hotel, searchParams), pois)
    }

    /**
     * Each entry is paired with its rounded distance only so the entries can be sorted. The
     * distance is removed from the result.
     */
    private fun nearestPois(hotel: Hotel, searchParams: SearchParams?): List<DistanceMapPoiItemViewModel> {
        // Only the fixed categories and the city's season categories survive the filter.
        val pois = PoiUtils.filterPois(hotel, getSupportedCategories(hotel.city))
        val viewModels = pois.map { poi ->
            val distance = poi.coordinates.simpleDistanceTo(hotel.coordinates).roundToInt()
            DistanceMapPoiItemViewModel(
                PoiUtils.poiUniqueKey(poi.category, poi.coordinates),
                PoiUtils.distancesPoiDrawableId(poi.category, hotel.city.id),
                poi.name,
                distanceFormatter.formatShort(distance, profilePreferences.unitSystem.get()),
                poi.coordinates
            ) to distance
        }.toMutableList()
        if (searchParams != null) {
            // Added only when `destinationPoi` returns an entry for this destination type.
            destinationPoi(searchParams.destinationData, hotel)?.also { viewModels.add(it) }
        }
        // The city center always joins the list. It uses the hotel's stored `distanceToCenter`
        // rather than a distance computed from coordinates.
        viewModels.add(cityCenterPoi(hotel))
        // The list is sorted by ascending distance before deduplication, so when two entries share
        // a title the nearer one is kept. For example, a POI at 300 and a destination with the
        // same name at 1200 leave only the POI.
        return viewModels
            .asSequence()
            .sortedBy { it.second }
            .map { it.first }
            .distinctBy { it.title }
            .toList()
    }

    private fun cityCenterPoi(hotel: Hotel): Pair<DistanceMapPoiItemViewModel, Int> =
        DistanceMapPoiItemViewModel(
            PoiUtils.poiUniqueKey("city_center", hotel.city.centerCoordinates),
            PoiUtils.distancesPoiDrawableId("city_center"),
            strings.getString(R.string.hl_city_center),
            distanceFormatter.formatShort(hotel.distanceToCenter, profilePreferences.unitSystem.get()),
            hotel.city.centerCoordinates
        ) to hotel.distanceToCenter

    /**
     * Returns null for destination types other than map point, hotel and location POI. It also
     * returns null when the destination hotel has the current hotel's id.
     */
    private fun destinationPoi(destinationData: DestinationData, hotel: Hotel): Pair<DistanceMapPoiItemViewModel, Int>? {
        // A hotel destination is only shown when it differs from the current hotel
        val pinName = when {
            destinationData.type == DestinationType.MAP_POINT -> strings.getString(R.string.hl_pin_on_map)
            // The casts rely on each `type` value matching its `DestinationData` subclass.
            destinationData.type == DestinationType.HOTEL && hotel.id != (destinationData as DestinationData.Hotel).hotelId ->
                destinationData.hotel.name
            destinationData.type == DestinationType.LOCATION_POI -> (destinationData as DestinationData.Poi).poiData.name
            else -> return null
        }
        val distance = destinationData.location.simpleDistanceTo(hotel.coordinates).roundToInt()
        return DistanceMapPoiItemViewModel(
            PoiUtils.poiUniqueKey("search_location", destinationData.location),
            PoiUtils.distancesPoiDrawableId("search_location"),
            pinName,
            distanceFormatter.formatShort(distance, profilePreferences.unitSystem.get()),
            destinationData.location
        ) to distance
    }

    /**
     * Deduplication runs before sorting, so for a repeated title the first one in source order is
     * kept, even if a later one is closer.
     */
    private fun toDistanceViewModels(poiScore: HotelPoiScore): List<DistanceMapPoiItemViewModel> =
        poiScore.nearestPois
            .asSequence()
            .distinctBy { it.title }
            .sortedBy { it.distance }
            .map {
                DistanceMapPoiItemViewModel(
                    PoiUtils.poiUniqueKey(poiScore.id, it.coordinates),
                    PoiUtils.hotelPoiDrawableId(poiScore.id),
                    it.title,
                    distanceFormatter.formatShort(it.distance, profilePreferences.unitSystem.get()),
                    it.coordinates
                )
            }
            .toList()

    /**
     * Fixed categories are merged with whatever seasonal categories the city contributes. A
     * duplicate simply collapses in the set.
     */
    private fun getSupportedCategories(city: City): Set<String> =
        setOf("airport", "metro_station", "stadium", "train_station", "city_center") +
            city.collectSeasonPoiCategories()
}
