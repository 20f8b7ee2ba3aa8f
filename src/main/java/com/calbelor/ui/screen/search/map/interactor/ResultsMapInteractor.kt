/*
 * Builds the search-results map state by combining filtered hotels, favorite-count changes, search
 * results and camera moves into clustered markers plus the current selection. Each filtered hotel
 * list becomes priced or unpriced hotel items that feed the clusterer's hotel trees, while
 * destination, distance-target and airport markers go into a separate unclustered tree. Every
 * camera change asks the clusterer for clusters at that projection and zoom, and the result is
 * joined with the selection relay. The selection resets to none from a doOnNextUnique hook on the
 * filtered hotels stream, and the selected poi zone is merged in as its own model.
 */
package com.calbelor.ui.screen.search.map.interactor

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.api.model.City
import com.calbelor.api.model.Poi
import com.calbelor.core.R
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.isAirport
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.calbelor.ui.screen.search.map.ResultsMapContract
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnCameraChange
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.FullModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.GeneralView
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem.DestinationHotel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem.DestinationPoint
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithPrice
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithoutPrice
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.PoiZoneModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.SelectedItem
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer.ClusterResult
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.DisplayPriceConverter
import com.calbelor.utils.kotlin.doOnNextUnique
import com.calbelor.utils.kotlin.toLatLng
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject
import kotlin.sequences.Sequence
import kotlin.sequences.emptySequence
import kotlin.sequences.sequenceOf

@ScreenScope
class ResultsMapInteractor @Inject constructor(
    searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val searchParams: SearchParams,
    private val stringProvider: StringProvider,
    private val clusterer: ResultsClusterer,
    private val profilePreferences: ProfilePreferences,
    private val favoritesRepository: FavoritesRepository,
    private val priceFormatter: PriceFormatter,
    private val currencySignFormatter: CurrencySignFormatter,
    private val poiZoneSelectorInteractor: PoiZoneSelectorInteractor
) : ResultsMapContract.Interactor {

    /**
     * The selection is cleared as a side effect inside the stream, so it happens only while a
     * downstream chain is subscribed to it.
     */
    private val filteredHotelsObservable: Observable<List<GodHotel>> =
        filtersRepository.filteredAndSortedHotelsStream
            .doOnNextUnique { unselectMarker() }

    // Re-emits the hotels whenever the number of favorites changes
    private val resultsObservable: Observable<List<MapItem.Hotel>> =
        Observables.combineLatest(
            filteredHotelsObservable,
            favoritesRepository.observeSizeChanges()
        ) { hotels, _ -> hotels }
            .map(this::excludeDestinationHotel)
            .map(this::convertToMapItems)
            .doOnNextUnique { clusterer.buildHotelTrees(it) }

    /**
     * Because of take(1), later filtered hotel lists never rebuild these items; only a new
     * Search.Results emission does, once the first filtered list has arrived.
     */
    private val unclusteredItemsObservable: Observable<List<MapItem>> = Observables.combineLatest(
        filtersRepository.filteredAndSortedHotelsStream.take(1),
        searchRepository.searchStream.ofType<Search.Results>()
    ) { _, results ->
        prepareUnclusteredItems(results)
    }
        .doOnNextUnique { clusterer.buildUnclusteredItemsTree(it) }

    /**
     * Starting with None lets the combineLatest in fullViewModel emit before any marker is tapped.
     */
    private val selectedItemStream: BehaviorRelay<SelectedItem> =
        BehaviorRelay.createDefault<SelectedItem>(SelectedItem.None)

    override fun viewModel(
        cameraChanges: Observable<OnCameraChange>
    ): Observable<ViewModel> {
        // The two sources emit independently, so a poi zone change never triggers re-clustering.
        return Observable.merge(
            fullViewModel(cameraChanges),
            poiZoneModel()
        )
    }

    private fun fullViewModel(
        cameraChanges: Observable<OnCameraChange>
    ): Observable<FullModel> {
        // A selection change re-emits using the last cluster result without clustering again;
        // distinctUntilChanged drops repeated selections.
        return Observables.combineLatest(
            clusteringObservable(cameraChanges),
            selectedItemStream.distinctUntilChanged()
        ) { clusterResult, item ->
            val hotelsWithPriceClusters = clusterResult.hotelsWithPriceClusters
            val hotelsWithoutPriceClusters = clusterResult.hotelsWithoutPriceClusters
            val unclusteredItems = clusterResult.unclusteredItems
            val generalView = prepareGeneralView(clusterResult.hotelsWithPriceItems)
            // The stored selection keeps the favorite flag from when it was tapped, so it is read
            // again from the repository on every emission.
            val selectedItem = when (item) {
                is SelectedItem.Item -> item.copy(item.data.updateFavoriteState())
                is SelectedItem.Cluster -> item.copy(item.data.map { it.updateFavoriteState() })
                is SelectedItem.None -> item
            }
            // If filters or the price filter is null, the comparison is null != NOT_AVAILABLE,
            // which makes the flag true.
            val filtersWereLoaded = filtersRepository.filters
                ?.priceFilter
                ?.state != Filter.State.NOT_AVAILABLE
            FullModel(
                hotelsWithPriceClusters,
                hotelsWithoutPriceClusters,
                unclusteredItems,
                generalView,
                selectedItem,
                filtersWereLoaded
            )
        }
    }

    private fun poiZoneModel(): Observable<PoiZoneModel> {
        return poiZoneSelectorInteractor.selectedPoiZone().map { PoiZoneModel(it) }
    }

    private fun clusteringObservable(
        cameraChanges: Observable<OnCameraChange>
    ): Observable<ClusterResult> {
        // The combined values of the hotel and unclustered streams are ignored because cluster
        // reads the trees the clusterer already holds. Those trees are rebuilt in the
        // doOnNextUnique steps upstream, before this combiner runs, so a new hotel list is
        // clustered with the current camera. Nothing is emitted until each of the three sources
        // has emitted at least once.
        return Observables.combineLatest(
            cameraChanges,
            resultsObservable,
            unclusteredItemsObservable
        ) { change, _, _ ->
            clusterer.cluster(change.projection, change.zoomLevel)
        }
    }

    override fun selectMarker(clusterItems: List<MapItem>) {
        selectedItemStream.accept(SelectedItem.Cluster(clusterItems))
    }

    override fun selectMarker(item: MapItem) {
        selectedItemStream.accept(SelectedItem.Item(item))
    }

    override fun unselectMarker() {
        selectedItemStream.accept(SelectedItem.None)
    }

    /**
     * Only HotelWithPrice carries a favorite flag; every other item is returned unchanged.
     */
    private fun MapItem.updateFavoriteState(): MapItem {
        return if (this is HotelWithPrice) {
            copy(favorite = favoritesRepository.isFavorite(hotelData.hotel.id))
        } else this
    }

    /**
     * For a hotel destination, that hotel is dropped from the clustered items because
     * prepareSearchParamsItems draws it as a separate DestinationHotel marker.
     */
    private fun excludeDestinationHotel(hotels: List<GodHotel>): List<GodHotel> {
        return when (val destination = searchParams.destinationData) {
            is DestinationData.Hotel -> hotels.filterNot { hotel ->
                hotel.hotel.id == destination.hotelId
            }
            else -> hotels
        }
    }

    private fun convertToMapItems(results: List<GodHotel>): List<MapItem.Hotel> {
        // The converter is rebuilt on each emission, so it reflects the current total-price
        // preference and night count.
        val priceConverter = DisplayPriceConverter(
            profilePreferences.totalPricePerNight.get(),
            searchParams.calendarData.nightsCount
        )
        return results.map { hotel ->
            when (hotel.roomsAvailability) {
                // UNKNOWN availability is treated like HAS_ROOMS. Any other value yields a marker
                // without a price.
                RoomsAvailability.HAS_ROOMS,
                RoomsAvailability.UNKNOWN -> prepareHotelWithPriceItem(hotel, priceConverter)
                else -> prepareHotelWithoutPriceItem(hotel)
            }
        }
    }

    private fun prepareHotelWithPriceItem(
        hotelData: GodHotel,
        priceConverter: DisplayPriceConverter
    ): HotelWithPrice {
        // The price is null when the hotel has no minPriceOffer. The currency sign is still set
        // from the search currency.
        return HotelWithPrice(
            coordinates = hotelData.hotel.coordinates.toLatLng(),
            hotelData = hotelData,
            price = hotelData.minPriceOffer?.let { minPriceOffer ->
                priceFormatter.format(
                    priceConverter.displayPrice(minPriceOffer.price),
                    searchParams.additionalData.currency
                )
            },
            currencySign = currencySignFormatter.getSign(searchParams.additionalData.currency),
            favorite = favoritesRepository.isFavorite(hotelData.hotel.id)
        )
    }

    private fun prepareHotelWithoutPriceItem(hotelData: GodHotel): HotelWithoutPrice {
        return HotelWithoutPrice(hotelData.hotel.coordinates.toLatLng(), hotelData)
    }

    /**
     * The list always keeps this order: the distance target first, then destination markers, then
     * airports. Each part may be empty.
     */
    private fun prepareUnclusteredItems(results: Search.Results): List<MapItem> {
        return sequenceOf<MapItem>()
            .plus(prepareDistanceTargetItem())
            .plus(prepareSearchParamsItems(results.hotels))
            .plus(prepareAirportItems(results.poisInCities))
            .toList()
    }

    private fun prepareDistanceTargetItem(): Sequence<MapItem.DistanceTarget> {
        // Each missing link in the filters chain yields an empty sequence rather than an error.
        val filters = filtersRepository.filters ?: return emptySequence()
        val distanceFilterParams = filters.distanceFilter?.params ?: return emptySequence()
        val target = distanceFilterParams.distanceTarget ?: return emptySequence()
        // Only MapPoint and CityCenter targets supply coordinates. Any other target type produces
        // no marker.
        val coordinates = (target as? DistanceTarget.SingleLocation.MapPoint)?.location
            ?: (target as? DistanceTarget.SingleLocation.CityCenter)?.location
            ?: return emptySequence()
        val destinationData = searchParams.destinationData
        // A map-point destination at the same location already gets a DestinationPoint pin from
        // prepareSearchParamsItems, so no second marker is added.
        if (destinationData is DestinationData.MapPoint &&
            destinationData.location == coordinates
        ) {
            return emptySequence()
        }

        return sequenceOf(
            MapItem.DistanceTarget(
                coordinates.toLatLng(),
                target.title(stringProvider),
                target
            )
        )
    }

    private fun prepareSearchParamsItems(hotels: List<GodHotel>): Sequence<MapItem> {
        // A City destination adds nothing. MapPoint and Poi destinations each add one point at the
        // destination location, labelled with a fixed string or the poi name.
        return when (val destination = searchParams.destinationData) {
            is DestinationData.MapPoint -> sequenceOf(
                DestinationPoint(
                    destination.location.toLatLng(),
                    stringProvider.getString(R.string.hl_pin_on_map)
                )
            )
            is DestinationData.Poi -> sequenceOf(
                DestinationPoint(
                    destination.location.toLatLng(),
                    destination.poiData.name
                )
            )
            is DestinationData.Hotel -> {
                // If the destination hotel is missing from the search results, no destination
                // marker is shown. The marker uses the destination's location, not the hotel's own
                // coordinates.
                val godHotel = hotels.firstOrNull { hotel ->
                    hotel.hotel.id == destination.hotel.id
                } ?: return emptySequence()

                sequenceOf(
                    DestinationHotel(
                        destination.location.toLatLng(),
                        godHotel
                    )
                )
            }
            is DestinationData.City -> emptySequence()
        }
    }

    /**
     * The same poi can be listed under several cities. distinctBy keeps the first airport for each
     * id, so two cities sharing an airport with id 7 produce one marker.
     */
    private fun prepareAirportItems(poisInCities: Map<City, List<Poi>>): List<MapItem.Poi> {
        return poisInCities.flatMap { it.value }
            .filter { it.isAirport() }
            .distinctBy { it.id }
            .map { MapItem.Poi(it.coordinates.toLatLng(), it.name, it.category) }
    }

    private fun prepareGeneralView(hotelsWithPriceItems: List<MapItem.Hotel>): GeneralView {
        val centralPoint = searchParams.destinationData.location.toLatLng()
        // checkNotNull throws IllegalStateException if filters are still null for a hotel
        // destination. The threshold falls back to 0.0 when the distance params or the distance
        // are null, and it is always 0.0 for other destination types.
        val distanceThreshold = if (searchParams.destinationData is DestinationData.Hotel) {
            checkNotNull(filtersRepository.filters)
                .distanceFilter
                .params
                ?.distance ?: 0.0
        } else {
            0.0
        }

        return GeneralView(hotelsWithPriceItems, centralPoint, distanceThreshold)
    }
}
