/*
 * Keeps the parameters of the current search in two forms and derives origin, destination, dates,
 * passengers and search type from the active one. setSearchParams stores the given params, builds
 * a metropolitan-area copy through SearchParamsUtils, sets which copy is active and resolves the
 * departure country. The route, date and passenger getters all go through getSearchParams, so
 * changing useMetropolySearchParams switches their values together. Any of them called before
 * setSearchParams fails, since the lateinit fields are still unset.
 */
package ru.cyvatix.repositories.searching

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.utils.SearchParamsUtils

@Singleton
class SearchParamsRepository @Inject constructor(
    private val searchInfo: SearchInfo,
    private val placesRepository: PlacesRepository
) {
    /**
     * Both are assigned together only in setSearchParams, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initialSearchParams: SearchParams
    private lateinit var metropolySearchParams: SearchParams

    var useMetropolySearchParams = false

    /**
     * Empty until setSearchParams runs, then fixed from the origin that was active at that moment,
     * so later flips of the flag leave it unchanged.
     */
    var departureCountry = ""
        private set

    fun getSearchParams(): SearchParams {
        return if (useMetropolySearchParams) metropolySearchParams else initialSearchParams
    }

    /**
     * The same as [getSearchParams], for the callers that read it as a property.
     */
    @get:JvmName("searchParamsProperty")
    val searchParams: SearchParams
        get() = getSearchParams()

    /**
     * first() throws on an empty segment list, and a null origin becomes an empty string.
     */
    fun getOriginIata() = getSearchParams().segments.first().origin.orEmpty()

    fun getDestinationIata(): String {
        val segments = getSearchParams().segments
        val destinationOfFirstSegment = segments.first().destination
        val destinationOfLastSegment = segments.last().destination

        // Open-jaw takes the last segment's destination, so A→B, C→D gives D. Otherwise the first
        // segment's is used, so A→B, B→A gives B.
        return when {
            // type 1 is a complex search
            getSearchParams().type == SearchParams.TYPE_OPEN_JAW -> {
                destinationOfLastSegment
            }

            destinationOfFirstSegment != null -> {
                destinationOfFirstSegment
            }

            else -> ""
        }
    }

    fun getDepartDate(): String = getSearchParams().segments.first().date

    fun getReturnDate(): String? {
        val segments = getSearchParams().segments
        // A single segment means a one-way trip and gives null; otherwise the last segment's date
        // is returned.
        return if (segments.size == 1) null else segments.last().date
    }

    fun getSearchTimeOfLastSearch(): Long {
        return searchInfo.getLastSearchFinishTime()
    }

    fun isSearchActual(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The cutoff is strict: a search finished 14 minutes ago is actual, one finished 15
        // minutes ago is not.
        return currentTime - getSearchTimeOfLastSearch() < TimeUnit.MINUTES.toMillis(15)
    }

    fun isComplexSearch(): Boolean {
        return getSearchParams().type == SearchParams.TYPE_OPEN_JAW
    }

    fun isEconomyClass(): Boolean {
        return getSearchParams().tripClass == "Y"
    }

    fun getSearchParamsHash(): String = getSearchParams().hashString

    // Property forms of the getters above, for Kotlin callers; the JVM names differ so Java still
    // sees only getOriginIata() etc.
    @get:JvmName("originIataProperty")
    val originIata: String get() = getOriginIata()

    @get:JvmName("destinationIataProperty")
    val destinationIata: String get() = getDestinationIata()

    @get:JvmName("departDateProperty")
    val departDate: String get() = getDepartDate()

    @get:JvmName("returnDateProperty")
    val returnDate: String? get() = getReturnDate()

    @get:JvmName("searchTimeOfLastSearchProperty")
    val searchTimeOfLastSearch: Long get() = getSearchTimeOfLastSearch()

    @get:JvmName("passengersCountProperty")
    val passengersCount: Int get() = getPassengersCount()

    @get:JvmName("passengersProperty")
    val passengers: Passengers get() = getPassengers()

    fun getPassengersCount(): Int = getSearchParams().passengers.passengersCount

    fun getPassengers(): Passengers = getSearchParams().passengers

    fun isTwoWayFlight(): Boolean {
        // Two segments alone do not suffice, since an open-jaw search may also have two; the type
        // must be simple as well.
        return getSearchParams().segments.size == 2 &&
            getSearchParams().type == SearchParams.TYPE_SIMPLE
    }

    fun setSearchParams(searchParams: SearchParams, useMetropolitanArea: Boolean) {
        this.initialSearchParams = searchParams
        this.metropolySearchParams = SearchParamsUtils.generateSearchParamsWithMetropolyAreaIatas(
            searchParams
        )
        this.useMetropolySearchParams = useMetropolitanArea
        // This runs after the flag is set, so the country comes from the origin of the active
        // params, and a missing country code becomes an empty string.
        departureCountry = placesRepository.getPlaceForIataSync(getOriginIata()).countryCode.orEmpty()
    }
}
