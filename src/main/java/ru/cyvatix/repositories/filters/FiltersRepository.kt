/*
 * Builds, switches, publishes and saves the ticket filters for one set of search results.
 * createFilters runs first: it starts an asynchronous load of the last-used snapshot, builds a
 * metropolitan filter set over all proposals and, for simple searches naming a specific airport, a
 * one-airport set over only the proposals whose airports match. isMetropolis picks which set
 * ticketFilters and ticketsCount return, and every change of the current set is pushed through
 * filtersRelay. Snapshots are written under the search's hash and a shared last-used key, which
 * the next createFilters reads back for an optional restore.
 */
package ru.cyvatix.repositories.filters

import android.annotation.SuppressLint
import android.net.Uri
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.db.model.FiltersDatabaseModel
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.search.layover.SightseeingLayoverChecker
import ru.cyvatix.search.layover.VisaRequiredLayoverChecker
import timber.log.Timber

@Singleton
class FiltersRepository @Inject constructor(
    private val filtersDb: FiltersDatabaseModel,
    private val filterPresetsRepository: FilterPresetsRepository,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val localeRepository: LocaleRepository,
    private val mobileIntelligenceRepository: MobileIntelligenceRepository,
    private val planesRepository: PlanesRepository,
    private val visaLayoverChecker: VisaRequiredLayoverChecker,
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val searchParamsRepository: SearchParamsRepository
) {

    /**
     * BehaviorRelay replays the latest filters to each new subscriber and never emits an error.
     */
    private val filtersRelay = BehaviorRelay.create<TicketFilters>()

    /**
     * Both are assigned only in createNewFilters, so reading ticketFilters before createFilters
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var metropolitanFilters: TicketFilters
    lateinit var oneAirportFilters: TicketFilters

    private var metropolitanTicketsCount = 0
    private var oneAirportTicketsCount = 0

    val ticketFilters: TicketFilters
        get() = if (isMetropolis) metropolitanFilters else oneAirportFilters

    val ticketsCount
        get() = if (isMetropolis) metropolitanTicketsCount else oneAirportTicketsCount

    var isMetropolis = false
        private set

    private var oneAirportResultEmpty = false
    /**
     * Snapshot of the last-used filters from the database, offered once through hasPrevFilters and
     * restorePrevFilters.
     */
    private var prevFiltersState: Map<String, Any>? = null

    val isOneAirportResultsEmpty: Boolean
        get() = oneAirportResultEmpty

    fun observeFilters(): Observable<TicketFilters> = filtersRelay

    fun hasPrevFilters(): Boolean {
        // False when no snapshot was loaded or when the current filters report that it cannot be
        // applied to them.
        return prevFiltersState?.let { ticketFilters.canBeRestoredFromSnapshot(it) } ?: false
    }

    fun restorePrevFilters() {
        prevFiltersState?.let {
            ticketFilters.restoreStateFromSnapshot(it)
            filtersRelay.accept(ticketFilters)
        }
        // Runs even when no snapshot existed, so a restore is one-shot and hasPrevFilters turns
        // false afterwards.
        dropPrevFilters()
    }

    fun dropPrevFilters() {
        prevFiltersState = null
    }

    fun createFilters(
        searchParams: SearchParams,
        searchData: SearchData
    ) {
        // The load runs on the io scheduler, so prevFiltersState is assigned asynchronously
        // relative to this call.
        loadLastUsedFilters()
        createNewFilters(searchParams, searchData)
        filtersRelay.accept(ticketFilters)
    }

    /**
     * Only the selection flips, and each set keeps its own state; when both fields hold the same
     * object, the same instance is republished.
     */
    fun swapMetropolisToOneAirportFilters() {
        isMetropolis = !isMetropolis
        filtersRelay.accept(ticketFilters)
    }

    @SuppressLint("CheckResult")
    fun saveFiltersForDirection(searchParams: SearchParams) {
        // Written twice: under the search's hashString for this direction, and under
        // LAST_USED_FILTERS, which loadLastUsedFilters reads on the next createFilters.
        Completable.fromAction {
            val state = ticketFilters.takeSnapshot()
            filtersDb.saveFilters(searchParams.hashString, state)
            filtersDb.saveFilters(LAST_USED_FILTERS, state)
        }
            .subscribeOn(Schedulers.computation())
            .subscribeBy(onError = Timber::e)
    }

    fun savePredefinedFilters(data: Uri) {
        filterPresetsRepository.saveFilterPresets(data)
    }

    @SuppressLint("CheckResult")
    private fun loadLastUsedFilters() {
        // Errors are logged, and a missing saved model leaves prevFiltersState null,
        // which makes hasPrevFilters false.
        Completable.fromAction {
            val filtersModel = filtersDb.getSavedFilters(LAST_USED_FILTERS)
            prevFiltersState = filtersModel?.deserializedData
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = Timber::e)
    }

    private fun createNewFilters(
        searchParams: SearchParams,
        searchData: SearchData
    ) {
        val aircrafts = planesRepository.aircrafts
        val equipmentTransitInfo = mobileIntelligenceRepository.equipmentTransitInfo
        val proposals = searchData.proposals
        metropolitanFilters = makeFilters(searchParams, searchData, proposals, equipmentTransitInfo, aircrafts)
        metropolitanTicketsCount = searchData.proposals.size
        isMetropolis = true

        // By default the one-airport fields point at the metropolitan object and count, so both
        // selections agree for open-jaw searches or city-only routes.
        oneAirportFilters = metropolitanFilters
        oneAirportTicketsCount = metropolitanTicketsCount
        oneAirportResultEmpty = false

        // build one airport filters (search type 0 is a simple search)
        if (searchParams.type == SearchParams.TYPE_SIMPLE) {
            // Metropolitan only when no segment endpoint is typed "airport"; for example, a
            // city-to-city search stays metropolitan, while any endpoint typed "airport" selects
            // the one-airport set.
            isMetropolis = searchParams.segments.any { it.originTypeString == "airport" || it.destinationTypeString == "airport" }.not()
            if (!isMetropolis) {
                val filteredProposals = filterProposalsByAirportIata(searchData, searchParams)
                if (filteredProposals.isNotEmpty()) {
                    oneAirportFilters = makeFilters(searchParams, searchData, filteredProposals, equipmentTransitInfo, aircrafts)
                    oneAirportTicketsCount = filteredProposals.size
                    oneAirportFilters.isShouldFilterByIata = true
                } else {
                    // When no proposal matches the exact airports, the view falls back to
                    // metropolitan and the empty result is recorded for isOneAirportResultsEmpty.
                    oneAirportResultEmpty = true
                    isMetropolis = true
                }
            }
        }
        // Cleared only after both sets are built, because makeFilters reads the presets.
        filterPresetsRepository.clearPredefinedFilters()
    }

    private fun makeFilters(
        searchParams: SearchParams,
        searchData: SearchData,
        proposals: List<Proposal>,
        equipment: Map<String, List<String>>,
        aircrafts: Map<String, Aircraft>
    ): TicketFilters {
        // search type 1 is an open jaw search
        return if (searchParams.type == SearchParams.TYPE_OPEN_JAW) {
            // The open-jaw filters receive neither the search segments nor the equipment map.
            OpenJawTicketFilters(
                proposals,
                searchData.gatesInfo,
                searchData.airports,
                searchData.flightInfo,
                filterPresetsRepository.presets,
                searchData.airlines,
                aircrafts,
                baggageInfoRepository.isBaggageInfoAvailable(),
                visaLayoverChecker,
                sightseeingLayoverChecker,
                searchParamsRepository.departureCountry,
                localeRepository
            )
        } else {
            SimpleSearchTicketFilters(
                proposals = proposals,
                gates = searchData.gatesInfo,
                segments = searchParams.segments,
                presets = filterPresetsRepository.getPresets(),
                airports = searchData.airports,
                flightInfos = searchData.flightInfo,
                airlines = searchData.airlines,
                equipment = equipment,
                aircrafts = aircrafts,
                isBaggageInfoAvailable = baggageInfoRepository.isBaggageInfoAvailable(),
                visaLayoverChecker = visaLayoverChecker,
                sightseeingLayoverChecker = sightseeingLayoverChecker,
                localeRepository = localeRepository,
                departureCountry = searchParamsRepository.departureCountry
            )
        }
    }

    private fun filterProposalsByAirportIata(searchData: SearchData, searchParams: SearchParams): List<Proposal> {
        return searchData.proposals.filter { isProposalContainIatas(it, searchParams.segments) }
    }

    private fun isProposalContainIatas(proposal: Proposal, iatas: List<Segment>): Boolean {
        // Each leg of the proposal is compared with the search segment at the same index; a leg's
        // first airport is its origin and its second is its destination.
        return proposal.segmentsAirports.withIndex().all { routeAirportsEquals(it.value, iatas[it.index]) }
    }

    private fun routeAirportsEquals(routeAirports: List<String>, segment: Segment): Boolean {
        return airportSuitable(segment.origin, segment.originTypeString, routeAirports[0]) &&
                airportSuitable(segment.destination, segment.destinationTypeString, routeAirports[1])
    }

    private fun airportSuitable(iata: String, iataType: String, airportIata: String): Boolean {
        // && binds tighter than ||, so a "city" endpoint accepts any airport, an "airport"
        // endpoint needs an exact code match, and any other type fails; for example, origin "LED"
        // typed airport matches route ["LED", "SVO"] but not ["VKO", "SVO"].
        return iataType == "airport" && iata == airportIata || iataType == "city"
    }

    companion object {
        /**
         * Fixed database key under which the most recent filter snapshot is stored regardless of
         * direction.
         */
        private const val LAST_USED_FILTERS = "LAST_USED_FILTERS"
    }
}
