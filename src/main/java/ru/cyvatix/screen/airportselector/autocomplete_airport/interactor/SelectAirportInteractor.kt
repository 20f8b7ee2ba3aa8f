/*
 * Builds the suggestion lists for a place picker from a local database, a delayed server search,
 * search history and device location, and writes chosen places back to history. A search emits
 * several lists in turn. First come database matches with a progress footer. Then the database
 * matches are merged with server matches, and last the closest airports or an empty-results item.
 * Three mutable fields cache the latest history, nearby and found lists, and the merge steps read
 * and replace them. Each later search stage therefore depends on loadFromDatabase having reset
 * foundAirports earlier in the same concat.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.interactor

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository
import ru.cyvatix.repositories.history.HistorySearchRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.airportselector.repository.AutocompleteItemsRepository
import ru.cyvatix.screen.common.repository.LocationSearchRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class SelectAirportInteractor @Inject constructor(
    private val autocompleteSearchRepository: AutocompleteSearchRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val historySearchRepository: HistorySearchRepository,
    private val autocompleteItemsRepository: AutocompleteItemsRepository,
    private val locationSearchRepository: LocationSearchRepository,
    private val searchParamsStorage: SearchParamsStorage,
    private val asAppStatistics: AsAppStatistics
) {
    /**
     * Set by loadHistoryItems and saveCityToHistoryWithCache. Read when history is merged with
     * nearby places and when a place is saved with cache.
     */
    private var historyAirports = emptyList<AutocompleteItem>()
    private var nearAirports = emptyList<AutocompleteItem>()
    /**
     * Replaced on every database load, then grown by the server merge and the closest-airports
     * merge of the same search.
     */
    private var foundAirports = emptyList<AutocompleteItem>()

    fun isInternetAvailable(): Boolean = deviceDataProvider.isInternetAvailable

    fun addPlaceToList(
        newAirport: PlaceAutocompleteItem,
        historyAirports: List<AutocompleteItem>
    ): Single<List<AutocompleteItem>> =
        Single.fromCallable {
            // Works on a copy, so the caller's list is not changed, and moves an equal item to the
            // front: [A, B, C] with B gives [B, A, C].
            val historyItems = historyAirports.toMutableList()
            if (historyItems.contains(newAirport)) historyItems.removeAt(historyItems.indexOf(newAirport))
            historyItems.add(0, newAirport)
            historyItems
        }

    fun loadPlaces(
        text: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> =
        if (text.length >= 3) {
            loadPlacesFromDbWithServer(text, placeTypes, inSearchableOnly)
        } else {
            loadFromDatabase(text, placeTypes, inSearchableOnly)
        }

    /**
     * Concat emits the history list first and then each nearby list, each time mapped to the
     * combined list. nearAirports holds the previous value (initially empty) when the history
     * emission is mapped, so the first list can show only the history part.
     */
    fun loadHistoryWithGeolocationItems(
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> =
        Observable.concat(
            loadHistoryItems(placeTypes, inSearchableOnly).toObservable(),
            loadNearestPlaces().doOnNext { nearAirports = it }
        )
            .map { mergeHistoryWithGeolocationItems() }

    fun loadHistoryWithRoutesByInterestItems(
        placeTypes: Array<String>,
        inSearchableOnly: Boolean,
        skipAnywhereItem: Boolean
    ): Single<List<AutocompleteItem>> = loadHistoryItems(placeTypes, inSearchableOnly)
        .flatMap {
            // The Anywhere item is prepended only on phones and only when the caller does not skip
            // it.
            when {
                deviceDataProvider.isPhone && !skipAnywhereItem -> {
                    searchParamsStorage.loadCurrentOriginCity()
                        .map { originCity -> listOf(AutocompleteItem.AnywhereItem(originCity)) + it }
                }
                else -> Single.just(it)
            }
        }

    fun getCityByIata(iata: String): Single<PlaceAutocompleteItem> = historySearchRepository.getPlaceByCityIata(iata)

    fun saveCityToHistoryWithCache(
        place: PlaceAutocompleteItem,
        inSearchableOnly: Boolean
    ): Completable =
        addPlaceToList(place, historyAirports)
            .doOnSuccess {
                // These run only when the returned Completable is subscribed: database write,
                // cache swap to the reordered list, then history write.
                historySearchRepository.addPlaceToDatabase(place, inSearchableOnly)
                historyAirports = it
                historySearchRepository.addPlaceToHistory(place)
            }
            .ignoreElement()

    fun saveCityToHistoryWithoutCache(
        place: PlaceAutocompleteItem,
        inSearchableOnly: Boolean
    ): Completable = Completable
        .fromCallable {
            // Leaves historyAirports untouched, so the cache only catches up on the next
            // loadHistoryItems.
            historySearchRepository.addPlaceToDatabase(place, inSearchableOnly)
            historySearchRepository.addPlaceToHistory(place)
        }

    fun loadHistoryItems(
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Single<List<AutocompleteItem>> = historySearchRepository
        .observeAirportPickerHistory(placeTypes, inSearchableOnly)
        .map {
            // Caches the history so later merges and cached saves build on it.
            historyAirports = it
            it
        }

    private fun loadPlacesFromDbWithServer(
        text: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> {
        val dbObservable = loadFromDatabase(text, placeTypes, inSearchableOnly)
            .map { addFooterProgressBar(it.toMutableList()) }
        val serverObservable = loadFromServer(text, placeTypes, inSearchableOnly)
        // concat subscribes to each source only after the previous one completes. An empty server
        // merge is filtered out, so it adds no emission. If the closest-airports Maybe completes
        // empty, a single empty-results item is shown instead.
        return Observable.concat(
            dbObservable,
            serverObservable
                .flatMap { serverAirports -> mergeServerPlacesWithDBPlaces(serverAirports) }
                .filter { airports -> airports.isNotEmpty() },
            loadClosestAirports(text)
                .toObservable()
                .defaultIfEmpty(arrayListOf(autocompleteItemsRepository.emptyResultsItem()))
        )
    }

    private fun loadClosestAirports(text: String): Maybe<List<AutocompleteItem>> =
        if (deviceDataProvider.isInternetAvailable) {
            // Server errors become an empty list. If the merged result is also empty, the filter
            // completes the Maybe empty and defaultIfEmpty takes over.
            autocompleteSearchRepository.getClosestAirportsFromServer(text)
                .onErrorResumeNext { Single.just(emptyList()) }
                .map { closestAirports -> mergeClosestAirportsWithServerPlaces(closestAirports) }
                .filter { airports -> airports.isNotEmpty() }
        } else {
            // Offline, this re-emits foundAirports as it stands, even when empty, so
            // defaultIfEmpty does not apply here.
            Maybe.fromCallable<List<AutocompleteItem>> { foundAirports }
        }

    private fun mergeClosestAirportsWithServerPlaces(closestAirports: List<AutocompleteItem.ClosestPlaceItem>): List<AutocompleteItem> {
        // Closest items whose airport is already among the found place items are dropped.
        val airportsToExclude = foundAirports
            .asSequence()
            .filter { it is PlaceAutocompleteItem }
            .map { it as PlaceAutocompleteItem }

        closestAirports
            .asSequence()
            .filterNot { airportsToExclude.contains(it.airport) }
            .map { it as AutocompleteItem }
            .toMutableList()
            .apply {
                // The header is added and the items appended only when something is left.
                // foundAirports is returned either way, so earlier results pass the later
                // non-empty filter and are emitted again.
                if (this.isNotEmpty()) {
                    addClosestAirportsHeader(this)
                    foundAirports = foundAirports + this
                }
            }
        return foundAirports
    }

    private fun mergeServerPlacesWithDBPlaces(serverAirports: List<AutocompleteItem>): Observable<List<AutocompleteItem>> =
        Observable.fromCallable { mergeAirports(foundAirports, serverAirports) }
            .doOnNext { foundAirports = it }

    private fun loadFromServer(
        text: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> =
        Single.timer(PLACES_SERVER_SEARCH_DELAY.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .flatMap { airportsFromServer(text, placeTypes, inSearchableOnly) }
            .toObservable()

    private fun airportsFromServer(
        text: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Single<List<AutocompleteItem>> = if (deviceDataProvider.isInternetAvailable) {
        autocompleteSearchRepository.getAirportsFromServer(text, placeTypes, inSearchableOnly)
            .map { list -> list.map { it as AutocompleteItem } }
            .onErrorResumeNext { Single.just(emptyList()) }
    } else {
        // Offline, a NoConnection event is sent and the no-internet footer is returned, which the
        // caller then merges into foundAirports.
        asAppStatistics.sendEvent(AsStatisticsEvent.NoConnection)
        Single.just(arrayListOf(autocompleteItemsRepository.noInternetFooter()))
    }


    private fun mergeAirports(dbAirports: List<AutocompleteItem>, serverAirports: List<AutocompleteItem>): List<AutocompleteItem> {
        // Keeps the database order and appends server items not already present. Duplicates inside
        // serverAirports are also skipped, because contains checks the growing list.
        val airports = ArrayList(dbAirports)
        for (serverAirport in serverAirports) {
            if (!airports.contains(serverAirport)) airports.add(serverAirport)
        }
        return airports
    }

    private fun loadFromDatabase(
        text: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> =
        autocompleteSearchRepository.getAirportsFromDatabase(text, placeTypes, inSearchableOnly)
            .map<List<AutocompleteItem>> {
                // Resets the per-search cache that the server and closest-airports stages extend.
                foundAirports = it
                it
            }
            .toObservable()

    private fun addFooterProgressBar(items: MutableList<AutocompleteItem>): List<AutocompleteItem> = items.apply { add(autocompleteItemsRepository.progressBarFooter()) }

    private fun addHistoryHeader(items: MutableList<AutocompleteItem>) = items.add(0, autocompleteItemsRepository.historyHeader())

    /**
     * Nearby items come first, then the history header and the history items, e.g.
     * [locationHeader, N1] and [H1] give [locationHeader, N1, historyHeader, H1].
     */
    private fun mergeHistoryWithGeolocationItems(): List<AutocompleteItem> = nearAirports.toMutableList().apply {
        val history = historyAirports.toMutableList()
        addHistoryHeader(history)
        addAll(history)
    }

    private fun loadNearestPlaces(): Observable<List<AutocompleteItem>> = locationSearchRepository
        .observeNearestPlaces()
        .map {
            // Stores the raw list. The doOnNext in loadHistoryWithGeolocationItems later
            // overwrites it with the headed list.
            nearAirports = it
            it
        }
        .map { getEmptyItemIfAirportsEmpty(it) }
        .onErrorReturnItem(arrayListOf(autocompleteItemsRepository.locationErrorItem()))
        .map {
            addLocationsHeader(it.toMutableList())
        }

    private fun addLocationsHeader(items: MutableList<AutocompleteItem>): List<AutocompleteItem> = items.apply { add(0, autocompleteItemsRepository.locationHeader()) }

    private fun addClosestAirportsHeader(items: MutableList<AutocompleteItem>) = items.add(0, autocompleteItemsRepository.closestAirportsHeader())

    private fun getEmptyItemIfAirportsEmpty(items: List<AutocompleteItem>): List<AutocompleteItem> = if (items.isEmpty()) {
        arrayListOf(autocompleteItemsRepository.emptyLocationsItem())
    } else {
        items
    }

    companion object {
        /**
         * Milliseconds, used by the timer in loadFromServer.
         */
        private const val PLACES_SERVER_SEARCH_DELAY = 300
    }
}
