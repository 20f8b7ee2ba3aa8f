/*
 * Builds every ticket filter for a simple search from a list of proposals, then scores proposals
 * against those filters. Construction runs in a fixed order. First, calculateFilters feeds each
 * proposal into creators that gather data such as ranges and option lists. Next, each filter is
 * built from its creator, and baggage and region flags mark some filters NOT_AVAILABLE. Finally,
 * makeFilterGroups sorts the filters into four groups: proposal-level, common segments, outbound
 * and return. The apply method first resets the availability of the stopover filters, then passes
 * each proposal through five match functions, and findFilter looks up a filter by type for a
 * segment index.
 */
package ru.cyvatix.repositories.filters.domain.simple

import cyvatix.common.util.LocaleConstants

import com.ixdelia.filters.base.Filter

import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.PaymentTypeFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.SightseeingLayoverFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.StopOversDelayFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.VisaStopoverFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.ancillary.OneProposalByAirlineFilter
import ru.cyvatix.repositories.filters.domain.base.ProposalFilterGroup
import ru.cyvatix.repositories.filters.domain.base.SegmentsFilterGroup
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.repositories.filters.domain.filtering.filter
import ru.cyvatix.repositories.filters.domain.filtering.FiltersResult
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.search.layover.SightseeingLayoverChecker
import ru.cyvatix.search.layover.VisaRequiredLayoverChecker

/**
 * The proposals are only used to feed the creators during construction, the gates map turns gate
 * ids from proposal terms into agencies, and segments are the search legs used by matchIata.
 */
class SimpleSearchTicketFilters(
    private val proposals: List<Proposal>,
    private val gates: Map<String, GateData>,
    private val segments: List<Segment>,
    presets: Map<String, String>?,
    airports: Map<String, AirportData>,
    flightInfos: Map<String, FlightInfo>,
    airlines: Map<String, AirlineData>,
    equipment: Map<String, List<String>>?,
    aircrafts: Map<String, Aircraft>,
    private val isBaggageInfoAvailable: Boolean,
    visaLayoverChecker: VisaRequiredLayoverChecker,
    sightseeingLayoverChecker: SightseeingLayoverChecker,
    localeRepository: LocaleRepository,
    departureCountry: String
) : TicketFilters() {

    /**
     * These four groups are assigned only in makeFilterGroups, the last step of init. Reading them
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var directFlightFilters: SegmentsFilterGroup
    private lateinit var commonSegmentsFilters: SegmentsFilterGroup
    private lateinit var proposalFilters: ProposalFilterGroup
    lateinit var returnFlightsFilters: SegmentsFilterGroup

    override val tag = "SimpleSearchTicketFilters"

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these flags and the
     * creators below must stay declared above the init block that uses them.
     */
    private val isUzcardFilterAvailable: Boolean =
        localeRepository.isRegionEquals("UZ")
    /**
     * Controls two things: whether visa stopover data is recorded, and whether visaStopoverFilter
     * is placed in the proposal group at all.
     */
    private val visaStopoverFilterEnabled = LocaleConstants.Zone.CIS.contains(localeRepository.getCurrentRegion())

    /**
     * Each creator collects data through record calls in calculateFilters, and its create builds
     * the filter from what was recorded. The two back-time creators are kept apart because they
     * record only the return leg.
     */
    private val visaStopoverFilterCreator = VisaStopoverFilter.Creator(visaLayoverChecker)
    private val priceFilterCreator = PriceFilter.Creator()
    private val baggageFilterCreator = BaggageFilter.Creator()
    private val sameAirportsFilterCreator = SameAirportsFilter.Creator()
    private val airportsFilterCreator = AirportsFilterGroup.Creator(airports)
    private val durationFilterCreator = DurationFilter.Creator()
    private val stopOverDelayFilterCreator = StopOversDelayFilter.Creator()
    private val takeoffTimeFilterCreator = DepartureTimeFilter.Creator()
    private val landingTimeFilterCreator = ArrivalTimeFilter.Creator()
    private val stopOversCountFilterCreator = StopOversCountFilter.Creator()
    private val takeoffBackTimeFilterCreator = DepartureTimeFilter.Creator()
    private val landingBackTimeFilterCreator = ArrivalTimeFilter.Creator()
    private val aircraftsFilterCreator = AircraftsFilterGroup.Creator(aircrafts)

    private val overnightFilterCreator = OvernightFilter.Creator()
    private val sightseeingFilterCreator = SightseeingLayoverFilter.Creator(
        sightseeingLayoverChecker,
        departureCountry
    )

    /**
     * Filled by calculateFilters. If this declaration were moved below the init block, its
     * initializer would run afterwards and reset the list to empty.
     */
    private var agenciesList: List<GateData> = emptyList()

    val agenciesFilterGroup: AgenciesFilterGroup
    val priceFilter: PriceFilter
    val alliancesFilterGroup: AlliancesFilterGroup
    val airlinesFilterGroup: AirlinesFilterGroup
    val sameAirportFilter: SameAirportsFilter
    val baggageFilter: BaggageFilter
    val bicycleTransitFilter: BicycleTransitFilter
    val winterTransitFilter: WinterTransitFilter
    val divingTransitFilter: DivingTransitFilter
    val airportsFilterGroup: AirportsFilterGroup
    val wifiFilter: WifiFilter
    val multimediaFilter: MultimediaFilter
    val usbFilter: UsbFilter
    val overnightFilter: OvernightFilter

    val durationFilter: DurationFilter
    val stopOversDelayFilter: StopOversDelayFilter
    val departureTimeFilter: DepartureTimeFilter
    val arrivalTimeFilter: ArrivalTimeFilter
    val stopOversCountFilter: StopOversCountFilter

    val departureBackTimeFilter: DepartureTimeFilter
    val arrivalBackTimeFilter: ArrivalTimeFilter

    /**
     * Not exposed as a public property; outside code can reach it only through findFilter.
     */
    private val oneProposalByAirlineFilter: OneProposalByAirlineFilter
    val aircraftsFilterGroup: AircraftsFilterGroup

    val uzcardPaymentTypeFilter: PaymentTypeFilter

    val sightseeingLayoverFilter: SightseeingLayoverFilter
    val visaStopoverFilter: VisaStopoverFilter

    init {
        // Has to run first, because every create call reads recorded data and agenciesList must be
        // filled before the agencies group and the uzcard filter are built.
        calculateFilters()
        // Presets reach only the agencies group, the airlines group and the stop-overs count
        // filter.
        agenciesFilterGroup = AgenciesFilterGroup.Creator(agenciesList).create(presets)
        priceFilter = priceFilterCreator.create()
        alliancesFilterGroup = AlliancesFilterGroup.create(airlines)
        airlinesFilterGroup = AirlinesFilterGroup.Creator(airlines).create(presets)
        sameAirportFilter = sameAirportsFilterCreator.create()
        baggageFilter = baggageFilterCreator.create()
        bicycleTransitFilter = BicycleTransitFilter(equipment)
        winterTransitFilter = WinterTransitFilter(equipment)
        divingTransitFilter = DivingTransitFilter(equipment)
        airportsFilterGroup = airportsFilterCreator.create()
        wifiFilter = WifiFilter(flightInfos)
        multimediaFilter = MultimediaFilter(flightInfos)
        usbFilter = UsbFilter(flightInfos)
        overnightFilter = overnightFilterCreator.create()

        durationFilter = durationFilterCreator.create()
        stopOversDelayFilter = stopOverDelayFilterCreator.create()
        departureTimeFilter = takeoffTimeFilterCreator.create()
        arrivalTimeFilter = landingTimeFilterCreator.create()
        stopOversCountFilter = stopOversCountFilterCreator.create(presets)

        departureBackTimeFilter = takeoffBackTimeFilterCreator.create()
        arrivalBackTimeFilter = landingBackTimeFilterCreator.create()

        oneProposalByAirlineFilter = OneProposalByAirlineFilter()
        aircraftsFilterGroup = aircraftsFilterCreator.create()
        uzcardPaymentTypeFilter = PaymentTypeFilter("uzcard", agenciesList)

        sightseeingLayoverFilter = sightseeingFilterCreator.create()
        visaStopoverFilter = visaStopoverFilterCreator.create()

        // Without baggage info, the baggage creator recorded nothing. The baggage filter and the
        // three equipment-based filters are therefore marked NOT_AVAILABLE.
        if (!isBaggageInfoAvailable) {
            baggageFilter.state =
                Filter.State.NOT_AVAILABLE
            bicycleTransitFilter.state =
                Filter.State.NOT_AVAILABLE
            winterTransitFilter.state =
                Filter.State.NOT_AVAILABLE
            divingTransitFilter.state =
                Filter.State.NOT_AVAILABLE
        }

        if (!isUzcardFilterAvailable) {
            uzcardPaymentTypeFilter.state = Filter.State.NOT_AVAILABLE
        }

        // Runs last because it reads every filter property assigned above.
        makeFilterGroups()
    }

    /**
     * Availability is worked out again on each call, since the stop-overs count parameters may
     * have changed since the last one.
     */
    override fun apply(proposals: List<Proposal>): FiltersResult {
        resolveStopoverFiltersAvailability()
        return proposals.filter(
            listOf(
                ::matchIata,
                ::matchProposal,
                ::matchCommonSegments,
                ::matchDirectFlights,
                ::matchReturnFlights
            )
        )
    }

    // Stopover-related filters are unavailable when only direct flights are allowed
    private fun resolveStopoverFiltersAvailability() {
        // For example, a range of 0..0 means only direct flights, so the state becomes
        // NOT_AVAILABLE. Null params make the comparison false, so the state becomes AVAILABLE.
        // This overwrites these five filters' states on every apply.
        val state = if (stopOversCountFilter.params?.endInclusive == 0) {
            Filter.State.NOT_AVAILABLE
        } else {
            Filter.State.AVAILABLE
        }
        stopOversDelayFilter.state = state
        overnightFilter.state = state
        sameAirportFilter.state = state
        sightseeingLayoverFilter.state = state
        visaStopoverFilter.state = state
    }

    /**
     * Returns 0.0 only when the inherited IATA flag is set and the proposal does not contain the
     * searched segments' IATAs; otherwise it returns 1.0.
     */
    private fun matchIata(proposal: Proposal): Double =
        if (isShouldFilterByIata && !proposal.isContainsIatas(segments)) 0.0 else 1.0

    private fun matchProposal(proposal: Proposal): Double = proposalFilters.match(proposal)

    /**
     * The common group sees the proposal's full segment list.
     */
    private fun matchCommonSegments(proposal: Proposal): Double = commonSegmentsFilters.match(proposal.segments)

    /**
     * The outbound time filters also receive the full segment list, matching how their creators
     * recorded all segments.
     */
    private fun matchDirectFlights(proposal: Proposal): Double = directFlightFilters.match(proposal.segments)

    /**
     * Only a proposal with exactly two segments has a return leg, and subList(1, 2) is its second
     * segment. A one-segment or three-segment proposal gets 1.0, so the return filters never
     * exclude it.
     */
    private fun matchReturnFlights(proposal: Proposal): Double =
        if (proposal.segments.size == 2) {
            returnFlightsFilters.match(proposal.segments.subList(1, 2))
        } else {
            1.0
        }

    /**
     * The proposal and common groups are always searched, and segment 0 or 1 adds the outbound or
     * return group. The first match wins, in that group order. For example, asking for
     * DepartureTimeFilter returns departureTimeFilter for segment 0, departureBackTimeFilter for
     * segment 1, and null for segment 2.
     */
    override fun <T : Filter<*>> findFilter(type: Class<T>, segment: Int): T? {
        var filters = proposalFilters.items + commonSegmentsFilters.items
        if (segment == 0) {
            filters = filters + directFlightFilters.items
        }
        if (segment == 1) {
            filters = filters + returnFlightsFilters.items
        }
        return filters.filterIsInstance(type).firstOrNull()
    }

    private fun makeFilterGroups() {
        // listOfNotNull drops the visa stopover filter when the region is not in the CIS zone. The
        // filter is still created and has its state set, but it is never matched.
        proposalFilters = ProposalFilterGroup(
            listOfNotNull(
                agenciesFilterGroup,
                baggageFilter,
                priceFilter,
                winterTransitFilter,
                divingTransitFilter,
                bicycleTransitFilter,
                airlinesFilterGroup,
                alliancesFilterGroup,
                aircraftsFilterGroup,
                oneProposalByAirlineFilter,
                uzcardPaymentTypeFilter,
                sightseeingLayoverFilter,
                if (visaStopoverFilterEnabled) visaStopoverFilter else null
            )
        )
        // The tag names each group; the constants are defined in the companion object.
        commonSegmentsFilters = SegmentsFilterGroup(COMMON_FLIGHTS_GROUP_TAG).apply {
            items = listOf(
                wifiFilter,
                multimediaFilter,
                usbFilter,
                overnightFilter,
                durationFilter,
                airportsFilterGroup,
                sameAirportFilter,
                stopOversCountFilter,
                stopOversDelayFilter
            )
        }
        directFlightFilters = SegmentsFilterGroup(DIRECT_FLIGHTS_GROUP_TAG).apply {
            items = listOf(departureTimeFilter, arrivalTimeFilter)
        }
        // Its two filters were built from data recorded only for the second segment of two-segment
        // proposals.
        returnFlightsFilters = SegmentsFilterGroup(RETURN_FLIGHTS_GROUP_TAG).apply {
            items = listOf(departureBackTimeFilter, arrivalBackTimeFilter)
        }
        // The inherited items list holds the four groups in the order that apply also uses. The
        // casts are unchecked, so each group must accept whatever value a Filter<Any> caller
        // passes.
        @Suppress("UNCHECKED_CAST")
        items = listOf(
            proposalFilters as Filter<Any>,
            commonSegmentsFilters as Filter<Any>,
            directFlightFilters as Filter<Any>,
            returnFlightsFilters as Filter<Any>
        )
    }

    private fun calculateFilters() {
        // LinkedHashMap keeps gates in the order they are first seen. A repeated gate id
        // overwrites the same key, so each gate appears once. Gate ids missing from the gates map
        // are skipped.
        val agencies = LinkedHashMap<String, GateData>()
        for (proposal in proposals) {
            priceFilterCreator.record(proposal)
            // Baggage data is recorded only when it is available, which is consistent with the
            // NOT_AVAILABLE states set in init.
            if (isBaggageInfoAvailable) {
                baggageFilterCreator.record(proposal)
            }
            aircraftsFilterCreator.record(proposal)
            sightseeingFilterCreator.record(proposal)
            // Visa data is recorded only when the visa filter can be placed in a group.
            if (visaStopoverFilterEnabled) {
                visaStopoverFilterCreator.record(proposal)
            }
            val segments = proposal.segments
            durationFilterCreator.record(segments)
            airportsFilterCreator.record(segments)
            sameAirportsFilterCreator.record(segments)
            stopOversCountFilterCreator.record(segments)
            stopOverDelayFilterCreator.record(segments)
            takeoffTimeFilterCreator.record(segments)
            landingTimeFilterCreator.record(segments)
            overnightFilterCreator.record(segments)
            // This mirrors matchReturnFlights: only two-segment proposals contribute to the
            // return-leg time ranges.
            if (segments.size == 2) {
                val returnSegments = segments.subList(1, 2)
                takeoffBackTimeFilterCreator.record(returnSegments)
                landingBackTimeFilterCreator.record(returnSegments)
            }
            for (gateId in proposal.terms.keys) {
                val gate = gates[gateId]
                if (gate != null) {
                    agencies[gateId] = gate
                }
            }
        }
        // Read by the agencies group creator and by the uzcard payment type filter.
        agenciesList = agencies.values.toList()
    }

    /**
     * These tags label the three segment groups built in makeFilterGroups.
     */
    companion object {
        const val COMMON_FLIGHTS_GROUP_TAG = "CommonFiltersFlights"
        const val DIRECT_FLIGHTS_GROUP_TAG = "DirectFlightFilters"
        const val RETURN_FLIGHTS_GROUP_TAG = "ReturnFlightFilters"
    }
}
