/*
 * Drives the flight search results screen. It reads filter, sorting, subscription and
 * search-parameter state from injected repositories and turns that state into a stream of
 * `ResultsViewModel`. Explicit update requests on `updateRelay` and each new `FiltersResult` from
 * `searchDataRepository` make `viewModelBuilder` rebuild the model. The latest model goes into
 * `viewModelRelay`, which the screen observes, but only while the `Disposable` from
 * `subscribeToResultsUpdates` is live. Operations that change filters mutate
 * `filtersRepository.ticketFilters` and then run `filterTickets`, which reapplies the filters to
 * all proposals. Smart-filter suggestions are shown only when the current departure-time filters
 * can hold them, and are applied by converting their times to minutes of the day.
 */
package ru.cyvatix.screen.results

import android.annotation.SuppressLint
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.BuildInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.threeten.bp.LocalTime
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository
import ru.cyvatix.api.mobile_intelligence.objects.SmartFiltersResponse
import ru.cyvatix.api.mobile_intelligence.objects.smartfilters.TimeFilters
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.CyvatixSearchStatus
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.otto_events.subscriptions.BaseSubscriptionEvent
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository
import ru.cyvatix.repositories.filters.FilterPresetsRepository
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.SightseeingLayoverFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.filtering.FiltersResult
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.viewmodel.DynamicFiltersViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultsViewModel
import ru.cyvatix.screen.results.viewmodel.ResultsViewModelBuilder
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.SearchManager
import ru.cyvatix.search.stats.SearchStatisticsInteractor
import ru.cyvatix.sort.SortFactory
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.model.AddTicketSubscriptionModel
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

class ResultsInteractor @Inject constructor(
    private val buildInfo: AppBuildInfo,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val directFlightsRepository: AlternativeDirectFlightsRepository,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val filterPresetsRepository: FilterPresetsRepository,
    private val filtersRepository: FiltersRepository,
    private val placesRepository: PlacesRepository,
    private val searchDataRepository: SearchDataRepository,
    private val searchInfo: SearchInfo,
    private val searchManager: SearchManager,
    private val searchParamsRepository: SearchParamsRepository,
    private val searchStatisticsInteractor: SearchStatisticsInteractor,
    private val smartFiltersRepository: SmartFiltersRepository,
    private val ticketSubscriptionsRepository: TicketSubscriptionsRepository,
    private val viewModelBuilder: ResultsViewModelBuilder
) {
    /**
     * Starts with a value so that `combineLatest` in `subscribeToResultsUpdates` emits as soon as
     * the first `FiltersResult` arrives, without waiting for an explicit update request.
     */
    private val updateRelay: BehaviorRelay<Unit> = BehaviorRelay.createDefault(Unit)
    /**
     * Created empty, so observers get nothing until `subscribeToResultsUpdates` has built a first
     * model; after that, each new observer immediately receives the latest one.
     */
    private val viewModelRelay: BehaviorRelay<ResultsViewModel> = BehaviorRelay.create()

    private fun getSearchParams(): SearchParams = searchParamsRepository.getSearchParams()

    fun isDirectFlightsSuggestionExpanded(): Boolean {
        return viewModelBuilder.isDirectFlightsSuggestionExpanded
    }

    fun setDirectFlightsSuggestionExpanded(value: Boolean) {
        viewModelBuilder.isDirectFlightsSuggestionExpanded = value
    }

    fun isOnline(): Boolean {
        return deviceDataProvider.isInternetAvailable
    }

    fun isMetropolis(): Boolean = filtersRepository.isMetropolis

    /**
     * True only when a `StopOversCountFilter` exists and its upper bound is 0 stops. A missing
     * filter or null params gives null, which is not equal to 0, so the result is false.
     */
    fun isDirectFilterEnabled(): Boolean =
        filtersRepository.ticketFilters
            .findFilter(StopOversCountFilter::class.java)
            ?.params?.endInclusive?.toInt() == 0

    fun getDirectFlightsData(): DirectFlightsData? {
        return directFlightsRepository.directFlightsData
    }

    fun getSelectedTicketHash(): String? {
        return searchManager.searchConfig?.selectedTicketHash
    }

    /**
     * Returned as a plain `Observable`, so callers can observe the relay but cannot push models
     * into it.
     */
    fun observeResultsViewModel(): Observable<ResultsViewModel> =
        viewModelRelay

    fun searchDataUnavailable(): Boolean =
        searchDataRepository.getSearchData() == null

    fun hasAccessToSubscriptions(): Boolean {
        return commonSubscriptionsRepository.haveAccessToSubscriptions()
    }

    fun unsubscribeFromDirection(source: String, referenceScreen: String) {
        directionSubscriptionsRepository.removeDirection(searchParamsRepository.getSearchParams(), source, referenceScreen)
    }

    fun subscribeToDirection(source: String, referenceScreen: String) {
        directionSubscriptionsRepository.addDirectionSubscription(getSearchParams(), source, referenceScreen)
    }

    fun isSubscribedToDirection(): Single<Boolean> {
        return directionSubscriptionsRepository.hasDirectionSubscription(searchParamsRepository.getSearchParams())
    }

    fun isSubscribedToTicket(ticketSign: String): Single<Boolean> {
        return ticketSubscriptionsRepository.hasTicketSubscription(ticketSign)
    }

    fun hasTicketSubscriptions(): Single<Boolean> {
        return ticketSubscriptionsRepository.hasTicketSubscriptions(searchParamsRepository.getSearchParams())
    }

    fun isEconomyClass(): Boolean =
        searchParamsRepository.isEconomyClass()

    fun getSortingType(): SortFactory.Type {
        return searchDataRepository.getSortingType()
    }

    fun setSortingType(sortingType: SortFactory.Type) {
        searchDataRepository.setAndApplySortingType(sortingType)
    }

    /**
     * Nothing runs until the `Completable` is subscribed. Filters and sorting are cleared first
     * and the proposals are refiltered afterwards, so the refilter sees the cleared state.
     */
    fun resetFilters(): Completable =
        Completable.fromAction {
            filtersRepository.ticketFilters.reset()
            // Assigned directly rather than through `setAndApplySortingType`, because the chained
            // `filterTickets` passes its result to `setFiltersResultAndApplySort`.
            searchDataRepository.sortingType = searchDataRepository.defaultSortingType()
        }
            .andThen(filterTickets())

    fun resetSortType(): Completable =
        Completable.fromAction {
            searchDataRepository.sortingType = searchDataRepository.defaultSortingType()
        }
            .andThen(filterTickets())

    fun hasActiveFilters(): Boolean =
        filtersRepository.ticketFilters.enabledFilters().isNotEmpty()

    /**
     * Applies the current filters to every proposal of the current search data; with no search
     * data, the filters run on an empty list. Being lazy, it only takes effect once the
     * `Completable` it returns is subscribed, which is why callers chain it with `andThen`.
     */
    private fun filterTickets(): Completable =
        Completable.fromAction {
            val appliedFilters = filtersRepository.ticketFilters
            val result = appliedFilters.apply(searchDataRepository.getSearchData()?.proposals ?: emptyList())
            searchDataRepository.setFiltersResultAndApplySort(result)
        }

    /**
     * Toggles the ticket's subscription: it is removed when the found proposal is in favorites and
     * added otherwise. The lookup happens twice, first by `ticketId` and then by the found
     * proposal's `sign`; if either lookup misses, nothing happens.
     */
    fun subscribeToTicket(ticketId: String) {
        getTicketWithHash(ticketId)?.let { ticketViewModel ->
            searchDataRepository.getProposalByHash(ticketViewModel.sign)?.let { ticket ->
                if (ticketViewModel.isInFavorites) {
                    ticketSubscriptionsRepository.removeTicket(ticket, getSearchParams(), "search results", "results")
                } else {
                    ticketSubscriptionsRepository.addTicketSubscription(
                        model = createAddTicketSubscriptionModel(ticket),
                        source = "search results",
                        referenceScreen = "results"
                    )
                }
            }
        }
    }

    private fun createAddTicketSubscriptionModel(proposal: Proposal): AddTicketSubscriptionModel {
        return AddTicketSubscriptionModel(
            ticket = proposal,
            searchParams = getSearchParams(),
            searchData = searchDataRepository.getSearchData()
        )
    }

    /**
     * The flags are set before the relay fires so the rebuild it triggers reads them. A later
     * `FiltersResult` sets both back to true in `observeResults`.
     */
    fun requestResultViewModelUpdate(scrollToTop: Boolean, animate: Boolean = true) {
        viewModelBuilder.scrollToTop = scrollToTop
        viewModelBuilder.animate = animate
        updateRelay.accept(Unit)
    }

    /**
     * Emits whenever either source emits, once both have emitted at least once. The values are
     * ignored because the builder reads its own state. Builds run on the computation scheduler,
     * and an error is logged with `Timber` and ends the stream. The caller owns the returned
     * `Disposable` and must dispose it.
     */
    fun subscribeToResultsUpdates(): Disposable =
        Observables.combineLatest(updateRelay, observeResults()) { _, _ -> Unit }
            .flatMap { viewModelBuilder.generateResultsViewModel() }
            .subscribeOn(Schedulers.computation())
            .subscribe(
                {
                    viewModelRelay.accept(it)
                    trackSearchResults(it)
                },
                Timber::e
            )

    /**
     * Only lasts until the next filters result, because `observeResults` sets `scrollToTop` back
     * to true.
     */
    fun dontScrollToTop() {
        viewModelBuilder.scrollToTop = false
    }

    /**
     * Sends the search-finished statistics once per display cycle.
     * `searchManager.isFirstResultsDisplay` is cleared after the first model, so later rebuilds
     * send nothing until something sets it again.
     */
    private fun trackSearchResults(viewModel: ResultsViewModel) {
        if (searchManager.isFirstResultsDisplay) {
            searchStatisticsInteractor.sendSearchFinishedEvent(
                resultItems = viewModel.items,
                searchParams = searchParamsRepository.getSearchParams(),
                searchStatus = CyvatixSearchStatus.FINISHED,
                searchInfo = searchInfo,
                noResults = false
            )
            searchManager.isFirstResultsDisplay = false
        }
    }

    /**
     * Each new filters result forces a scroll to the top with animation, overriding flags left by
     * an earlier `requestResultViewModelUpdate` or `dontScrollToTop`.
     */
    private fun observeResults(): Observable<FiltersResult> {
        return searchDataRepository.observeFiltersResult()
            .doOnNext {
                viewModelBuilder.scrollToTop = true
                viewModelBuilder.animate = true
            }
    }

    /**
     * Returns an item only when at least one filter is enabled; for example, 12 filtered of 80
     * total tickets yields counts 12 and 80. With no enabled filters it returns null.
     */
    fun getClearFiltersViewModel(): ResultItem.ClearFiltersViewModel? {
        val enabledFilters = filtersRepository.ticketFilters.enabledFilters()
        return if (enabledFilters.isNotEmpty()) {
            ResultItem.ClearFiltersViewModel(
                filteredTicketsCount = searchDataRepository.getFilteredProposals().size,
                ticketsCount = filtersRepository.ticketsCount
            )
        } else null
    }

    /**
     * Returns null when the current sort equals the repository default, so the clear-sort item
     * appears only for a user-chosen sort.
     */
    fun getCustomSortTypeViewModel(): ResultItem.ClearSortViewModel? {
        val hasCustomSort = getSortingType() != searchDataRepository.defaultSortingType()
        return if (hasCustomSort) {
            ResultItem.ClearSortViewModel(getSortingType())
        } else null
    }

    /**
     * One-shot read: it returns the flag and clears it, so a second call returns false until
     * `searchInfo` sets it again.
     */
    fun shouldShowNoMetropolyResultsDialog(): Boolean {
        val metropolyResultsEmpty = searchInfo.isMetropolyResultsEmpty
        searchInfo.isMetropolyResultsEmpty = false
        return metropolyResultsEmpty
    }

    @SuppressLint("CheckResult")
    fun dontShowSmartPopUpAgain() {
        smartFiltersRepository.dontShowSmartFiltersAgain()
    }

    /**
     * Resets all filters before swapping between metropolis and single-airport filters. It then
     * copies the repository's new `isMetropolis` state into the search params and refilters the
     * proposals.
     */
    fun switchAirportsFilters(): Completable {
        return Completable.fromAction {
            filtersRepository.ticketFilters.reset()

            filtersRepository.swapMetropolisToOneAirportFilters()
            searchParamsRepository.useMetropolySearchParams = filtersRepository.isMetropolis
        }
            .andThen(filterTickets())
    }

    /**
     * Does nothing unless the filters are `SimpleSearchTicketFilters`. Filters for the direction
     * are saved whenever `departureFilter` is present, even if it carries neither a direct nor a
     * return part.
     */
    private fun applySmartFiltersAndSave(smartFiltersResponse: SmartFiltersResponse) {
        (filtersRepository.ticketFilters as? SimpleSearchTicketFilters)?.let { smartFilters ->
            smartFiltersResponse.departureFilter?.let { smartFilter ->
                smartFilter.directFilter?.let { filter ->
                    setTimeFilter(filter, smartFilters.departureTimeFilter)
                }

                smartFilter.returnFilter?.let { filter ->
                    setTimeFilter(filter, smartFilters.departureBackTimeFilter)
                }

                filtersRepository.saveFiltersForDirection(getSearchParams())
            }
        }
    }

    private fun setTimeFilter(
        timeFilter: TimeFilters,
        departureFilter: DepartureTimeFilter
    ) {
        // Converts a `LocalTime` to whole minutes of the day, truncating seconds. For example,
        // 18:00 is 64800 s, which is 1080 min, and 23:59:59 becomes 1439.
        val minutesStart =
            TimeUnit.SECONDS.toMinutes((timeFilter.greaterThanOrEqual.toSecondOfDay()).toLong()).toInt()
        val minutesEnd = TimeUnit.SECONDS.toMinutes((timeFilter.lessThan.toSecondOfDay()).toLong()).toInt()
        departureFilter.params = DepartureTimeFilter.Params(minutesStart, minutesEnd)
    }

    fun shouldShowFiltersPopUp(): Boolean =
        !smartFiltersRepository.isSmartFiltersDismissed

    /**
     * Each smart-filter response becomes either a filled view model or `Empty`, depending on
     * whether the current time filters can hold its ranges.
     */
    fun observeDynamicFilters(): Observable<DynamicFiltersViewModel> =
        getSmartFilters().map { smartFiltersResponse ->
            if (smartFiltersResponse.compatibleWithCurrentFilters()) {
                createSmartFiltersViewModel(smartFiltersResponse)
            } else {
                DynamicFiltersViewModel.Empty
            }
        }

    private fun createSmartFiltersViewModel(smartFiltersResponse: SmartFiltersResponse): DynamicFiltersViewModel {
        // Filled only when a departure filter exists and reports non-empty. A missing direct or
        // return part yields a null filter type for that leg.
        return if (smartFiltersResponse.departureFilter?.isEmpty() == false) {
            DynamicFiltersViewModel.SmartFilters(
                directAirportInViCase = destinationAirportName,
                directFilterType = smartFiltersResponse.departureFilter?.directFilter.getSmartFilterType(),
                returnAirportInViCase = returnAirportName,
                returnFilterType = smartFiltersResponse.departureFilter?.returnFilter.getSmartFilterType()
            )
        } else DynamicFiltersViewModel.Empty
    }

    /**
     * Only exact ranges map to a key, so a range of 06:00 to 12:00 returns null. The evening range
     * must end at 23:59:59 rather than midnight.
     */
    private fun TimeFilters?.getSmartFilterType(): String? {
        if (this == null) return null
        val morningStart = LocalTime.of(0, 0)
        val morningEnd = LocalTime.of(12, 0)
        val dayEnd = LocalTime.of(18, 0)
        val eveningEnd = LocalTime.of(23, 59, 59)
        return when {
            greaterThanOrEqual == morningStart && lessThan == morningEnd -> "time_filters_morning"
            greaterThanOrEqual == morningEnd && lessThan == dayEnd -> "time_filters_day"
            greaterThanOrEqual == dayEnd && lessThan == eveningEnd -> "time_filters_evening"
            else -> null
        }
    }

    private fun getSmartFilters(): Observable<SmartFiltersResponse> =
        smartFiltersRepository.getSmartFilters(getSearchParams())

    /**
     * Applies each emitted response to the filters and saves them, then refilters. The returned
     * `Completable` completes when the smart-filter source completes.
     */
    fun applySmartFilters(): Completable = getSmartFilters()
        .doOnNext(::applySmartFiltersAndSave)
        .flatMapCompletable {
            filterTickets()
        }

    /**
     * Sets the stop-over range to 0..0, which is the state `isDirectFilterEnabled` checks for.
     * This mutation happens at call time, while the refilter waits for subscription; if the filter
     * is absent, only the refilter runs.
     */
    fun enableDirectFlights(): Completable {
        filtersRepository.ticketFilters
            .findFilter(StopOversCountFilter::class.java)?.let { stopOversFilter ->
                stopOversFilter.params = StopOversCountFilter.Params(
                    start = 0,
                    endInclusive = 0
                )
            }
        return filterTickets()
    }

    /**
     * As with `enableDirectFlights`, the flag is set at call time and the refilter waits for
     * subscription.
     */
    fun enableSightseingTicketsFilter(): Completable {
        filtersRepository.ticketFilters
            .findFilter(SightseeingLayoverFilter::class.java)?.let { sightseeingFilter ->
                sightseeingFilter.params = true
            }
        return filterTickets()
    }

    /**
     * A leg is compatible when the current filter params contain both the suggested start and end
     * minutes; for example, a suggestion of 00:00 to 12:00 needs both 0 and 720 contained. If the
     * current params of a checked leg are null, the `return false` exits the whole function.
     * Non-simple filters also give false.
     */
    private fun SmartFiltersResponse.compatibleWithCurrentFilters(): Boolean {
        return (filtersRepository.ticketFilters as? SimpleSearchTicketFilters)?.let { smartFilters ->
            val departureCompatible =
                (departureFilter != null && (departureFilter?.directFilter != null)).let { isNotEmpty ->
                    if (isNotEmpty) {
                        val startTime = TimeUnit.SECONDS.toMinutes(
                            departureFilter?.directFilter?.greaterThanOrEqual?.toSecondOfDay()?.toLong() ?: 0
                        ).toInt()
                        val endTime = TimeUnit.SECONDS.toMinutes(
                            departureFilter?.directFilter?.lessThan?.toSecondOfDay()?.toLong() ?: 0
                        ).toInt()
                        smartFilters.departureTimeFilter.params?.run { contains(startTime) && contains(endTime) } ?: return false
                    } else false
                }

            val backCompatible =
                (departureFilter != null && (departureFilter?.returnFilter != null)).let { isNotEmpty ->
                    if (isNotEmpty) {
                        val startTime = TimeUnit.SECONDS.toMinutes(
                            departureFilter?.returnFilter?.greaterThanOrEqual?.toSecondOfDay()?.toLong() ?: 0
                        ).toInt()
                        val endTime = TimeUnit.SECONDS.toMinutes(
                            departureFilter?.returnFilter?.lessThan?.toSecondOfDay()?.toLong() ?: 0
                        ).toInt()

                        smartFilters.departureBackTimeFilter.params?.run { contains(startTime) && contains(endTime) } ?: return false
                    } else false
                }

            // When the response has a return filter, both legs must be compatible; otherwise only
            // the departure leg counts. The departure leg is false when it has no direct filter.
            if (hasReturnFilter()) departureCompatible && backCompatible
            else departureCompatible
        } ?: false
    }

    fun startNewSearch(
        origin: String = searchParamsRepository.getOriginIata(),
        destination: String = searchParamsRepository.getDestinationIata(),
        departDate: String = searchParamsRepository.getDepartDate(),
        returnDate: String? = searchParamsRepository.getReturnDate(),
        isDirect: Boolean = false,
        source: SearchSource
    ) {
        // Copies the current params but clears the segments, then adds the outbound leg. A return
        // leg is added with origin and destination swapped only when `returnDate` is non-null. The
        // defaults come from the current params, so a caller can override a single field.
        val builder = SearchParams.Builder()
            .copyFromExistedSearchParams(searchParamsRepository.getSearchParams())
            .segments(null)
            .addSegment(origin, destination, departDate)
        if (returnDate != null) {
            builder.addSegment(destination, origin, returnDate)
        }
        searchManager.prepareAndStartSearch(builder.build(), source, isDirect)
    }

    /**
     * IXDELIA builds look tickets up by mail hash; other builds use the regular hash.
     */
    fun resultsHaveTicketWithHash(hash: String): Boolean =
        if (buildInfo.appType == BuildInfo.AppType.IXDELIA) {
            getTicketWithMailHash(hash) != null
        } else {
            getTicketWithHash(hash) != null
        }

    fun getTicketWithHash(hash: String): Proposal? =
        searchDataRepository.getProposalByHash(hash)

    fun getFilteredTicketWithHash(hash: String): Proposal? =
        searchDataRepository.getFilteredProposalByHash(hash)

    fun getTicketWithMailHash(hash: String): Proposal? =
        searchDataRepository.getProposalByMailHash(hash)

    fun getFilteredTicketWithMailHash(hash: String): Proposal? =
        searchDataRepository.getFilteredProposalByMailHash(hash)

    /**
     * True only when a config exists, a selected ticket hash is set and it has not been opened
     * yet. After `markRequiredProposalAsOpened`, it returns false.
     */
    fun needToOpenSelectedTicket(): Boolean =
        searchManager.getSearchConfig()?.let {
            it.selectedTicketHash != null && it.isSelectedTicketOpenedOnce.not()
        } == true

    fun markRequiredProposalAsOpened() {
        searchManager.getSearchConfig()?.apply { isSelectedTicketOpenedOnce = true }
    }

    fun observeDirectionSubscriptions(): Observable<BaseSubscriptionEvent> {
        return directionSubscriptionsRepository.observe()
    }

    /**
     * Falls back to the raw IATA code when there is no search data or the airport is not found.
     */
    private fun getAirportNameInViCase(iata: String): String =
        searchDataRepository.getSearchData()?.airports?.get(iata)?.getAirportNameInSpecificCase("vi") ?: iata

    private fun getAsReturnAirport(): String {
        // Uses the arrival of the final flight in the final segment of the first proposal. It
        // returns an empty string when the search data or the proposals are missing.
        val iata = searchDataRepository.getSearchData()?.proposals?.firstOrNull()?.segments?.last()?.flights?.last()?.arrival
        return if (iata != null) getAirportNameInViCase(iata) ?: ""
        else ""
    }

    private fun getJrReturnAirport(): String {
        val segments = searchParamsRepository.getSearchParams().segments
        // Takes the destination of the last segment in the current search params and resolves it
        // to a city name.
        val destinationIata = segments[segments.size - 1].destination
        return placesRepository.getCityNameForIataSync(destinationIata)
    }

    private fun getAsDestinationAirport(): String {
        // Uses the arrival of the final flight in the first segment of the first proposal, so
        // connections within the outbound leg are skipped.
        val iata = searchDataRepository.getSearchData()?.proposals?.firstOrNull()?.segments?.first()?.flights?.last()?.arrival
        return if (iata != null) getAirportNameInViCase(iata) ?: ""
        else ""
    }

    private fun getJrDestinationAirport(): String {
        val destinationIata = searchParamsRepository.getSearchParams().segments[0].destination// 1 segment
        return placesRepository.getCityNameForIataSync(destinationIata)
    }

    /**
     * `IXDELIA` builds take city names from the search params; other builds take airport names
     * from the first proposal.
     */
    private val destinationAirportName: String
        get() = if (buildInfo.appType == BuildInfo.AppType.IXDELIA) getJrDestinationAirport() else getAsDestinationAirport()

    private val returnAirportName: String?
        get() {
            // Null for one-way searches, so the smart-filter model carries no return airport.
            if (!isReturn) return null
            return if (buildInfo.appType == BuildInfo.AppType.IXDELIA) getJrReturnAirport() else getAsReturnAirport()
        }

    private val isReturn: Boolean
        get() = returnDate != null

    private val returnDate: String?
        get() {
            val segments = searchParamsRepository.getSearchParams().segments
            // A single segment means a one-way search; otherwise the date of the last segment is
            // taken as the return date.
            return if (segments.size == 1) {
                null
            } else segments.last().date
        }
}
