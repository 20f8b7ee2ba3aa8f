/*
 * Gathers values from repositories and interactors into the shared ResultsStatistics record and
 * then triggers sending. sendTicketOpenEvent fills the ticket-open fields from the tapped proposal
 * and the current search state. It mirrors the baggage fields into persistent data and hands the
 * ticket types to the purchase-browser statistics. Only then does it call sendTicketOpen, so the
 * record is complete before sending. saveBoughtTicketStatsParams builds purchase parameters from
 * the current brand-ticket advertisement. The remaining methods forward ad events, clear the
 * persistent filters flag or refresh the search route.
 */
package ru.cyvatix.screen.results.stats

import javax.inject.Inject
import ru.cyvatix.ads.brandticket.BrandTicketRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor
import ru.cyvatix.screen.purchase_browser.statistics.model.BoughtTicketParams
import ru.cyvatix.search.badges.BadgesInteractor
import ru.cyvatix.search.layover.SightseeingLayoverChecker
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.StatsConverters
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.extentions.codeshare

/**
 * Adapts data provided by the results screen so that it can be tracked.
 */
class ResultsStatisticsInteractor @Inject constructor(
    private val badgesInteractor: BadgesInteractor,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val brandTicketRepository: BrandTicketRepository,
    private val browserStatisticsInteractor: BrowserStatisticsInteractor,
    private val filtersStatsPersistentData: FiltersStatsPersistentData,
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val planesRepository: PlanesRepository,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
    private val resultsStatistics: ResultsStatistics,
    private val resultsStatsPersistentData: ResultsStatsPersistentData,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository
) {

    fun sendStatsFiltersResetEvent() {
        // Nothing is tracked here; only the persistent flag is cleared.
        resultsStatsPersistentData.filtersApplied = false
    }

    fun sendMetropolisSwitchedEvent() {
        // Updates only the route in the shared record, so the next sendTicketOpen reports the
        // switched route.
        resultsStatistics.resultsStatsData.setSearchRoute(searchParamsRepository.searchParams)
    }

    fun saveBoughtTicketStatsParams() {
        val statsParams = generateBoughtTicketStatsParams()
        browserStatisticsInteractor.fillBuyStatisticsPersistentData(statsParams)
    }

    private fun generateBoughtTicketStatsParams(): BoughtTicketParams {
        // Both brand-ticket values must be present, or checkNotNull throws IllegalStateException.
        // Call this only while an advertisement is loaded.
        val brandTicket = checkNotNull(brandTicketRepository.advertProposal)
        val brandTicketAdvertisement = checkNotNull(brandTicketRepository.advertisement)
        val searchData = searchDataRepository.searchData
        val searchParams = searchParamsRepository.searchParams

        val gateId = brandTicketAdvertisement.params.gateId
        val airlinesData = searchData?.airlines
        val gatesInfo = searchData?.gatesInfo
        // Takes the first terms key for the advertisement's gate, or null when the gate has no
        // entry. first() throws NoSuchElementException if that gate maps to an empty map.
        val term = (brandTicket.filteredNativePrices)[gateId]?.keys?.first()
        val searchId = searchData?.searchId

        // A brand ticket is always recorded as not from favourites and without baggage upsell, and
        // it has no agency or offer index.
        return BoughtTicketParams(
            proposal = brandTicket,
            searchParams = searchParams,
            gateKey = gateId,
            airlines = airlinesData,
            gatesInfo = gatesInfo,
            termsKey = term,
            searchId = searchId,
            baggageFromUpsell = false,
            fromFavourites = false,
            agencyIndex = null,
            offerIndex = null
        )
    }

    /**
     * Collects data required for the ticket open statistics event and sends it
     * using [ResultsStatistics.sendTicketOpen].
     */
    fun sendTicketOpenEvent(proposal: Proposal, filteredProposal: Proposal, position: Int) {
        val searchData = searchDataRepository.searchData
        val searchParams = searchParamsRepository.searchParams
        val badges = badgesInteractor.allBadgesOf(proposal)

        // Fields are set on the shared record in place. Any field not assigned here, such as
        // fromFavourites, keeps the value it had before.
        with(resultsStatistics.resultsStatsData) {
            setAirline(searchData?.airlines, proposal.validatingCarrier)
            price = proposal.bestPrice
            filterApplied = filtersStatsPersistentData.appliedFilters
            // The per-segment airport lists are joined into one list in segment order.
            airports = proposal.segmentsAirports.flatten()
            setSearchRoute(searchParams)
            flightDuration = DateUtils.convertMinutesToHMString(proposal.durationInMinutes)
            setNumConnections(proposal)
            // A null converter result becomes an empty list, and charters get "charter" appended.
            // A charter with no converted badges therefore gives ["charter"].
            types = (StatsConverters.ProposalTypesListConverter.convert(badges) ?: emptyList()).let { badgesStatList ->
                if (proposal.isCharter) badgesStatList + "charter" else badgesStatList
            }
            sorting = searchDataRepository.sortingType
            indexNumber = position
            codeShare = proposal.codeshare()
            referringScreen = referringScreenRepository.currentReferringScreen
            // Cleared so that an upsell difference set earlier is not reported for this ticket.
            ticketUpsellPriceDiff = null
            setAircraftsCoverage(proposal.allFlights, planesRepository.aircrafts.keys)
            val gatesInfo = searchDataRepository.searchData?.gatesInfo.orEmpty()
            // Uses filteredProposal rather than proposal. gatesInfo falls back to an empty map
            // when there is no search data.
            setBaggageUpsellFeatureData(filteredProposal, baggageInfoRepository.isBaggageInfoAvailable(), gatesInfo)

            // The baggage fields are copied after setBaggageUpsellFeatureData runs, so moving
            // these lines above that call would change what is persisted.
            resultsStatsPersistentData.baggageDefault = baggageDefault
            resultsStatsPersistentData.baggageAvailable = baggageAvailable
            resultsStatsPersistentData.baggageUpsell = baggageUpsell
            resultsStatsPersistentData.baggageUpsellPrice = baggageUpsellPrice
            // Only the first badge is reported, as a one-element list. It is null when there are
            // no badges or the converter returns null.
            this.badges = (
                badges.firstOrNull()
                    ?.let(StatsConverters.BadgeConverter::convert)
                    ?.let { listOf(it) }
            )
            // Stored so that sendTicketOpen also tracks ContentView.
            this.searchParams = searchParams
            hasSightseeingLayover = sightseeingLayoverChecker.hasSightseeingLayover(
                ticket = proposal,
                departureCountry = searchParamsRepository.departureCountry
            )
        }
        // Reads types after they were assigned above.
        browserStatisticsInteractor.fillSelectedTicketTypes(resultsStatistics.resultsStatsData.types)
        // Sent last, once every field for this ticket is set.
        resultsStatistics.sendTicketOpen()
    }

    fun sendAdView() {
        resultsStatistics.sendAdView()
    }

    fun sendAdClick() {
        resultsStatistics.sendAdClick()
    }

}
