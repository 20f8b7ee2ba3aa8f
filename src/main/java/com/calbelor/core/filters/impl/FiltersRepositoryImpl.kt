/*
 * Keeps one filters and sort state per search, driven by the search stream: Initial builds them,
 * Results feed hotels into them, and Canceled tears them down. Results pass through applyFilters
 * into filteredHotelsStream and are then sorted into filteredAndSortedHotelsStream, while a
 * separate pipeline publishes the offer prices of hotels that pass every filter except price. All
 * per-search subscriptions go into filterDisposables so destroyFilters can drop them together,
 * while the search subscription in searchDisposable lasts as long as the singleton. The snapshot
 * saved by the last search is read when filters are created, and a new snapshot is written
 * whenever final results, filters or sort change.
 */
package com.calbelor.core.filters.impl

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.DestinationType
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FiltersRepositoryImpl @Inject constructor(
    private val developerPreferences: DeveloperPreferences,
    private val favoritesRepository: FavoritesRepository,
    private val filtersPreferences: FiltersPreferences,
    private val profilePreferences: ProfilePreferences,
    private val remoteConfigRepository: HlRemoteConfigRepository,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository
) : FiltersRepository {

    /**
     * Null outside a search session, that is, before the first Initial and after Canceled, so
     * callers must handle null.
     */
    override var filters: FiltersImpl? = null
        private set

    override var sort: SortImpl? = null
        private set

    override var filteredAndSortedHotelsStream = BehaviorRelay.create<List<GodHotel>>()
        private set

    override var priceFilterDataStream = BehaviorRelay.create<List<Double>>()
        private set

    /**
     * Holds the snapshot left by the previous search, read before this search's saving pipeline
     * can overwrite the stored preference.
     */
    private var previousSearchFiltersSnapshot: Map<String, Any>? = null

    private val searchDisposable = CompositeDisposable()
    private val filterDisposables = CompositeDisposable()
    /**
     * startSortingFilteredHotels subscribes to the instance current at that moment, which is why
     * destroyFilters replaces this relay rather than reusing it.
     */
    private var filteredHotelsStream = BehaviorRelay.create<List<GodHotel>>()

    init {
        // A Results emission with no prior Initial finds filters null, so init is skipped.
        searchRepository.searchStream.subscribeBy(
            onNext = { search ->
                when (search) {
                    is Search.Initial -> createFilters()
                    is Search.Results -> filters?.init(search)
                    is Search.Canceled -> destroyFilters()
                }
            },
            onError = { Timber.w(it) }
        ).addTo(searchDisposable)
    }

    private fun createFilters() {
        val filters = FiltersImpl(
            profilePreferences,
            developerPreferences,
            remoteConfigRepository
        )
        this.filters = filters

        val sort = SortImpl(favoritesRepository, filters)
        this.sort = sort

        startFilteringHotels(filters)
        startObservingAppPreferences(filters)
        startPriceDataPreparing(filters)
        startSortingFilteredHotels(sort)
        startFiltersSaving(filters, sort)
    }

    private fun destroyFilters() {
        filterDisposables.clear()
        this.filters = null
        this.sort = null
        // Fresh relays keep the next search's subscribers from replaying the cancelled search's
        // last value.
        this.priceFilterDataStream = BehaviorRelay.create()
        this.filteredHotelsStream = BehaviorRelay.create()
        this.filteredAndSortedHotelsStream = BehaviorRelay.create()
    }

    private fun startFilteringHotels(filters: FiltersImpl) {
        // filters.observe() serves only as a change trigger; each emission is mapped to the
        // FiltersImpl itself, so applyFilters sees its current state.
        Observables.combineLatest(
            searchRepository.searchStream.ofType(Search.Results::class.java),
            filters.observe().map { filters }
        ) { results, filtersImpl -> applyFilters(results, filtersImpl) }
            .subscribeOn(rxSchedulers.computation()).subscribeBy(
            onNext = filteredHotelsStream::accept,
            onError = { Timber.e(it, "Failed to filter hotels") }
        ).addTo(filterDisposables)
    }

    private fun startPriceDataPreparing(filters: FiltersImpl) {
        // The price filter is left out so the price data shows every hotel allowed by the other
        // filters, not only those within the currently selected price range. startWith emits an
        // empty list before any final results arrive.
        Observables.combineLatest(
            searchRepository.searchStream.ofType(Search.Results::class.java)
                .filter { it.isFinal },
            filters.observe().map { filters.items - filters.priceFilter }
        )
            .map { (results, filters) ->
                results.hotels.applyFilters(filters).flatMap { it.offers }
                    .map { it.price }
            }
            .startWith(emptyList<Double>())
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onNext = priceFilterDataStream::accept,
                onError = { Timber.e(it, "Failed to calculate results prices list") }
            )
            .addTo(filterDisposables)
    }

    private fun startSortingFilteredHotels(sort: SortImpl) {
        // Re-sorts whenever the filtered list or the sort type changes, and reads
        // sort.comparator() afresh on each emission.
        Observables.combineLatest(filteredHotelsStream, sort.observeSortType())
            .map { (hotels, _) ->
                hotels.sortedWith(sort.comparator())
            }
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onNext = { filteredAndSortedHotelsStream.accept(it) },
                onError = { Timber.e(it, "Failed to sort hotels") }
            )
            .addTo(filterDisposables)
    }

    override fun hasPreviousSearchFiltersSnapshot() =
        !previousSearchFiltersSnapshot.isNullOrEmpty()

    /**
     * Returns true if either the filters or the sort can take the stored snapshot, and false when
     * there is no snapshot or no active session.
     */
    override fun canFiltersBeRestoredFromPreviousSearchSnapshot(): Boolean {
        val previousSearchFiltersSnapshot =
            previousSearchFiltersSnapshot ?: return false
        val filters = filters
        val sort = sort
        return (filters != null && filters.canBeRestoredFromSnapshot(previousSearchFiltersSnapshot))
                || (sort != null && sort.canBeRestoredFromSnapshot(previousSearchFiltersSnapshot))
    }

    override fun restoreFiltersFromPreviousSearchSnapshot() {
        val previousSearchFiltersSnapshot =
            previousSearchFiltersSnapshot ?: return
        filters?.restoreStateFromSnapshot(previousSearchFiltersSnapshot)
        sort?.restoreStateFromSnapshot(previousSearchFiltersSnapshot)
    }

    override fun removePreviousSearchFiltersSnapshot() {
        this.previousSearchFiltersSnapshot = null
    }

    private fun startObservingAppPreferences(filters: FiltersImpl) {
        // skip(1) drops the preference's current value, so only later changes apply, and none
        // apply until the first final result. For example, switching the preference to true
        // disables both the private-bathroom and the not-dormitory filters.
        Observables.combineLatest(
            profilePreferences.showDormitoryRoomsAndSharedBathrooms.asObservable()
                .skip(1),
            searchRepository.searchStream
                .ofType(Search.Results::class.java).filter { it.isFinal }
                .take(1)
        )
            .subscribeBy(
                onNext = { (showDormitoryRoomsAndSharedBathrooms, _) ->
                    filters.roomAmenityFilters.items.first { it is PrivateBathroomFilter }.isEnabled =
                        !showDormitoryRoomsAndSharedBathrooms
                    filters.notDormitoryFilter.isEnabled = !showDormitoryRoomsAndSharedBathrooms
                },
                onError = { Timber.e(it, "Failed to observe preferences") }
            )
            .addTo(filterDisposables)
    }

    private fun startFiltersSaving(filters: FiltersImpl, sort: SortImpl) {
        // Read before the subscription below so the old snapshot is kept, because the pipeline
        // writes a new one on the first final result.
        previousSearchFiltersSnapshot = filtersPreferences.filtersSnapshot.get()
        Observables.combineLatest(
            searchRepository.searchStream.ofType(Search.Results::class.java)
                .filter { it.isFinal },
            filters.observe(),
            sort.observeSortType()
        )
            .map {
                // Both maps are merged with Map plus, so a sort key overwrites a filter key of the
                // same name.
                filters.takeSnapshot() + sort.takeSnapshot()
            }
            .subscribeBy(
                onNext = filtersPreferences.filtersSnapshot::set,
                onError = Timber::w
            )
            .addTo(filterDisposables)
    }

    /**
     * Keeps the hotel chosen as the destination visible even when the filters reject it. For
     * example, if the destination is hotel 42 and the filters drop it, hotel 42 is appended after
     * the filtered list.
     */
    private fun applyFilters(
        searchResults: Search.Results,
        filters: FiltersImpl
    ): List<GodHotel> {
        // Null when the destination is not a hotel.
        val selectedHotelId =
            searchResults.initialData.searchParams.destinationData
                .takeIf { it.type == DestinationType.HOTEL }?.hotelId
        val godHotel = searchResults.hotels.find { it.hotel.id == selectedHotelId }

        val filteredHotels = searchResults.hotels.applyFilters(filters.items)
        val selectedHotelFound = filteredHotels.find { it.hotel.id == selectedHotelId } != null

        // The destination hotel is added only when it is in the results but missing from the
        // filtered list, so it never appears twice.
        if (godHotel == null || selectedHotelFound) {
            return filteredHotels
        } else {
            return filteredHotels + godHotel
        }
    }
}
