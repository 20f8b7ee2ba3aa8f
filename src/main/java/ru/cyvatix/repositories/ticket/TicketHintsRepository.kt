/*
 * Loads ticket hints for a proposal from the mobile intelligence service and keeps the result for
 * reuse. Both public calls build request params and go through one stored request. Its success
 * handler fills a flight-id-to-layover-hint map before the response becomes the common hint list.
 * Layover hints are then served one flight at a time, while all other hints, plus equipment hints
 * from baggage data, go to loadHints. Once the stored request is set, later calls reuse it
 * whatever params they pass.
 */
package ru.cyvatix.repositories.ticket

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository
import ru.cyvatix.api.mobile_intelligence.converters.TicketHintsConverter
import ru.cyvatix.api.mobile_intelligence.objects.TicketHintsApiModel
import ru.cyvatix.api.mobile_intelligence.params.SearchInfo
import ru.cyvatix.api.mobile_intelligence.params.TicketHintsParams
import ru.cyvatix.core.R
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.dependencies.scope.MvpScope
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.ClientInfoUtils

@MvpScope
class TicketHintsRepository @Inject constructor(
    private val apiService: MobileIntelligenceApi.Service,
    private val appPreferences: AppPreferences,
    private val deviceDataProvider: DeviceDataProvider,
    private val mobileIntelligenceRepository: MobileIntelligenceRepository,
    private val baggageInfoRepository: BaggageInfoRepository
) {

    // Shared request, created once and reused by every later call
    private var ticketHintsRequestSingle: Observable<List<TicketHint>>? = null
    // Layover hints keyed by flight id, filled when the request succeeds
    private var flightHintsMap: Map<String, TicketHint>? = null

    /**
     * Emits the common hints with equipment hints appended; flatMapSingle runs the equipment step
     * once for each emitted list.
     */
    fun loadHints(
        proposal: Proposal,
        agencies: List<String>,
        searchParams: SearchParams
    ): Observable<List<TicketHint>> {
        val params = createHintsParams(proposal, agencies, searchParams)
        return loadTicketHints(params)
            .flatMapSingle { commonHints ->
                addEquipmentHints(proposal, commonHints)
            }
    }

    /**
     * Emits the layover hint for prevFlightId, or an empty-text layover hint when that flight has
     * none.
     */
    fun loadHintsForFlight(
        prevFlightId: String,
        proposal: Proposal,
        agencies: List<String>,
        searchParams: SearchParams
    ): Observable<TicketHint> {
        val params = createHintsParams(proposal, agencies, searchParams)
        return loadFlightHints(prevFlightId, params)
    }

    private fun loadTicketHints(params: TicketHintsParams): Observable<List<TicketHint>> {
        if (ticketHintsRequestSingle == null) {
            // doOnSuccess comes before map, so flightHintsMap is filled before any subscriber
            // receives the common list; share() lets concurrent subscribers use one call.
            ticketHintsRequestSingle = apiService.getTicketHints(params)
                .doOnSuccess(::handleSuccess)
                .map(::createCommonHints)
                .toObservable()
                .share()
        }
        return ticketHintsRequestSingle as Observable<List<TicketHint>>
    }

    private fun loadFlightHints(flightId: String, params: TicketHintsParams): Observable<TicketHint> {
        // While the map is still null, the lookup waits for the shared request, which fills the
        // map on success.
        return if (flightHintsMap == null) {
            loadTicketHints(params)
                .map {
                    findHintForFlight(flightId)
                }
        } else {
            // fromCallable defers the lookup until subscription.
            Observable.fromCallable {
                findHintForFlight(flightId)
            }
        }
    }

    private fun createCommonHints(apiModel: TicketHintsApiModel): List<TicketHint> {
        val ticketHints = apiModel.ticket?.hints?.map { it.toTicketHint() } ?: emptyList()
        // Flight-level hints are taken from every flight of every segment; layover hints are
        // dropped here because they reach callers only through flightHintsMap.
        val flightsHints = apiModel.ticket?.segments?.let<List<TicketHintsApiModel.Segment>, MutableList<TicketHint>> { segments ->
            segments.flatMap(TicketHintsApiModel.Segment::flights)
                .map(::extractHintsAsList)
                .flatten()
                .filter { ticketHint ->
                    ticketHint.type != TicketHint.TYPE_LAYOVER
                }.toMutableList()
        } ?: mutableListOf()
        return ticketHints + flightsHints
    }

    /**
     * Adds equipment hints only if baggage info is available, transit info exists and all flights
     * with known carrier equipment share the same list; otherwise it returns commonHints
     * unchanged.
     */
    private fun addEquipmentHints(proposal: Proposal, commonHints: List<TicketHint>) = Single.fromCallable {
        if (!baggageInfoRepository.isBaggageInfoAvailable()) return@fromCallable commonHints

        val equipmentTransitInfo = mobileIntelligenceRepository.getEquipmentTransitInfo()
            ?: return@fromCallable commonHints

        val equipment = proposal.allFlights
            .mapNotNull { equipmentTransitInfo[it.operatingCarrier] }
        // If no flight matched, the list is empty, distinct gives size 0 and this returns early,
        // so first() below always has an element.
        if (!equipmentEqualsForEachFlight(equipment)) return@fromCallable commonHints

        val result = commonHints.toMutableList()
        val resources = deviceDataProvider.resources
        // Known values map to localized explanations, and any other value is used as the hint text
        // as is. For example, two flights with ["bicycle"] add one hint with the bicycle
        // explanation.
        equipment.first().forEach { eq ->
            val equipmentText = when(eq) {
                "bicycle" -> resources.getString(R.string.bicycle_equipment_explanations)
                "diving" -> resources.getString(R.string.diving_equipment_explanations)
                "winter" -> resources.getString(R.string.winter_equipment_explanations)
                else -> eq
            }
            result.add(TicketHint(TicketHint.TYPE_EQUIPMENT, equipmentText))
        }

        result
    }

    private fun equipmentEqualsForEachFlight(equipment: List<List<String>>) : Boolean {
        val uniqueEquipments = equipment.distinct()
        return uniqueEquipments.size == 1
    }

    private fun extractHintsAsList(flight: TicketHintsApiModel.Flight): List<TicketHint> {
        return flight.hints?.map { it.toTicketHint() } ?: emptyList()
    }

    private fun createHintsParams(
        proposal: Proposal,
        agencies: List<String>,
        searchParams: SearchParams
    ): TicketHintsParams {
        // Uses the first agency as gate id, or an empty string when the list is empty.
        val gateId = if (agencies.isNotEmpty()) agencies.first() else ""
        val currency = appPreferences.currency.get()
        val clientInfo = ClientInfoUtils.createClientInfo()
        val sinfo = SearchInfo(searchParams)
        val ticket = TicketHintsConverter.proposalToTicket(proposal, gateId, currency)
        return TicketHintsParams(clientInfo, sinfo, ticket)
    }

    private fun handleSuccess(apiModel: TicketHintsApiModel) {
        // Segments give, for each flight, a list of (flightId, hint) pairs; two flattens make one
        // pair list, and only layover hints are kept. With duplicate flight ids, toMap keeps the
        // last pair. A response with no ticket sets the map back to null.
        flightHintsMap = apiModel.ticket?.segments
            ?.map { segment -> segment.flights.map(::extractHintsAsMap) }
            ?.flatten()
            ?.flatten()
            ?.filter { it.second.type == TicketHint.TYPE_LAYOVER }
            ?.toMap()
    }

    private fun extractHintsAsMap(flight: TicketHintsApiModel.Flight): List<Pair<String, TicketHint>> {
        return flight.hints?.map {
            flight.flightId to it.toTicketHint()
        } ?: emptyList()
    }

    /**
     * Falls back to an empty-text layover hint so the caller always receives a value.
     */
    private fun findHintForFlight(flightId: String): TicketHint {
        return flightHintsMap?.get(flightId)
            ?: TicketHint(TicketHint.TYPE_LAYOVER, "")
    }

    private fun TicketHintsApiModel.Hint.toTicketHint() = TicketHint(type, message, extras)
}
