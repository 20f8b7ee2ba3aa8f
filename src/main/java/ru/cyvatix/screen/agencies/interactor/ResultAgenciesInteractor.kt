/*
 * Builds the agency-list screen data for a single flight proposal and turns a chosen agency offer
 * into purchase and statistics records. The proposal id must be set through dataSourceId before
 * any loading or buy call, because every lookup starts from it. The proposal found by that id, the
 * grouped view model and the simple view model are each cached on the instance. Changing the
 * baggage filter drops only the grouped cache, so the next loadAgencies call rebuilds it while the
 * simple list stays as it was.
 */
package ru.cyvatix.screen.agencies.interactor

import cyvatix.flights.booking.assisted.model.AssistedBookingType
import io.reactivex.Single
import java.util.LinkedList
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.sortedAgencyCodes
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.model.GroupedByGateTermsViewModel
import ru.cyvatix.screen.agencies.view.adapter.simple.AgencyItemViewModel
import ru.cyvatix.screen.purchase_browser.statistics.model.BoughtTicketParams
import ru.cyvatix.search.SearchManager
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.extentions.searchFormPageType

class ResultAgenciesInteractor(
    private val buyRepository: BuyRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val searchDataRepository: SearchDataRepository,
    private val searchManager: SearchManager,
    private val agenciesComposer: AgenciesViewModelComposer,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val assistedBookingTypeProvider: AssistedBookingTypeProvider
) : AgenciesInteractor {

    private var filterOnlyWithBaggage = false
    /**
     * Unset until dataSourceId is assigned; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var proposalId: String

    override val searchFormPageType: Int
        get() = searchParamsRepository.searchParams.searchFormPageType

    override var dataSourceId: String
        get() = proposalId
        set(id) {
            proposalId = id
        }

    private var cachedViewModel: GroupedByGateTermsViewModel? = null
    private var cachedSimpleViewModel: List<AgencyItemViewModel>? = null

    /**
     * The callable runs on subscription, so the list is built on whatever scheduler the caller
     * subscribes on; an exception thrown while building it reaches the subscriber as an error, and
     * nothing is cached in that case.
     */
    override fun loadAgencies(): Single<GroupedByGateTermsViewModel> {
        return Single
            .fromCallable {
                if (cachedViewModel == null) {
                    cachedViewModel = createGroupedByGateTermsViewModel()
                }
                // The builder declares a nullable result but throws instead of returning null, so
                // this assertion holds once it has returned.
                cachedViewModel!!
            }
    }

    override fun loadSimpleGateData(): Single<List<AgencyItemViewModel>> {
        return Single
            .fromCallable {
                // This cache depends on no filter, so setFilterOnlyWithBaggage leaves it in place.
                if (cachedSimpleViewModel == null) {
                    cachedSimpleViewModel = createSimpleAgenciesViewModels()
                }
                cachedSimpleViewModel!!
            }
    }

    override fun needToUseSimpleAgencies(): Boolean {
        return baggageInfoRepository.isBaggageInfoAvailable().not()
    }

    override fun isProposalActual(): Boolean {
        val lastSearchStartTime = searchParamsRepository.searchTimeOfLastSearch
        // For example, a search started 5000 ms ago gives 5000, and the proposal counts as actual
        // only while that stays below the expiration constant.
        val timeFromLastSearchStarted = System.currentTimeMillis() - lastSearchStartTime
        return timeFromLastSearchStarted < AgenciesInteractor.EXPIRATION_TIME_IN_MILLIS
    }

    override fun isCurrentSearchDatePassed(): Boolean {
        val segments = searchParamsRepository.searchParams.segments
        // Only the first segment's date matters; an empty segment list makes first() throw
        // NoSuchElementException.
        val firstSegment = segments.first()
        return DateUtils.isDateBeforeDateShiftLine(firstSegment.date)
    }

    override fun createBuyInfo(gateKey: String, termsKey: String): BuyInfo {
        val proposalId = proposalId
        val proposal = getProposal(proposalId)
        val searchData = searchDataRepository.searchData
        if (proposal == null || searchData == null) {
            throw IllegalArgumentException("Proposal data is null!")
        }
        // A missing gate or terms entry leaves terms null, and the fields built from it below then
        // fall back to 0, 0.0 or an empty string.
        val terms = proposal.terms[gateKey]?.get(termsKey)
        val gateData = searchData.getGateById(gateKey)
        val searchHost = searchParamsRepository.searchParams.host
        val searchSource = searchParamsRepository.searchParams.source
        val passengerCount = searchParamsRepository.passengersCount
        val searchId = searchData.searchId
        val sign = proposal.sign
        val gateLabel = gateData?.label ?: ""
        // Stays null when the gate is unknown, so isWebAssisted below is then false.
        val assistedBookingType = gateData?.let { assistedBookingTypeProvider.typeOf(gate = it) }

        return BuyInfo(
            host = searchHost.orEmpty(),
            source = searchSource.orEmpty(),
            passengersCount = passengerCount,
            searchId = searchId,
            proposalSign = sign,
            gateKey = gateKey,
            gateLabel = gateLabel,
            isBrandTicket = false,
            isWebAssisted = assistedBookingType is AssistedBookingType.WebAssisted,
            assistedString = gateData?.assistedString ?: "",
            termsKey = termsKey,
            url = terms?.url ?: 0,
            unifiedPrice = terms?.unifiedPrice ?: 0,
            price = terms?.price ?: 0.0,
            currency = terms?.currency ?: "",
            assistedFallback = false,
            subscriptionTicketId = null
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
        // Reads the cached field directly rather than calling getProposal, so it throws unless an
        // earlier load or createBuyInfo call has already filled the cache.
        val proposal = proposal ?: throw IllegalArgumentException("Proposal is null")
        val searchData = searchDataRepository.searchData ?: throw IllegalArgumentException("SearchData is null")
        return BoughtTicketParams(
            proposal,
            searchParamsRepository.searchParams,
            gateKey,
            searchData.airlines,
            searchData.gatesInfo,
            termsKey,
            searchData.searchId,
            false,
            false,
            agencyIndex,
            offerIndex,
            filterOnlyWithBaggage
        )
    }

    override fun startSearch() {
        searchManager.prepareAndStartSearch(searchParamsRepository.searchParams, SearchSource.SearchForm)
    }

    /**
     * checkNotNull throws IllegalStateException when either the search data or the gate entry is
     * absent.
     */
    override fun gate(gateKey: String): GateData = checkNotNull(searchDataRepository.searchData?.gatesInfo?.get(gateKey))

    override fun setFilterOnlyWithBaggage(filterOnlyWithBaggage: Boolean) {
        this.filterOnlyWithBaggage = filterOnlyWithBaggage
        // Only the grouped view model depends on the filter, so only that cache is cleared.
        cachedViewModel = null
    }

    override fun searchId(): String {
        return searchDataRepository.searchData?.searchId ?: ""
    }

    override fun proposalId(gateKey: String, termsKey: String): Long {
        // Like the stats method, this relies on the proposal already being cached; a missing
        // proposal, gate or terms gives 0.
        return proposal?.terms?.get(gateKey)?.get(termsKey)?.url ?: 0
    }

    private var proposal: Proposal? = null

    // Looks up the proposal by its sign once and keeps it for later calls
    @Synchronized
    private fun getProposal(proposalId: String): Proposal? {
        if (proposal == null) {
            proposal = searchDataRepository.filtersResult?.proposals?.firstOrNull { it.sign == proposalId }
        }
        return proposal
    }

    private fun createSimpleAgenciesViewModels(): List<AgencyItemViewModel> {
        val searchData = searchDataRepository.searchData
        // Without search data the map is empty, so every item gets an empty gate name and no
        // mobile flag.
        val gatesInfo = searchData?.gatesInfo ?: emptyMap<String?, GateData?>()
        val proposals = getProposal(proposalId)
            ?: throw java.lang.IllegalArgumentException("Proposal data is null!")
        val prices = proposals.filteredNativePrices
        // Each gate is represented by its first price entry only; a gate with no entry in the
        // price map gets an empty term and a unified price of 0.
        return proposals.sortedAgencyCodes(gatesInfo).map {
            val gateData = gatesInfo[it]
            AgencyItemViewModel(
                gateName = gateData?.label ?: "",
                gateKey = it,
                term = prices[it]?.keys?.first() ?: "",
                isMobileMirror = gatesInfo[it]?.hasMobileVersion() == true,
                unifiedPrice = prices[it]?.values?.first()?.unifiedPrice ?: 0,
                passengerCount = searchParamsRepository.passengersCount
            )
        }
    }

    private fun createGroupedByGateTermsViewModel(): GroupedByGateTermsViewModel? {
        val proposalId = proposalId
        val proposal = getProposal(proposalId)
        val searchData = searchDataRepository.searchData
        if (proposal == null || searchData == null) {
            throw IllegalArgumentException("Proposal data is null!")
        }
        val defaultGateViewModels = createGateViewModels(proposal, searchData)
        val gateViewModelsWithBaggage = agenciesComposer.filterByBaggage(defaultGateViewModels)
        // These totals count offers rather than gates, which is what the baggage-filter visibility
        // check below compares.
        val viewsCountDefault = defaultGateViewModels.sumBy {
            it.termsViewModels.size
        }
        val viewsCountWithBaggage = gateViewModelsWithBaggage.sumBy {
            it.termsViewModels.size
        }
        val gateViewModels = if (filterOnlyWithBaggage) {
            gateViewModelsWithBaggage
        } else {
            defaultGateViewModels
        }
        // The search type value 1 (SearchParams.TYPE_OPEN_JAW) marks a multi-city search.
        val isMulticity = searchParamsRepository.searchParams.type == SearchParams.TYPE_OPEN_JAW
        return GroupedByGateTermsViewModel(
            isMulticity = isMulticity,
            showBaggageFilter = viewsCountDefault > viewsCountWithBaggage && viewsCountWithBaggage > 0,
            filterOnlyWithBaggage = filterOnlyWithBaggage,
            segmentsCount = proposal.segments.size,
            gateViewModels = gateViewModels
        )
    }

    private fun createGateViewModels(proposal: Proposal, searchData: SearchData): List<AgencyListItem.GateViewModel> {
        val gateViewModels = LinkedList<AgencyListItem.GateViewModel>()
        val gatesData = searchData.gatesInfo
        val sortedGateKeys = proposal.sortedAgencyCodes(gatesInfo = gatesData)
        // The index passed on is the gate's position in the full sorted list, so skipping a gate
        // with no terms leaves a gap in the indices that follow.
        sortedGateKeys.forEachIndexed { i, gateKey ->
            val gate = gatesData[gateKey]
            val terms = createTermsViewModels(proposal, gateKey)
            if (terms.isNotEmpty()) {
                gateViewModels.add(agenciesComposer.createGateViewModel(gate, i, terms))
            }
        }
        return gateViewModels
    }

    private fun createTermsViewModels(
        proposal: Proposal,
        gateKey: String
    ): List<AgencyListItem.TermsViewModel> {
        val passengersCount = searchParamsRepository.passengersCount
        // A gate absent from the filtered prices gets an empty map, and the resulting terms list
        // decides whether createGateViewModels keeps that gate.
        val prices: LinkedHashMap<String, Terms> = proposal.filteredNativePrices[gateKey] ?: linkedMapOf()
        return agenciesComposer.createTermsViewModels(
            termsMap = prices,
            gateKey = gateKey,
            proposal = proposal,
            complexSearch = searchParamsRepository.isComplexSearch(),
            passengersCount = passengersCount
        )
    }
}
