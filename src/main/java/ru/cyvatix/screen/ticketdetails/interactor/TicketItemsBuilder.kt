/*
 * Turns one proposal and its search params into the item models of a ticket details screen, in an
 * older and an experimental form. init must run first: it stores the proposal and search params in
 * lateinit fields that most builders read, and fills every segment's stopovers, which the visa
 * warning and the experimental transfer items depend on. The caller sets the public fields
 * isBaggageUpsellAdded, ticketHints and transferHints, which change the price, agency, baggage
 * terms and hints shown. Each item method queries the repositories and the data provider again on
 * every call and returns null where its item should not appear.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import cyvatix.common.util.addNotNull
import cyvatix.flights.ads.core.FlightsAdvertisementPlacement
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.DateUtils
import java.sql.SQLException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import ru.cyvatix.ads.mediabanner.MediaBannerRepository
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.StopoverComposer
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.ProposalSegmentBaggageInfo
import ru.cyvatix.core.search.`object`.Stopover
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.sortedAgencyCodes
import ru.cyvatix.core.utils.toFlightMeta
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.saleup.SaleUpRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.ticket.TicketHint
import ru.cyvatix.screen.ticketdetails.BaggageInfoComposer
import ru.cyvatix.screen.ticketdetails.getCheapestGateAndTermsWithBaggage
import ru.cyvatix.screen.ticketdetails.buildExperimentalBaggageSaleUpItem
import ru.cyvatix.screen.ticketdetails.currentGateKeyAndTerms
import ru.cyvatix.screen.ticketdetails.getCheapestPriceWithBaggage
import ru.cyvatix.screen.ticketdetails.upsaleByBaggageFactor
import ru.cyvatix.screen.ticketdetails.transportationType
import ru.cyvatix.screen.ticketdetails.placeType
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.toLayoverViewModel
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintProvider
import ru.cyvatix.screen.ticketdetails.interactor.schedule.TicketDetailsScheduleItem
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsScheduleMapper
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.SubscribeState
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TechnicalStopModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdditionalButtonsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdditionalInfoItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBaggageUpsellItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBaggageUpsellItemOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsCharterItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsFlightsScheduleItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsMediaBannerItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsPriceInfoItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsPriceInfoItemOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSaleUpItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentFlightItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentFlightItemOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItemOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentTitleItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentTitleItemOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSubscribeItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsVisaWarningItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TransportationType
import ru.cyvatix.search.layover.OvernightStopoverChecker
import ru.cyvatix.utils.AppBuildInfo

/**
 * Holds no cached results. Each builder method reads the injected repositories and
 * ticketDetailsDataProvider when called, so two calls can give different items if that data
 * changes between them.
 */
class TicketItemsBuilder @Inject constructor(
    private val baggageInfoRepository: BaggageInfoRepository,
    private val saleUpRepository: SaleUpRepository,
    private val subscriptionTasksRepository: SubscriptionTasksRepository,
    private val appPreferences: AppPreferences,
    private val mediaBannerRepository: MediaBannerRepository,
    private val layoverHintProvider: LayoverHintProvider,
    private val localeRepository: LocaleRepository,
    private val planesRepository: PlanesRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val appBuildInfo: AppBuildInfo,
    private val ticketDetailsDataProvider: TicketDetailsDataProvider,
    private val scheduleMapper: TicketDetailsScheduleMapper,
    private val airlinesInfoRepository: AirlinesInfoRepository,
    private val subscriptionAvailabilityInteractor: SubscriptionAvailabilityInteractor
) {
    /**
     * When true, priceItem shows the cheapest price with baggage, and getCurrentPrice throws if no
     * such price exists. The flag is also passed to agencyName, currentGateKeyAndTerms and
     * buildExperimentalBaggageSaleUpItem, so agency, baggage terms and the sale-up item all follow
     * the baggage fare.
     */
    var isBaggageUpsellAdded: Boolean = false
    /**
     * Read only by additationalInfoItem; while it is empty no additional info item is built.
     */
    var ticketHints: List<TicketHint> = emptyList()
    /**
     * Keyed by the flightId of the flight before a transfer and read when the older transfer items
     * are built. The default is a mutable map, but the declared type is read-only Map.
     */
    var transferHints: Map<String, TransferHintModel> = mutableMapOf()
    /**
     * Both lateinit fields are set by init; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var proposal: Proposal
    private lateinit var searchParams: SearchParams

    /**
     * Mutates the proposal in place: each segment's stopovers list is replaced with one built from
     * the provider's airports, so calling init again rebuilds the stopovers.
     */
    fun init(proposal: Proposal, searchParams: SearchParams) {
        this.proposal = proposal
        this.searchParams = searchParams

        // One composer serves every segment of the proposal.
        val stopoverComposer = StopoverComposer()
        proposal.segments.forEach { segment ->
            segment.stopovers = stopoverComposer.buildStopoversForSegment(segment, ticketDetailsDataProvider.airports(proposal))
        }
    }

    /**
     * Always uses the proposal's filtered total price and ignores isBaggageUpsellAdded. The agency
     * is the label of getCheapestAgency, and isSingleAgency is true only when getAgencies returns
     * exactly one code.
     */
    fun priceItemOld(
        isActual: Boolean = true,
        disappearedFromResult: Boolean = false
    ): TicketDetailsPriceInfoItemOld {
        return TicketDetailsPriceInfoItemOld(
            price = proposal.getTotalPriceWithFilters(),
            passengersCount = searchParams.passengers.passengersCount,
            agency = getCheapestAgency()?.label,
            isSingleAgency = getAgencies().size == 1,
            isActual = isActual,
            isBaggageInfoAvailable = baggageInfoRepository.isBaggageInfoAvailable(),
            totalPricePerPassenger = appPreferences.totalPricePerPassenger.get(),
            disappearedFromResults = disappearedFromResult
        )
    }

    /**
     * Unlike priceItemOld, the price comes from getCurrentPrice, so it switches to the baggage
     * fare when isBaggageUpsellAdded is set. isSingleOffer counts the proposal's available offers,
     * not agencies.
     */
    fun priceItem(
        isActual: Boolean = true,
        disappearedFromResult: Boolean = false
    ): TicketDetailsPriceInfoItem {
        return TicketDetailsPriceInfoItem(
            price = getCurrentPrice(),
            passengersCount = searchParams.passengers.passengersCount,
            agency = ticketDetailsDataProvider.agencyName(proposal, isBaggageUpsellAdded),
            isSingleOffer = proposal.availableOffers.size == 1,
            isActual = isActual,
            disappearedFromResults = disappearedFromResult
        )
    }

    /**
     * Returns an item only when all of these hold: baggage info is available, a first agency
     * exists, its best terms carry a bags type other than BAGGAGE_INCLUDED, terms with baggage can
     * be found, and their price passes the factor check below. Any failed step returns null.
     */
    fun baggageUpsellItemOld(): TicketDetailsBaggageUpsellItemOld? {
        if (!baggageInfoRepository.isBaggageInfoAvailable()) return null
        val agencies = getAgencies()
        // The first code returned by getAgencies is treated as the current agency, so the
        // provider's ordering decides whose terms are compared.
        val currentAgency = agencies.firstOrNull() ?: return null
        val currentAgencyTerms = proposal.getBestTermsForGate(currentAgency) ?: return null
        val currentAgencyBagsType = currentAgencyTerms.baggageInfo?.baggageInfo?.bagsType ?: return null
        if (currentAgencyBagsType == BaggageInfo.Type.BAGGAGE_INCLUDED) return null

        // The result is destructured into a gate and a key. The matching terms are then looked up
        // in filteredNativePrices by gate and then by key, so a pair that is missing from the
        // filtered prices yields no item.
        return getCheapestGateAndTermsWithBaggage(
            proposal.terms,
            agencies
        )?.let { cheapestGateAndTermsWithBaggage ->
            val (cheapestTermsGateWithBaggage, cheapestTermsKeyWithBaggage) = cheapestGateAndTermsWithBaggage

            val currentAgencyCheapestTermsPrice: Long = currentAgencyTerms.unifiedPrice
            val terms = proposal.filteredNativePrices[cheapestTermsGateWithBaggage]?.get(cheapestTermsKeyWithBaggage)
            // Worked example: with a current price of 10000 and a factor of 1.3, the limit is
            // 13000. Baggage terms at 12500 produce an item, while terms at 14000 return null.
            when {
                terms == null -> null
                // Upsell is offered only while the baggage price stays within the allowed factor
                currentAgencyCheapestTermsPrice * upsaleByBaggageFactor(currentAgencyCheapestTermsPrice) < terms.unifiedPrice -> null
                else -> {
                    val cheapestPriceWithBaggage = terms.unifiedPrice
                    // The extra cost of adding baggage, for example 12500 − 10000 = 2500. It is
                    // not clamped, so baggage terms cheaper than the current terms give a negative
                    // value.
                    val difference = terms.unifiedPrice - currentAgencyCheapestTermsPrice
                    val passengersCount = searchParams.passengers.passengersCount
                    val agencyName = ticketDetailsDataProvider.agencyName(proposal, isBaggageUpsellAdded)
                    // If the chosen terms carry no baggage info, this returns null from the let
                    // block, so no item is built.
                    val baggageInfo = BaggageInfoComposer.composeBaggageDescription(terms.baggageInfo?.baggageInfo ?: return@let null)

                    TicketDetailsBaggageUpsellItemOld(
                        difference,
                        cheapestPriceWithBaggage,
                        passengersCount,
                        agencyName,
                        baggageInfo,
                        cheapestTermsGateWithBaggage,
                        cheapestTermsKeyWithBaggage ?: ""
                    )
                }
            }
        }
    }

    /**
     * Delegates entirely to buildExperimentalBaggageSaleUpItem, using the current agencies and the
     * upsell flag.
     */
    fun baggageUpsellItem(): TicketDetailsBaggageUpsellItem? {
        return buildExperimentalBaggageSaleUpItem(
            proposal,
            getAgencies(),
            isBaggageUpsellAdded
        )
    }

    /**
     * Sale-up items are computed from the provider's filtered proposals with the passenger count.
     * The wrapper item is built in every case but is returned only when that list is non-empty.
     */
    fun ticketUpsellItem(): TicketDetailsSaleUpItem? {
        val saleUpItems = saleUpRepository.getSaleUpItemsForProposal(
            ticketDetailsDataProvider.filteredProposals(proposal),
            proposal,
            searchParams.passengers.passengersCount
        )
        val item = TicketDetailsSaleUpItem(
            saleUpItems
        )
        return item.takeIf { saleUpItems.isNotEmpty() }
    }

    /**
     * The state comes from getSubscriptionState, so it reflects pending subscribe or unsubscribe
     * tasks for the proposal's sign.
     */
    fun subscribeItem(): TicketDetailsSubscribeItem =
        TicketDetailsSubscribeItem(getSubscriptionState())

    fun charterItem(): TicketDetailsCharterItem =
        TicketDetailsCharterItem()

    /**
     * Reads the stopovers that init filled. The Set removes duplicate country codes: two transfers
     * in the same visa country give one entry. With no visa-requiring stopover the result is null.
     */
    fun visaWarningItem(): TicketDetailsVisaWarningItem? {
        val countryList =
            proposal.segments.flatMap { it.stopovers }.filter { it.isVisaRequired }.map { it.countryCode }.toSet()
        return when {
            countryList.isNotEmpty() -> TicketDetailsVisaWarningItem(countryList)
            else -> null
        }
    }

    /**
     * For each segment, in order, emits a header followed by each flight's items, where every
     * flight after the first is preceded by its transfer item. The per-segment lists are then
     * concatenated.
     */
    fun flightSegments(): List<TicketDetailsItem> = proposal.segments
        .mapIndexed { index, segment -> createProposalSegmentItems(segment, index) }
        .flatten()

    /**
     * Index 0 receives departSchedule and the last index receives returnSchedule. With three
     * segments this gives depart, none, return. With a single segment, index 0 matches the first
     * branch, so returnSchedule is never used.
     */
    @Throws(SQLException::class)
    fun flightSegmentsExperemental(
        departSchedule: TicketDetailsFlightsScheduleItem? = null,
        returnSchedule: TicketDetailsFlightsScheduleItem? = null
    ): List<TicketDetailsItem> = proposal.segments
        .mapIndexed { index, segment ->
            val schedule = when (index) {
                0 -> departSchedule
                proposal.segments.size - 1 -> returnSchedule
                else -> null
            }
            createProposalSegmentExperimentalItems(
                segment,
                index,
                schedule
            )
        }
        .flatten()

    /**
     * A schedule with fewer than two entries gives null. The mapper receives the provider's
     * proposal, not the one stored by init.
     */
    fun directScheduleViewModel(
        schedule: List<TicketDetailsScheduleItem>,
        type: TicketDetailsScheduleItem.ScheduleItemType
    ) = if (schedule.size < 2) {
        null
    } else {
        scheduleMapper.toScheduleViewModel(
            schedule,
            type,
            ticketDetailsDataProvider.getProposal()
        )
    }

    /**
     * The item is dropped only when subscription is unavailable and ticket sharing is disabled.
     * Otherwise both flags are passed through, so the view can hide the button that does not
     * apply.
     */
    fun additionalButtonsItem(): TicketDetailsAdditionalButtonsItem? {
        return when {
            !isSubscriptionAvailable() && !appBuildInfo.sharingTicketsEnabled -> null
            else -> TicketDetailsAdditionalButtonsItem(
                getSubscriptionState(),
                isSubscriptionAvailable(),
                appBuildInfo.sharingTicketsEnabled
            )
        }
    }

    /**
     * Wraps the ticketHints list that the caller set; returns null while that list is empty.
     */
    fun additationalInfoItem(): TicketDetailsAdditionalInfoItem? = when {
        ticketHints.isNotEmpty() -> TicketDetailsAdditionalInfoItem(ticketHints)
        else -> null
    }

    /**
     * BASIC and AIRCRAFT are always listed. The two baggage entries are added between them only
     * when baggage info is available.
     */
    fun beforeByItem(): TicketDetailsBeforeBuyItem {
        val availableInfo =
            if (baggageInfoRepository.isBaggageInfoAvailable()) {
                listOf(
                    TicketDetailsBeforeBuyItem.Info.BASIC,
                    TicketDetailsBeforeBuyItem.Info.BAGGAGE,
                    TicketDetailsBeforeBuyItem.Info.BAGGAGE_ADDITIONAL,
                    TicketDetailsBeforeBuyItem.Info.AIRCRAFT
                )
            } else {
                listOf(
                    TicketDetailsBeforeBuyItem.Info.BASIC,
                    TicketDetailsBeforeBuyItem.Info.AIRCRAFT
                )
            }
        return TicketDetailsBeforeBuyItem(availableInfo)
    }

    /**
     * Null when the repository has no advertisement for the ticket details placement; otherwise
     * the ad's params are wrapped.
     */
    fun googleAdvertismentItem() = mediaBannerRepository.getAdvertisement(FlightsAdvertisementPlacement.TicketDetailsPlacement)
        ?.let { TicketDetailsMediaBannerItem(it.params) }

    /**
     * Builds an older flight item with the transport type fixed to SAPSAN and reads no state set
     * by init. The operating carrier's name fills both name slots, and no aircraft lookup is done.
     */
    fun sapsanFlightItem(
        flight: Flight,
        baggageInfo: BaggageInfo?,
        airlines: Map<String, AirlineData>,
        airports: Map<String, AirportData>,
        segmentNumber: Int,
        flightNumber: Int,
        checkInUrl: String? = null
    ): TicketDetailsSegmentFlightItemOld {
        val operatingCarrierInfo = airlines[flight.operatingCarrier]

        return TicketDetailsSegmentFlightItemOld(
            flight.number,
            flight.duration,
            operatingCarrierInfo?.name.orEmpty(),
            operatingCarrierInfo?.name.orEmpty(),
            flight.operatingCarrier,
            airlines[flight.operatingCarrier]?.isLowcost ?: false,
            flight.departureDate,
            flight.departureTime,
            airports[flight.departure]?.city,
            airports[flight.departure]?.name,
            flight.departure,
            flight.arrivalDate,
            flight.arrivalTime,
            airports[flight.arrival]?.city,
            airports[flight.arrival]?.name,
            flight.arrival,
            BaggageInfoComposer.composeBaggageDescription(baggageInfo),
            TransportationType.SAPSAN,
            segmentNumber,
            flightNumber,
            flight.technicalStops?.map {
                // A technical stop whose airport is unknown keeps its code with a null name; when
                // technicalStops is null the result is an empty list.
                TechnicalStopModel(it, airports[it]?.name)
            } ?: emptyList(),
            checkInUrl
        )
    }

    /**
     * Emits the header, then the optional schedule, then for each flight its card followed by the
     * stopover at the same index. Stopover i therefore sits between flight i and flight i+1, and
     * getOrNull skips indexes that have no stopover.
     */
    private fun createProposalSegmentExperimentalItems(
        segment: ProposalSegment,
        segmentNumber: Int,
        departSchedule: TicketDetailsFlightsScheduleItem? = null
    ): List<TicketDetailsItem> = mutableListOf<TicketDetailsItem>().apply {
        add(buildExperimentalTicketHeader(segment, ticketDetailsDataProvider.airports(proposal)))
        addNotNull(departSchedule)

        var prevFlight: Flight? = null
        segment.flights.forEachIndexed { flightNumber, flight ->
            val airlines = ticketDetailsDataProvider.airlines()
            val airports = ticketDetailsDataProvider.airports(proposal)

            // prevFlight is null only on the first pass, so this is true only for index 0.
            val isFirstItemInBlock = prevFlight == null
            val isLastItemInBlock = flightNumber == segment.flights.lastIndex
            add(
                buildExperimentalTicketFlight(
                    prevFlight = prevFlight,
                    nextFlight = segment.flights.getOrNull(flightNumber + 1),
                    flight = flight,
                    airlines = airlines,
                    airports = airports,
                    isFirstItemInBlock = isFirstItemInBlock,
                    isLastItemInBlock = isLastItemInBlock,
                    segmentNumber = segmentNumber,
                    flightNumber = flightNumber
                )
            )

            val stopover = segment.stopovers.getOrNull(flightNumber)
            if (stopover != null) {
                add(buildExperimentalTransferItem(stopover))
            }

            prevFlight = flight
        }
    }

    /**
     * segment.flights must be non-empty, because first() and last() throw otherwise. The title
     * uses city names where the airports map has them and falls back to the raw codes, for example
     * an unknown destination code stays as the code.
     */
    private fun buildExperimentalTicketHeader(segment: ProposalSegment, airports: Map<String, AirportData>): TicketDetailsSegmentTitleItem {
        var originCode: String = segment.flights.first().departure
        var destinationCode: String = segment.flights.last().arrival
        val origin = airports[originCode]
        val destination = airports[destinationCode]

        if (origin?.city != null) {
            originCode = requireNotNull(origin.city)
        }

        if (destination?.city != null) {
            destinationCode = requireNotNull(destination.city)
        }

        return TicketDetailsSegmentTitleItem(
            originCode,
            destinationCode,
            segment.duration
        )
    }

    @Throws(SQLException::class)
    private fun buildExperimentalTicketFlight(
        prevFlight: Flight?,
        nextFlight: Flight?,
        flight: Flight,
        airlines: Map<String, AirlineData>,
        airports: Map<String, AirportData>,
        isFirstItemInBlock: Boolean,
        isLastItemInBlock: Boolean,
        segmentNumber: Int,
        flightNumber: Int
    ): TicketDetailsSegmentFlightItem {
        val operatingCarrierInfo = airlines[flight.operatingCarrier]
        // With one flight, the flight is both first and last and gets SINGLE_CARD; with three
        // flights the cards are HEADER, MIDDLE and FOOTER. The four cases cover every combination
        // of the two flags.
        val cardPositionType = when {
            isFirstItemInBlock && isLastItemInBlock -> TicketDetailsSegmentFlightItem.CardPositionType.SINGLE_CARD
            isFirstItemInBlock && !isLastItemInBlock -> TicketDetailsSegmentFlightItem.CardPositionType.HEADER
            !isFirstItemInBlock && isLastItemInBlock -> TicketDetailsSegmentFlightItem.CardPositionType.FOOTER
            !isFirstItemInBlock && !isLastItemInBlock -> TicketDetailsSegmentFlightItem.CardPositionType.MIDDLE
            else -> {
                error("FUCK LOGIC!")
            }
        }
        // True when the previous flight landed at a different airport than the one this flight
        // leaves from, for example arriving at one airport and departing from another in the same
        // city. It is false for the first flight.
        val hasReverseTransfer = prevFlight?.run { arrival != flight.departure } ?: false
        // The mirror check: true when the next flight departs from an airport other than this
        // flight's arrival, and false for the last flight.
        val hasDirectTransfer = nextFlight?.run { departure != flight.arrival } ?: false

        val data = flight.toFlightMeta()
        // The airline colour comes from a synchronous repository call made for every flight, which
        // is why SQLException is declared up the chain.
        return TicketDetailsSegmentFlightItem(
            airlineName = operatingCarrierInfo?.name.orEmpty(),
            airlineCode = flight.operatingCarrier,
            airlineColor = airlinesInfoRepository.getAirlineInfoSync(flight.operatingCarrier)?.uiColor,
            flightDuration = flight.duration,
            departureTime = flight.departureTime,
            departureDate = flight.departureDate,
            departureCityName = airports[flight.departure]?.city.orEmpty(),
            departureAirportName = airports[flight.departure]?.name.orEmpty(),
            departureIata = flight.departure,
            arrivalTime = flight.arrivalTime,
            arrivalDate = flight.arrivalDate,
            arrivalCityName = airports[flight.arrival]?.city.orEmpty(),
            arrivalAirportName = airports[flight.arrival]?.name.orEmpty(),
            arrivalIata = flight.arrival,
            transportationType = transportationTypeExperemental(flight, airports),
            cardPositionType = cardPositionType,
            segmentPositionInList = segmentNumber,
            flightPositionInList = flightNumber,
            departureHighlight = hasReverseTransfer,
            arrivalHighlight = hasDirectTransfer,
            flightMeta = data
        )
    }

    /**
     * The city is that of the next flight's departure airport and is empty when the airport is
     * unknown. Hints are converted to view models and collected in a Set, so identical hints
     * appear once.
     */
    private fun buildExperimentalTransferItem(stopover: Stopover): TicketDetailsSegmentLayoverItem {
        val transferAirportCode: String = stopover.nextFlight.departure
        val countryCity = ticketDetailsDataProvider.airports(proposal)[transferAirportCode]?.city.orEmpty()
        val messages = layoverHintProvider
            .getHintsForTransfer(stopover)
            .map { hint -> hint.toLayoverViewModel() }.toSet()

        return TicketDetailsSegmentLayoverItem(
            transferDuration = stopover.duration,
            hints = messages,
            cityName = countryCity
        )
    }

    /**
     * Train outranks bus: a flight flagged as a bus that ends at a railway station is reported as
     * TRAIN. A station flag on either endpoint is enough, and missing airports count as false.
     */
    private fun transportationTypeExperemental(flight: Flight, airports: Map<String, AirportData>): TicketDetailsSegmentFlightItem.TransportationType {
        val departureStation = airports[flight.departure]
        val arrivalStation = airports[flight.arrival]

        val hasTrain = (departureStation?.isRailwayStation ?: false) || (arrivalStation?.isRailwayStation ?: false)
        val hasBus = (departureStation?.isBusStation ?: false) || (arrivalStation?.isBusStation ?: false)

        return when {
            hasTrain || flight.isTrain -> TicketDetailsSegmentFlightItem.TransportationType.TRAIN
            hasBus || flight.isBus -> TicketDetailsSegmentFlightItem.TransportationType.BUS
            else -> TicketDetailsSegmentFlightItem.TransportationType.DEFAULT
        }
    }

    private fun createProposalSegmentItems(segment: ProposalSegment, segmentNumber: Int): List<TicketDetailsItem> =
        mutableListOf<TicketDetailsItem>().apply {
            // Unlike the experimental variant, no schedule item follows the header.
            add(buildSegmentHeaderItem(segment, ticketDetailsDataProvider.airports(proposal)))
            // Baggage info is indexed by segment and then by flight position; it is null when
            // baggage info is unavailable, there are no agencies or the terms carry none.
            val segmentsBaggageInfo = baggageInfo()?.getOrNull(segmentNumber)

            var prevFlight: Flight? = null
            segment.flights.forEachIndexed { flightNumber, flight ->
                val flightBaggageInfo = segmentsBaggageInfo?.flightsBaggageInfo?.get(flightNumber)
                // createFlightItems places the transfer item before the flight it leads into,
                // which it does only when prevFlight is set.
                addAll(createFlightItems(prevFlight, flight, flightBaggageInfo, segmentNumber, flightNumber))

                prevFlight = flight
            }
        }

    /**
     * nextFlight is the flight being rendered. When prevFlight exists, a transfer item between the
     * two comes first. Locale, airports, aircraft and remote-config flags are read again on every
     * call.
     */
    private fun createFlightItems(
        prevFlight: Flight?,
        nextFlight: Flight,
        flightBaggageInfo: BaggageInfo?,
        segmentNumber: Int,
        flightNumber: Int
    ): List<TicketDetailsItem> = mutableListOf<TicketDetailsItem>().apply {
        // With a "ru" locale the transfer shows the prepositional city form from the airport's
        // cases map, and otherwise the plain city name.
        val isUsePrCase = localeRepository.isLanguageEquals("ru")
        prevFlight?.let {
            add(
                buildTransferItem(
                    prevFlight = it,
                    nextFlight = nextFlight,
                    airports = ticketDetailsDataProvider.airports(proposal),
                    transferHints = transferHints,
                    usePrCaseForCityName = isUsePrCase,
                    isHotelPromoEnabled = (appBuildInfo.appType != BuildInfo.AppType.SDK)
                )
            )
        }
        add(
            buildFlightItem(
                flight = nextFlight,
                baggageInfo = flightBaggageInfo,
                airlines = ticketDetailsDataProvider.airlines(),
                airports = ticketDetailsDataProvider.airports(proposal),
                aircrafts = planesRepository.aircrafts,
                segmentNumber = segmentNumber,
                flightNumber = flightNumber,
                isAircraftEnabled = remoteConfigRepository.isAircraftFilterEnabled(),
                checkInUrl = null,
                showFlightInfoButton = isFlightInfoEnabled()
            )
        )
    }

    /**
     * The display model falls back to the operating carrier name when the flight has no equipment,
     * the equipment is missing from aircrafts, or the aircraft flag is off. For example, a known
     * aircraft with isAircraftEnabled false shows the carrier name.
     */
    private fun buildFlightItem(
        flight: Flight,
        baggageInfo: BaggageInfo?,
        airlines: Map<String, AirlineData>,
        airports: Map<String, AirportData>,
        aircrafts: Map<String, Aircraft>,
        segmentNumber: Int,
        flightNumber: Int,
        isAircraftEnabled: Boolean,
        checkInUrl: String? = null,
        showFlightInfoButton: Boolean = true
    ): TicketDetailsSegmentFlightItemOld {
        val aircraft: Aircraft? = flight.equipment?.let { aircrafts[it] }
        var aircraftModel: String? = aircraft?.model
        val operatingCarrierInfo = airlines[flight.operatingCarrier]
        val operatingCarrierName = operatingCarrierInfo?.name.orEmpty()

        // Trace: a null model gives the carrier name. A non-null model with the flag on keeps the
        // model; with the flag off, takeIf gives null and the elvis supplies the carrier name.
        aircraftModel = if (aircraftModel == null) operatingCarrierName
        else aircraftModel.takeIf { isAircraftEnabled } ?: operatingCarrierName

        return TicketDetailsSegmentFlightItemOld(
            flight.number,
            flight.duration,
            aircraftModel.orEmpty(),
            operatingCarrierName,
            flight.operatingCarrier,
            airlines[flight.operatingCarrier]?.isLowcost ?: false,
            flight.departureDate,
            flight.departureTime,
            airports[flight.departure]?.city,
            airports[flight.departure]?.name,
            flight.departure,
            flight.arrivalDate,
            flight.arrivalTime,
            airports[flight.arrival]?.city,
            airports[flight.arrival]?.name,
            flight.arrival,
            BaggageInfoComposer.composeBaggageDescription(baggageInfo),
            flight.transportationType(airports),
            segmentNumber,
            flightNumber,
            flight.technicalStops?.map {
                TechnicalStopModel(it, airports[it]?.name)
            } ?: emptyList(),
            checkInUrl,
            showFlightInfoButton
        )
    }

    /**
     * Same title logic as buildExperimentalTicketHeader but produces the older item type;
     * segment.flights must be non-empty here as well.
     */
    private fun buildSegmentHeaderItem(segment: ProposalSegment, airports: Map<String, AirportData>): TicketDetailsSegmentTitleItemOld {
        var originCode: String = segment.flights.first().departure
        var destinationCode: String = segment.flights.last().arrival
        val origin = airports[originCode]
        val destination = airports[destinationCode]

        if (origin?.city != null) {
            originCode = requireNotNull(origin.city)
        }

        if (destination?.city != null) {
            destinationCode = requireNotNull(destination.city)
        }

        return TicketDetailsSegmentTitleItemOld(
            originCode,
            destinationCode,
            segment.duration
        )
    }

    /**
     * The transfer length comes from nextFlight.delay in minutes. The hotel promo appears only if
     * it is enabled, the transfer is long, both the arrival and the departure are still after now,
     * and the overnight checker accepts the flight pair.
     */
    private fun buildTransferItem(
        prevFlight: Flight,
        nextFlight: Flight,
        airports: Map<String, AirportData>,
        transferHints: Map<String, TransferHintModel>,
        usePrCaseForCityName: Boolean,
        isHotelPromoEnabled: Boolean
    ): TicketDetailsSegmentLayoverItemOld {
        val transferAirportCode: String = nextFlight.departure
        val airport = airports[transferAirportCode]
        val transferDurationMinutes = nextFlight.delay
        // toHours truncates: 179 minutes gives 2 hours, which is not long, while 180 gives 3,
        // which reaches the threshold.
        val transferDurationHours = TimeUnit.MINUTES.toHours(transferDurationMinutes.toLong())
        val arrivalToPrevFilght = DateUtils.dateTimeOf(prevFlight.arrivalDate, prevFlight.arrivalTime)
        val departureFromNextFlight = DateUtils.dateTimeOf(nextFlight.departureDate, nextFlight.departureTime)
        // The device's local date-time; the flight's date-times are compared with it as they are,
        // with no zone conversion.
        val now = LocalDateTime.now()
        val isLongTransfer = transferDurationHours >= TRANSFER_DURATION_HOURS_FOR_OVERNIGHT
        val isUpcomingOvernightTransfer =
            isLongTransfer &&
                arrivalToPrevFilght.isAfter(now) &&
                departureFromNextFlight.isAfter(now) &&
                OvernightStopoverChecker().isOvernight(prevFlight, nextFlight)

        // "pr" is the prepositional case of the city name
        val countryCity: String? = if (usePrCaseForCityName) {
            airport?.cases?.get("pr")
        } else {
            airport?.city
        }
        // placeType is called on the nullable airport, so it also handles an airport missing from
        // the map.
        val transferType: String = airport.placeType()

        // The hint is looked up by the previous flight's flightId. isSameAirport is false when the
        // passenger must change airports.
        return TicketDetailsSegmentLayoverItemOld(
            placeType = transferType,
            transferDuration = transferDurationMinutes,
            departureIata = transferAirportCode,
            cityNamePr = countryCity,
            airportName = airport?.name.orEmpty(),
            isSameAirport = prevFlight.arrival == nextFlight.departure,
            hint = transferHints[prevFlight.flightId],
            isLongTransfer = isLongTransfer,
            isHotelPromoVisible = isHotelPromoEnabled && isUpcomingOvernightTransfer,
            stopoverStartDate = arrivalToPrevFilght,
            stopoverEndDate = departureFromNextFlight
        )
    }

    /**
     * Returns the per-segment baggage list for the gate and key picked by currentGateKeyAndTerms,
     * which honours isBaggageUpsellAdded. The result is null when baggage info is unavailable,
     * there are no agencies, or the gate or key is absent from filteredNativePrices.
     */
    fun baggageInfo(): List<ProposalSegmentBaggageInfo>? {
        val agencies = getAgencies()
        if (!baggageInfoRepository.isBaggageInfoAvailable() || agencies.isEmpty()) return null

        val (cheapestGate, cheapestKey) = currentGateKeyAndTerms(
            proposal,
            isBaggageUpsellAdded,
            agencies
        )
        return proposal.filteredNativePrices[cheapestGate]
            ?.get(cheapestKey)
            ?.baggageInfo
            ?.proposalSegmentBaggageInfoList
    }

    /**
     * Order matters. Unavailability wins, then favourites, so a favourited proposal shows
     * SUBSCRIBED even with a pending task. Without a sign no task can be looked up. Unsubscribing
     * is checked before subscribing, so a sign with both kinds of task shows UNSUBSCRIBING.
     */
    private fun getSubscriptionState(): SubscribeState = when {
        !isSubscriptionAvailable() -> SubscribeState.NOT_AVAILABLE
        proposal.isInFavorites -> SubscribeState.SUBSCRIBED
        proposal.sign == null -> SubscribeState.UNSUBSCRIBED
        isUnsubscribeInProgress(proposal.sign) -> SubscribeState.UNSUBSCRIBING
        isSubscribeInProgress(proposal.sign) -> SubscribeState.SUBSCRIBING
        else -> SubscribeState.UNSUBSCRIBED
    }

    // Task type 1 is a pending subscription
    private fun isSubscribeInProgress(sign: String): Boolean =
        subscriptionTasksRepository.hasSubscriptionTask(sign, 1)

    // Task type 2 is a pending unsubscription
    private fun isUnsubscribeInProgress(sign: String): Boolean =
        subscriptionTasksRepository.hasSubscriptionTask(sign, 2)

    /**
     * Uses the provider's search params, not the searchParams field set by init.
     */
    private fun isSubscriptionAvailable() =
        subscriptionAvailabilityInteractor.isSubscriptionAvailable(ticketDetailsDataProvider.searchParams())

    /**
     * The emptiness check uses the proposal's sorted agency codes, but the code actually looked up
     * is the first one from getAgencies. The result is null when there are no sorted codes or the
     * gates map lacks that code.
     */
    private fun getCheapestAgency(): GateData? {
        val agencies = ticketDetailsDataProvider.gatesInfo()
        return if (proposal.sortedAgencyCodes(agencies).isNotEmpty()) {
            agencies[getAgencies().first()]
        } else {
            null
        }
    }

    /**
     * Every call goes back to the provider. The first entry of this list is treated as the current
     * agency throughout the class.
     */
    private fun getAgencies(): List<String> {
        return ticketDetailsDataProvider.getAgencies(proposal)
    }

    /**
     * Precondition: isBaggageUpsellAdded may be set only when a baggage price exists, because
     * otherwise this throws IllegalStateException and priceItem fails.
     */
    private fun getCurrentPrice(): Long {
        return if (isBaggageUpsellAdded) {
            getCheapestPriceWithBaggage(proposal, getAgencies())
                ?: error("cheapestTermWithBaggagePrice can't be null")
        } else {
            proposal.totalPriceWithFilters
        }
    }

    /**
     * The flight info button is shown in every app type except the SDK.
     */
    private fun isFlightInfoEnabled(): Boolean =
        appBuildInfo.appType != BuildInfo.AppType.SDK

    companion object {
        /**
         * Compared with whole hours truncated from minutes, so a transfer needs at least 180
         * minutes to count as long.
         */
        private const val TRANSFER_DURATION_HOURS_FOR_OVERNIGHT = 3
    }
}
