/*
 * Builds the map model for one hotel and publishes it through relays. It draws a hotel marker,
 * nearby points of interest, the search destination, the city centre and the point used by an
 * active distance sort or filter. Nothing is emitted until startMapDataObserving() runs. That
 * method combines hotel info with the current selection and fetches search params for each pair,
 * falling back to none when they are empty. It also forwards the selected POI zone. Each
 * onItemSelect call feeds the selection relay, which rebuilds the model, and reset() drops both
 * subscriptions.
 */
package com.calbelor.ui.screen.hotel.map

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.util.addNotNull
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoi
import com.calbelor.api.model.Poi
import com.calbelor.api.model.PoiZone
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.hotel.collectSeasonPoiCategories
import com.calbelor.ui.screen.hotel.map.HotelMapView.MapItem
import com.calbelor.ui.screen.hotel.map.poi.DistanceMapPoiItemViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Uses clear() rather than dispose() in reset(), so the same instance can start observing again
 * later.
 */
@ScreenScope
class HotelMapInteractor @Inject constructor(
    mapInitialData: HotelMapComponent.InitialData,
    private val initialData: HotelScreenInitialData,
    private val distanceFormatter: DistanceFormatter,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepo: HotelInfoRepository,
    private val poiZoneSelectorInteractor: PoiZoneSelectorInteractor,
    private val profilePreferences: ProfilePreferences,
    private val strings: StringProvider
) {

    private val disposables = CompositeDisposable()

    /**
     * A BehaviorRelay keeps the latest model, so onItemSelect(DistanceMapPoiItemViewModel) can
     * look up items by key. Before the first emission it holds no value.
     */
    val mapViewModel = BehaviorRelay.create<HotelMapViewModel>()

    val poiZoneViewModel = BehaviorRelay.create<PoiZone>()

    /**
     * Seeded with the initial selection, so combineLatest emits as soon as hotel info arrives
     * instead of waiting for a user selection.
     */
    private val selectedItemStream: BehaviorRelay<HotelMapView.SelectedItem> =
        BehaviorRelay.createDefault(mapInitialData.selectedItem)

    fun startMapDataObserving() {
        // Each new pair of hotel info and selection rebuilds the whole model. An error ends this
        // stream, and it is only logged; no further models are published until observing restarts.
        Observables.combineLatest(
            hotelInfoRepo.hotelInfo,
            selectedItemStream
        ).flatMapSingle { (info, item) ->
            hotelOffersRepository.searchParams.map { searchParams ->
                toMapViewModel(info.hotel, searchParams, item)
            }.switchIfEmpty(
                Single.just(toMapViewModel(info.hotel, null, item))
            )
        }.subscribeBy(
            onNext = mapViewModel::accept,
            onError = { Timber.d(it, "Something wrong with building hotel map model") }
        ).addTo(disposables)

        // Independent of the map model; zone changes do not rebuild markers.
        poiZoneSelectorInteractor.selectedPoiZone()
            .subscribeBy(
                onNext = poiZoneViewModel::accept,
                onError = Timber::w
            )
            .addTo(disposables)
    }

    /**
     * searchByPoint is true only for a MAP_POINT destination; null params yield false.
     */
    private fun toMapViewModel(
        hotel: Hotel,
        searchParams: SearchParams?,
        selectedItem: HotelMapView.SelectedItem
    ) = HotelMapViewModel(
        hotelName = hotel.name,
        hotelLocation = hotel.coordinates,
        mapItems = collectMapMarkers(hotel, searchParams),
        selectedItem = selectedItem,
        searchByPoint = (searchParams?.destinationData?.type == DestinationType.MAP_POINT)
    )

    /**
     * Order matters because distinctBy keeps the first item per key. The hotel comes first, then
     * POIs, destination, city centre and the filter point, so a later marker whose key matches an
     * earlier one is dropped.
     */
    private fun collectMapMarkers(hotel: Hotel, searchParams: SearchParams?): List<MapItem> = mutableListOf<MapItem>().apply {
        add(toMapItem(hotel))
        addAll(collectPoiMarkers(hotel, searchParams))
        if (searchParams != null) {
            addNotNull(destinationMarker(searchParams.destinationData, hotel))
        }
        add(cityCenterPoiMarker(hotel))
        selectedFilteringPointMarker(hotel)?.let { add(it) }
    }.distinctBy { it.key }

    private fun toMapItem(hotel: Hotel): MapItem =
        MapItem.CurrentHotel(hotel.name, hotel.coordinates, hotel = hotel)

    /**
     * Combines the hotel's own POIs in supported categories with the nearest POIs of each
     * supported score category.
     */
    private fun collectPoiMarkers(hotel: Hotel, searchParams: SearchParams?): List<MapItem> = mutableListOf<MapItem>().apply {
        val pois = PoiUtils.filterPois(hotel, getSupportedPoiCategories(hotel.city))
        pois.asSequence()
            .map { poiMarker(it, hotel) }
            .let { addAll(it) }
        hotel.poiScores
            ?.scores
            ?.asSequence()
            ?.filter { it.id in getSupportedPoiScores() }
            ?.flatMap {
                // Skips POIs whose coordinates equal the search destination, since
                // destinationMarker adds its own marker there. With null params nothing is
                // skipped.
                it.nearestPois.asSequence().filter { poi ->
                    searchParams == null || poi.coordinates != searchParams.destinationData.location
                }.map { poi ->
                    hotelPoiMarker(hotel, poi, scoreId = it.id)
                }
            }?.toList()
            ?.let { addAll(it) }
    }

    /**
     * Distance is computed from coordinates and rounded to whole metres, e.g. 1234.6 becomes 1235.
     * Only this marker type sets cityId.
     */
    private fun poiMarker(poi: Poi, hotel: Hotel): MapItem =
        MapItem.Poi(
            name = poi.name,
            location = poi.coordinates,
            categoryId = poi.category,
            categoryName = strings.getString(PoiUtils.categoryName(poi.category)),
            distanceToHotel = distanceFormatter.formatShort(
                meters = (poi.coordinates.simpleDistanceTo(hotel.coordinates)).roundToInt(),
                unitSystem = profilePreferences.unitSystem.get()
            ),
            cityId = hotel.city.id
        )

    /**
     * Uses the distance supplied with the POI instead of computing one. The category title is
     * looked up by score id; checkNotNull and first() would throw if poiScores or that id were
     * missing. The only caller iterates those same scores.
     */
    private fun hotelPoiMarker(hotel: Hotel, poi: HotelPoi, scoreId: String): MapItem =
        MapItem.Poi(
            name = poi.title,
            location = poi.coordinates,
            categoryId = scoreId,
            categoryName = checkNotNull(hotel.poiScores).scores.first { it.id == scoreId }.title,
            distanceToHotel = distanceFormatter.formatShort(
                meters = poi.distance,
                unitSystem = profilePreferences.unitSystem.get()
            )
        )

    /**
     * The marker name depends on the destination type. A map point gets the pin label, a different
     * hotel gets its name and a location POI gets its name. The same hotel or any other type gives
     * null and no marker. The casts rely on the type tag matching the subclass.
     */
    private fun destinationMarker(destinationData: DestinationData, hotel: Hotel): MapItem? = when {
        destinationData.type == DestinationType.MAP_POINT -> {
            strings.getString(R.string.hl_pin_on_map)
        }
        destinationData.type == DestinationType.HOTEL &&
            hotel.id != (destinationData as DestinationData.Hotel).hotelId -> {
            destinationData.hotel.name
        }
        destinationData.type == DestinationType.LOCATION_POI -> {
            (destinationData as DestinationData.Poi).poiData.name
        }
        else ->
            null
    }?.let { destinationName ->
        MapItem.Poi(
            name = destinationName,
            location = destinationData.location,
            zIndex = CurrentSearchPoiZIndex,
            categoryId = CurrentSearchPoiType,
            categoryName = strings.getString(R.string.hl_poi_search_point),
            distanceToHotel = distanceFormatter.formatShort(
                meters = (destinationData.location.simpleDistanceTo(hotel.coordinates)).roundToInt(),
                unitSystem = profilePreferences.unitSystem.get()
            )
        )
    }

    /**
     * Returns a marker only when a distance sort or filter is active and the screen was opened
     * from results.
     */
    private fun selectedFilteringPointMarker(hotel: Hotel): MapItem? {
        val sortOrFilterDistanceTarget: DistanceTarget? = filtersRepository.getActiveSortOrFilterDistanceTarget()
        if (sortOrFilterDistanceTarget == null || initialData.source !is HotelSource.Results) {
            return null
        }
        // For MultipleLocations, the first component of the hotel's nearest-POI entry for that
        // category is used. A missing entry or any other target gives no marker.
        return when (sortOrFilterDistanceTarget) {
            is DistanceTarget.SingleLocation.Poi ->
                poiMarker(sortOrFilterDistanceTarget.poi, hotel)
            is DistanceTarget.SingleLocation.UserLocation ->
                locationMarker(hotel, sortOrFilterDistanceTarget.location)
            is DistanceTarget.MultipleLocations ->
                hotel.nearestPoisByCategory[sortOrFilterDistanceTarget.category]?.let { (poi) -> poiMarker(poi, hotel) }
            else -> null
        }
    }

    /**
     * A null user location produces no marker rather than a point with no position.
     */
    private fun locationMarker(hotel: Hotel, location: Coordinates?): MapItem? {
        return if (location != null) {
            MapItem.Poi(
                name = strings.getString(R.string.hl_poi_my_location),
                location = location,
                categoryId = CurrentLocationPoiType,
                categoryName = strings.getString(R.string.hl_poi_current_location),
                distanceToHotel = distanceFormatter.formatShort(
                    meters = (location.simpleDistanceTo(hotel.coordinates)).roundToInt(),
                    unitSystem = profilePreferences.unitSystem.get()
                )
            )
        } else null
    }

    /**
     * Distance comes from the hotel's stored distanceToCenter, not from the city centre
     * coordinates.
     */
    private fun cityCenterPoiMarker(hotel: Hotel): MapItem =
        MapItem.Poi(
            name = hotel.city.name,
            location = hotel.city.centerCoordinates,
            zIndex = CityCenterPoiZIndex,
            categoryId = CityCenterPoiType,
            categoryName = strings.getString(R.string.hl_poi_city_center),
            distanceToHotel = distanceFormatter.formatShort(
                meters = hotel.distanceToCenter,
                unitSystem = profilePreferences.unitSystem.get()
            )
        )

    /**
     * Three fixed transport categories plus the city's seasonal ones; anything else is filtered
     * out of the hotel's POIs.
     */
    private fun getSupportedPoiCategories(city: City): Set<String> =
        setOf("airport", "metro_station", "train_station") +
            city.collectSeasonPoiCategories()

    /**
     * Score ids whose nearest POIs are shown; other scores are ignored.
     */
    private fun getSupportedPoiScores(): Set<String> =
        setOf(
            "eating",
            "nightlife",
            "shopping",
            "sightseeing"
        )

    /**
     * Each accepted value re-triggers combineLatest and rebuilds the model with this selection.
     */
    fun onItemSelect(selectedItem: HotelMapView.SelectedItem) {
        selectedItemStream.accept(selectedItem)
    }

    /**
     * Resolves the list item to a marker by key in the latest model. It does nothing if no model
     * exists yet or no marker matches.
     */
    fun onItemSelect(item: DistanceMapPoiItemViewModel) {
        mapViewModel.value?.mapItems?.firstOrNull { it.key == item.key }?.let { mapItem ->
            onItemSelect(HotelMapView.SelectedItem.Item(mapItem))
        }
    }

    fun reset() {
        disposables.clear()
    }

    /**
     * Category ids tag the special markers so they can be told apart from regular POI categories,
     * and the z-indices order their stacking.
     */
    companion object {
        private const val CityCenterPoiType = "city_center"
        private const val CityCenterPoiZIndex = 1f
        private const val CurrentSearchPoiType = "search_location"
        private const val CurrentSearchPoiZIndex = 2f
        private const val CurrentLocationPoiType = "my_location"
    }
}
