/*
 * Builds the agencies screen for a saved ticket subscription instead of a live search. It reads
 * the subscribed ticket and its proposal through SubscriptionsDBHandler and turns them into either
 * a grouped gate-and-terms model or a flat agency list. It also builds purchase and statistics
 * data for a chosen gate and terms pair. ticketId must be set through dataSourceId first, because
 * getProposal fills ticketSubscription and proposal lazily and most other methods read those
 * fields. Both view models are cached, and a baggage filter change clears only the grouped one.
 */
package ru.cyvatix.screen.agencies.interactor

import cyvatix.flights.booking.assisted.model.AssistedBookingType
import io.reactivex.Single
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.sortedAgencyCodes
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.model.GroupedByGateTermsViewModel
import ru.cyvatix.screen.agencies.view.adapter.simple.AgencyItemViewModel
import ru.cyvatix.screen.purchase_browser.statistics.model.BoughtTicketParams
import ru.cyvatix.search.SearchManager
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.utils.DateUtils
import java.util.LinkedHashMap
import java.util.LinkedList

class SubscriptionsAgenciesInteractor(
    private val agenciesComposer: AgenciesViewModelComposer,
    private val assistedBookingTypeProvider: AssistedBookingTypeProvider,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val buyRepository: BuyRepository,
    private val searchManager: SearchManager,
    private val subscriptionsHandler: SubscriptionsDBHandler
) : AgenciesInteractor {
    /**
     * Set only inside getProposal, so it stays null until a load method or proposalId has run;
     * createBuyInfo and generateBoughtTicketStatsParams throw before then.
     */
    private var proposal: Proposal? = null
    private var ticketSubscription: TicketSubscriptionDBData? = null
    private var filterOnlyWithBaggage = false
    /**
     * Cleared by setFilterOnlyWithBaggage so the next loadAgencies rebuilds with the new filter
     * state.
     */
    private var cachedViewModel: GroupedByGateTermsViewModel? = null
    /**
     * Nothing here clears it, so the flat list is built at most once per instance unless the build
     * throws.
     */
    private var cachedSimpleViewModel: List<AgencyItemViewModel>? = null

    /**
     * Reading it before dataSourceId is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var ticketId: String

    override var dataSourceId: String
        get() = ticketId
        set(id) {
            ticketId = id
        }

    /**
     * The first subscription builds the model and later ones reuse it; a throw inside fromCallable
     * reaches subscribers as onError rather than crashing the caller.
     */
    override fun loadAgencies(): Single<GroupedByGateTermsViewModel> =
        Single.fromCallable {
            if (cachedViewModel == null) {
                cachedViewModel = createGroupedByGateTermsViewModel()
            }
            return@fromCallable cachedViewModel
        }

    override fun loadSimpleGateData(): Single<List<AgencyItemViewModel>> = Single.fromCallable {
        if (cachedSimpleViewModel == null) {
            cachedSimpleViewModel = createSimpleAgenciesViewModels()
        }
        return@fromCallable cachedSimpleViewModel
    }

    /**
     * The flat list is chosen whenever the repository reports no baggage information.
     */
    override fun needToUseSimpleAgencies(): Boolean = !baggageInfoRepository.isBaggageInfoAvailable()

    override fun isProposalActual(): Boolean {
        val searchTime = ticketSubscription?.searchTime
        // searchTime is compared against the current epoch milliseconds; an unloaded subscription
        // or missing searchTime counts as not actual.
        return searchTime?.let { System.currentTimeMillis() - it < AgenciesInteractor.EXPIRATION_TIME_IN_MILLIS } ?: false
    }

    override fun isCurrentSearchDatePassed(): Boolean {
        // Only the first segment's date is checked against the date shift line.
        val date = ticketSubscription?.searchParams?.segments?.first()?.date?.let { segmentDate ->
            DateUtils.isDateBeforeDateShiftLine(segmentDate)
        }
        // A missing subscription, segment list or date is treated as passed.
        return date ?: true
    }

    override fun createBuyInfo(gateKey: String, termsKey: String): BuyInfo {
        val proposal = proposal
        val ticketSubscription = ticketSubscription
        if (proposal == null || ticketSubscription == null) {
            throw IllegalArgumentException("Proposal data is null!")
        }

        // The stored subscription's proposal receives the cached proposal's sign only when it has
        // none, so an existing sign is never overwritten.
        with(ticketSubscription.proposal) {
            if (getSign() == null && proposal.sign != null) {
                setSign(proposal.sign)
            }
        }

        // A missing gate or terms entry is allowed here; the terms-based fields below then fall
        // back to 0 or an empty string.
        val terms = proposal.terms[gateKey]?.get(termsKey)
        val searchData = ticketSubscription.searchParams
        val gate = subscriptionsHandler.gates?.get(gateKey)

        // The web-assisted flag is true only when the gate is known and the provider classifies it
        // as WebAssisted; both literal false arguments are fixed for subscriptions.
        return BuyInfo(
            searchData.host.orEmpty(),
            searchData.source.orEmpty(),
            searchData.passengers.passengersCount,
            ticketSubscription.searchId,
            proposal.sign,
            gateKey,
            gate?.label.orEmpty(),
            false,
            gate?.let { assistedBookingTypeProvider.typeOf(it) } is AssistedBookingType.WebAssisted,
            gate?.assistedString.orEmpty(),
            termsKey,
            terms?.url ?: 0,
            terms?.unifiedPrice ?: 0,
            terms?.price ?: 0.0,
            terms?.currency.orEmpty(),
            false,
            ticketSubscription.ticketId
        )
    }

    override fun saveBuyInfo(buyInfo: BuyInfo) {
        buyRepository.setBuyInfo(buyInfo)
    }

    override fun generateBoughtTicketStatsParams(
        gateKey: String,
        termsKey: String,
        agencyIndex: Int,
        offerIndex: Int
    ): BoughtTicketParams {
        // Only the proposal is required; search params and search id pass through as null if the
        // subscription was not loaded, and the current baggage filter state is recorded.
        return BoughtTicketParams(
            proposal = proposal ?: throw IllegalArgumentException("Proposal data is null"),
            searchParams = ticketSubscription?.searchParams,
            gateKey = gateKey,
            airlines = subscriptionsHandler.airlines,
            gatesInfo = subscriptionsHandler.gates,
            termsKey = termsKey,
            searchId = ticketSubscription?.searchId,
            baggageFromUpsell = false,
            agencyIndex = agencyIndex,
            offerIndex = offerIndex,
            isLocalBaggageFilterEnabled = filterOnlyWithBaggage
        )
    }

    override fun startSearch() {
        // Restarts a search with the stored parameters and tags it as coming from the search form.
        searchManager.prepareAndStartSearch(ticketSubscription?.searchParams, SearchSource.SearchForm)
    }

    /**
     * checkNotNull throws IllegalStateException when the gates map is absent or lacks this key.
     */
    override fun gate(gateKey: String): GateData = checkNotNull(subscriptionsHandler.gates?.get(gateKey))
    override val searchFormPageType = 1

    override fun setFilterOnlyWithBaggage(filterOnlyWithBaggage: Boolean) {
        // The flat list cache is left intact because it does not depend on the baggage filter.
        this.filterOnlyWithBaggage = filterOnlyWithBaggage
        cachedViewModel = null
    }

    override fun searchId(): String = ticketSubscription?.searchId ?: throw IllegalArgumentException("TicketData data is null!")

    /**
     * Unlike searchId, this goes through getProposal and can load the ticket itself; any missing
     * level of the lookup throws.
     */
    override fun proposalId(gateKey: String, termsKey: String): Long =
        getProposal(ticketId)?.terms?.get(gateKey)?.get(termsKey)?.url ?: throw IllegalArgumentException("TicketData data is null!")

    // Loads the subscribed ticket once and keeps it together with its proposal
    @Synchronized
    private fun getProposal(ticketId: String?): Proposal? {
        if (ticketId == null) return null
        // The cache is not keyed by ticketId: once both fields are set, later calls return the
        // same proposal whatever id is passed.
        if (ticketSubscription == null || proposal == null) {
            ticketSubscription = subscriptionsHandler.getTicket(ticketId)
            // If getTicket yields null, both fields stay null and the next call tries again.
            proposal = ticketSubscription?.proposal
        }
        return proposal
    }

    private fun createGroupedByGateTermsViewModel(): GroupedByGateTermsViewModel {
        val proposal = getProposal(ticketId)
        val ticketSubscription = ticketSubscription
        if (proposal == null || ticketSubscription == null) {
            throw IllegalArgumentException("Proposal data is null!")
        }

        val agencyViewModels = createGateViewModels(proposal, ticketSubscription)
        val filteredGates = agenciesComposer.filterByBaggage(agencyViewModels)

        // Counts run over all gates versus baggage-only gates, independent of which list is shown.
        val allTermsCount = agencyViewModels.sumBy { it.termsViewModels.size }
        val allBaggageTermsCount = filteredGates.sumBy { it.termsViewModels.size }

        val gates = if (filterOnlyWithBaggage) filteredGates else agencyViewModels
        val isMulticity = ticketSubscription.searchParams.type == SearchParams.TYPE_OPEN_JAW
        // The button appears only when baggage filtering would hide some but not all terms: 10
        // terms with 4 baggage gives true, 4 of 4 or 0 of 10 gives false.
        val showFilterButton = allTermsCount > allBaggageTermsCount && allBaggageTermsCount > 0
        val segmentsCount = proposal.segments.size
        return GroupedByGateTermsViewModel(
            isMulticity,
            showFilterButton,
            filterOnlyWithBaggage,
            segmentsCount,
            gates
        )
    }

    private fun createSimpleAgenciesViewModels(): List<AgencyItemViewModel> {
        val gates = subscriptionsHandler.gates ?: mapOf()
        val proposal = getProposal(ticketId) ?: throw IllegalArgumentException("Proposal data is null!")
        val filteredPrices = proposal.filteredNativePrices
        // Each agency shows the first key and first price of its filtered native prices; an agency
        // without entries gets an empty term and price 0, and passenger count defaults to 1.
        return proposal.sortedAgencyCodes(gates).map { agencyCode ->
            AgencyItemViewModel(
                gateName = gates[agencyCode]?.label ?: "",
                gateKey = agencyCode,
                term = filteredPrices[agencyCode]?.keys?.first() ?: "",
                isMobileMirror = gates[agencyCode]?.hasMobileVersion() == true,
                unifiedPrice = filteredPrices[agencyCode]?.values?.first()?.unifiedPrice ?: 0,
                passengerCount = ticketSubscription?.searchParams?.passengers?.passengersCount ?: 1
            )
        }
    }

    private fun createGateViewModels(proposal: Proposal, ticketSubscription: TicketSubscriptionDBData): List<AgencyListItem.GateViewModel> {
        val gateViewModels = LinkedList<AgencyListItem.GateViewModel>()
        val gates = subscriptionsHandler.gates ?: mapOf()

        // index is the position in the full sorted code list, so it keeps counting over gates that
        // are later dropped.
        proposal.sortedAgencyCodes(gates).forEachIndexed { index, agencyCode ->
            val gateData = gates[agencyCode]
            val termsViewModels = createTermsViewModels(proposal, agencyCode, ticketSubscription)
            // Gates with no terms left after native price filtering are omitted from the list.
            if (termsViewModels.isNotEmpty()) {
                gateViewModels.add(agenciesComposer.createGateViewModel(gateData, index, termsViewModels))
            }
        }

        return gateViewModels
    }

    private fun createTermsViewModels(
        proposal: Proposal,
        agencyCode: String,
        ticketSubscription: TicketSubscriptionDBData
    ): List<AgencyListItem.TermsViewModel> {
        val passengersCount = ticketSubscription.searchParams.passengers.passengersCount
        // An agency absent from filteredNativePrices yields an empty map, which leads to no terms
        // and the gate being dropped.
        val termsMap = proposal.filteredNativePrices[agencyCode] ?: LinkedHashMap()
        val isMulticity = ticketSubscription.searchParams.type == SearchParams.TYPE_OPEN_JAW
        return agenciesComposer.createTermsViewModels(termsMap, agencyCode, proposal, isMulticity, passengersCount)
    }
}
