/*
 * Drives the flight search results screen, turning user taps and bus events into interactor calls,
 * router navigation and view updates. attachView returns to the search form when there is no
 * search data; otherwise it registers on the event bus, fills the title and subscribe button,
 * starts observing the results view model and the dynamic filters, and may open a preselected
 * ticket. Direction subscription state is kept across an authentication round trip through
 * subscriptionPending and pendingSubscriptionSource, and the subscribe button goes PROGRESS first,
 * then the state read from isSubscribedToDirection. Rx work runs off the UI thread and is observed
 * on the UI scheduler; most subscriptions go into the base disposables, while resultsDisposable
 * lives from construction until a non-retained detach.
 */
package ru.cyvatix.screen.results

import android.annotation.SuppressLint
import cyvatix.common.performance.PerformanceMetric
import cyvatix.common.performance.PerformanceTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.flights.ads.core.FlightsAdvertisementPlacement
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.otto.Subscribe
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.di.AppComponent
import ru.cyvatix.BusProvider
import ru.cyvatix.ads.brandticket.BrandTicketBuyInfoFactory
import ru.cyvatix.ads.brandticket.BrandTicketRepository
import ru.cyvatix.ads.mediabanner.MediaBannerRepository
import ru.cyvatix.base.R
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.ChangeDatesClickEvent
import ru.cyvatix.otto_events.ChangeFiltersClickEvent
import ru.cyvatix.otto_events.DirectionSubscribeEvent
import ru.cyvatix.otto_events.FiltersOpenEvent
import ru.cyvatix.otto_events.InternetAvailabilityChangedEvent
import ru.cyvatix.otto_events.MetropolyHeaderClickedEvent
import ru.cyvatix.otto_events.PriceCalendarShowEvent
import ru.cyvatix.otto_events.SapsanTrainTicketClickedEvent
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent
import ru.cyvatix.otto_events.subscriptions.BaseSubscriptionEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor
import ru.cyvatix.screen.results.stats.ResultsLegacyStatisticsInteractor
import ru.cyvatix.screen.results.stats.ResultsStatisticsInteractor
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider
import ru.cyvatix.screen.results.viewmodel.DynamicFiltersViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.subscriptions.SubscriptionTask
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

/**
 * Collaborators come from injection; interactor and router are public so code holding the
 * presenter can reach them, while the rest stay private to it.
 */
class ResultsPresenter @Inject constructor(
    private val authRouter: AuthRouter,
    private val brandTicketBuyInfoFactory: BrandTicketBuyInfoFactory,
    private val brandTicketRepository: BrandTicketRepository,
    private val buildInfo: AppBuildInfo,
    private val cheaperRoutesProvider: CheaperRoutesSuggestionProvider,
    private val eventBus: BusProvider,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val filtersStatsInteractor: FiltersStatisticsInteractor,
    val interactor: ResultsInteractor,
    private val mediaBannerRepository: MediaBannerRepository,
    private val performanceTracker: PerformanceTracker,
    private val profileStorage: ProfileStorage,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val resultsLegacyStatisticsInteractor: ResultsLegacyStatisticsInteractor,
    val router: ResultsRouter,
    private val rxSchedulers: RxSchedulers,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val statisticsTracker: StatisticsTracker,
    private val statsInteractor: ResultsStatisticsInteractor,
    private val buyRepository: BuyRepository,
    private val subscriptionAvailabilityInteractor: SubscriptionAvailabilityInteractor
) : BasePresenter<ResultsView>() {

    /**
     * Has no backing field: both reading and writing go straight to the interactor, so the
     * expanded state outlives this presenter's own fields and is read again on the next view model
     * build.
     */
    var isDirectFlightsSuggestionExpanded
        get() = interactor.isDirectFlightsSuggestionExpanded()
        set(value) = interactor.setDirectFlightsSuggestionExpanded(value)

    /**
     * Mirrors the last answer from interactor.isSubscribedToDirection, written only in
     * checkCurrentSubscribeState.
     */
    private var isSubscribedToDirection = false
    /**
     * Set when the user taps subscribe without access to subscriptions;
     * addDirectionToSubscriptions clears it and finishes the subscription once an auth status of 0
     * arrives.
     */
    private var subscriptionPending = false
    /**
     * Source string remembered for the deferred subscription; holds "searchbar" until
     * onSubscribeClicked stores the real one.
     */
    private var pendingSubscriptionSource = "searchbar"
    /**
     * Kept apart from the shared disposables so each metropolis header tap can dispose the
     * previous airport switch before starting a new one.
     */
    private var metropolisDisposable: Disposable? = null
    /**
     * Read when the auth status changes: if it is non-null and the status is 0, the ticket with
     * this sign is subscribed unless it already is.
     */
    private var pendingTicketSubscriptionSign: String? = null

    /**
     * Subscribed once, when the presenter is built, so result updates keep flowing while the view
     * is detached with retained instance; only a non-retained detach disposes it.
     */
    private val resultsDisposable: Disposable = interactor.subscribeToResultsUpdates()
    /**
     * False until the first view model reaches the view; startObserveViewModel reads it to call
     * dontScrollToTop on an attach that has nothing shown yet.
     */
    private var hasCachedData = false

    override fun attachView(view: ResultsView) {
        super.attachView(view)

        // Checked before bus registration, so on this path no events are delivered and no streams
        // start; the screen only routes back to the search form.
        if (interactor.searchDataUnavailable()) {
            router.returnToSearchForm()
            return
        }

        // Registration comes before the first render, so bus events posted during the rest of
        // attach reach this presenter.
        eventBus.register(this)
        updateData()
        startObserveViewModel()
        requestDynamicFilters()

        // The dialog comes after the results stream has started, so it shows over the list rather
        // than before it.
        if (interactor.shouldShowNoMetropolyResultsDialog()) {
            router.showNoMetropolyResultsDialog()
        }

        // Direction subscription events are observed only when the feature flag and the remote
        // config both allow it; otherwise handleSubscriptionEvent never runs.
        if (featureFlagsRepository.isEnabled(FeatureFlag.SUBSCRIPTION_OPTIONS_PANEL) &&
            remoteConfigRepository.shouldDisplay3DaysSubscriptionOption()
        ) {
            observeDirectionSubscriptions()
        }
        // Runs after observation has started, so the ticket is looked up in the current results.
        openSelectedTicketIfNeeded()

        if (shouldHidePriceCalendarButton()) {
            view.hidePriceCalendarButton()
        }
    }

    override fun detachView(retainInstance: Boolean) {
        eventBus.unregister(this)

        super.detachView(retainInstance)
        // With retainInstance true the results stream survives for the next attachView; otherwise
        // it is closed for good.
        if (!retainInstance) {
            resultsDisposable.dispose()
        }
    }

    /**
     * Dates picked in the selector are formatted as ISO yyyy-MM-dd strings; a null return date
     * stays null, which gives a one-way search.
     */
    fun onCheaperDatesClick() {
        searchParamsRepository.run {
            router.showCheaperDatesSelectorFragment(
                originIata,
                destinationIata,
                searchParams.tripClass
            ) { departDate, returnDate ->
                interactor.startNewSearch(
                    departDate = departDate.format(DateTimeFormatter.ISO_DATE),
                    returnDate = returnDate?.format(DateTimeFormatter.ISO_DATE),
                    source = SearchSource.NearestDatesCard
                )
                // Posts the params change and then opens the searching screen; the same step ends
                // every card-driven new search.
                onNewSearch()
            }
        }
    }

    fun onCheaperRouteClick() {
        // With no suggestion nothing happens; otherwise the search starts only after the user
        // confirms in the dialog.
        cheaperRoutesProvider.getSuggestion()?.let { suggestion ->
            router.showCheaperRouteConfirmDialog(
                originIata = suggestion.flight.originIata,
                destinationIata = suggestion.flight.destinationIata
            ) {
                interactor.startNewSearch(
                    origin = suggestion.flight.originIata,
                    destination = suggestion.flight.destinationIata,
                    source = SearchSource.CheaperRouteCard
                )
                onNewSearch()
            }
        }
    }

    fun onDirectFlightDatesClick() {
        // Needs direct flights data from the interactor; when it is null the tap is ignored. The
        // new search is forced to direct flights only.
        interactor.getDirectFlightsData()?.let { directFlightsData ->
            searchParamsRepository.run {
                router.showSelectDirectFlightsDateFragment(
                    originIata,
                    destinationIata,
                    isTwoWayFlight(),
                    directFlightsData
                ) { departDate, returnDate ->
                    interactor.startNewSearch(
                        departDate = departDate.format(DateTimeFormatter.ISO_DATE),
                        returnDate = returnDate?.format(DateTimeFormatter.ISO_DATE),
                        isDirect = true,
                        source = SearchSource.DirectFlightsCard
                    )
                    onNewSearch()
                }
            }
        }
    }

    /**
     * The filter change runs on the computation scheduler; on success the stat data is marked as
     * applied from the direct flights tip before filtersApplied sends it, and errors are only
     * logged.
     */
    fun onDirectFlightsTipClick() {
        interactor.enableDirectFlights()
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                filtersStatsInteractor.statData.appliedFromDirectFlightsTip = true
                filtersStatsInteractor.filtersApplied()
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    fun onSightseeingTicketsTipClick() {
        interactor.enableSightseingTicketsFilter()
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                // The source is set before filtersApplied so the sent statistics name the results
                // screen as the origin.
                filtersStatsInteractor.statData.sightseeingLayoverFilterSource = "flights-results"
                filtersStatsInteractor.filtersApplied()
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Click tracking and the ad statistic are sent before the URL opens, and openMediaBannerUrl
     * also closes the smart popup.
     */
    fun onMediaBannerClick() {
        mediaBannerRepository.trackClick(FlightsAdvertisementPlacement.ResultsPlacement)
        statsInteractor.sendAdClick()
        openMediaBannerUrl()
    }

    fun onMediaBannerImpression() {
        mediaBannerRepository.trackImpression(FlightsAdvertisementPlacement.ResultsPlacement)
        statisticsTracker.trackEvent(StatisticsEvent.AdView)
    }

    fun onAdvertTicketClicked() {
        // Buy info is set before any tracking or navigation, so it is in place even when no gate
        // is found below.
        buyRepository.setBuyInfo(brandTicketBuyInfoFactory.create())

        statsInteractor.sendAdClick()
        brandTicketRepository.trackClick()
        statsInteractor.saveBoughtTicketStatsParams()

        // The browser opens only when search data exists and a gate matches the advertisement's
        // gateId; a null advertisement, params or gate id ends the chain quietly, after the click
        // statistics were already sent.
        searchDataRepository.getSearchData()?.let { searchData ->
            searchData.getGateById(brandTicketRepository.advertisement?.params?.gateId)?.let { gateData ->
                router.openInternalPurchaseBrowser(gateData.label)
            }
        }
    }

    fun onAdvertTicketShown() {
        statsInteractor.sendAdView()
        brandTicketRepository.trackImpression()
    }

    fun onResultTicketClicked(ticketHash: String, selectedTicketPosition: Int) {
        // The popup is dismissed even when no ticket is found below.
        dismissSmartPopUp()

        // Both the full and the filtered proposal must be found; if either lookup returns null,
        // nothing is sent or opened.
        interactor.getTicketWithHash(ticketHash)?.also { proposal ->
            interactor.getFilteredTicketWithHash(ticketHash)?.also { filteredProposal ->
                statsInteractor.sendTicketOpenEvent(proposal, filteredProposal, selectedTicketPosition)
                resultsLegacyStatisticsInteractor.sendStatsTicketOpenedEvent(proposal)

                router.showTicket(proposal.sign)
                // Tracing starts after the navigation call, measuring the ticket screen's opening
                // under TICKET_OPEN.
                performanceTracker.startTracing(PerformanceMetric.TICKET_OPEN)
            }
        }
    }

    fun onDirectFlightsSuggestionItemClick(proposalId: String) {
        dismissSmartPopUp()

        // Opens by proposal id with the direct schedule shown; unlike onResultTicketClicked, it
        // sends no ticket open statistics.
        router.showTicket(proposalId, withDirectSchedule = true)
        performanceTracker.startTracing(PerformanceMetric.TICKET_OPEN)
    }

    fun onDirectFlightsSuggestionExpandButtonClick() {
        // Toggling writes through to the interactor; the view model is then rebuilt with both
        // flags false so the list reflects the new expanded state.
        isDirectFlightsSuggestionExpanded = !isDirectFlightsSuggestionExpanded
        interactor.requestResultViewModelUpdate(false, false)
    }

    fun onHotelsPromoClicked(item: ResultItem.HotelsPromoViewModel) {
        // The promo item shows a loader until the hotels call completes or fails; both paths clear
        // it.
        item.loadingObservable.accept(true)

        searchParamsRepository.getSearchParams().run {
            // The hotel city is where the first segment lands. Arrival is that segment's date;
            // departure is the second segment's date only when there are exactly two segments,
            // else one night later, so a one-way search or a three-segment one both give a
            // one-night stay.
            val origin = segments[0].destination
            val arrival = LocalDate.parse(segments[0].date)
            val departure = if (segments.size == 2) LocalDate.parse(segments[1].date) else arrival.plusDays(1)
            val guests = passengers

            router.openHotelsTabWithSearch(origin, arrival, departure, guests)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribeBy(
                    onComplete = { item.loadingObservable.accept(false) },
                    onError = {
                        item.loadingObservable.accept(false)
                        view.showHotelsSearchStartError()
                        Timber.e(it)
                    }
                )
                .addTo(disposables)
        }
    }

    @Subscribe
    fun onFiltersOpenEvent(event: FiltersOpenEvent) {
        dismissSmartPopUp()
        openFilters()
    }

    @Subscribe
    fun onUpdateSearchParamsEvent(event: SearchParamsChangedEvent) {
        updateData()
    }

    @Subscribe
    fun onPriceCalendarShowEvent(event: PriceCalendarShowEvent) {
        dismissSmartPopUp()
        // The event's source is passed on, and isDirect follows the current direct filter so the
        // chart opens in the same mode.
        showPriceChart(event.source, interactor.isDirectFilterEnabled())
    }

    @Subscribe
    fun onInternetAvailabilityChangedEvent(event: InternetAvailabilityChangedEvent) {
        // Passes true as the second argument here, while checkInternetAvaliability passes false
        // for the same view call.
        view.showNoInternetAvailableView(event.internetAvailable, true)
    }

    @Subscribe
    fun onSubscribeToDirectionEvent(event: DirectionSubscribeEvent) {
        onSubscribeClicked(event.subscriptionSource)
    }

    @Subscribe
    fun onChangeFiltersClickEvent(event: ChangeFiltersClickEvent) {
        router.openFilters()
    }

    @Subscribe
    fun onChangeDatesClickEvent(event: ChangeDatesClickEvent) {
        showPriceChart("results", interactor.isDirectFilterEnabled())
    }

    @Subscribe
    fun onAuthStatusChangedEvent(event: AuthStatusChangedEvent) {
        // The view model and the subscribe button are refreshed on every status change; a pending
        // direction subscription is completed only for status 0.
        addDirectionToSubscriptions(event.authStatus)

        pendingTicketSubscriptionSign?.let { sign ->
            if (event.authStatus == 0) {
                // Checks first so a ticket already subscribed is not subscribed twice; errors are
                // only logged.
                interactor.isSubscribedToTicket(sign)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .subscribe(
                        { subscribed -> if (!subscribed) interactor.subscribeToTicket(sign) },
                        { Timber.e(it) }
                    )
                    .addTo(disposables)
            }
        }
    }

    @Subscribe
    fun onSapsanTrainTicketClickedEvent(event: SapsanTrainTicketClickedEvent) {
        dismissSmartPopUp()

        router.showSapsanTrainTickets(event.ticketHash)
    }

    @SuppressLint("CheckResult")
    @Subscribe
    fun onSubscriptionTaskSuccess(subscriptionEvent: SubscriptionTaskSucceedEvent) {
        // Subscription state is updated first, then the results list is rebuilt so item badges
        // match.
        onSubscribeSuccess(subscriptionEvent.subscriptionTask)
        interactor.requestResultViewModelUpdate(false, false)
    }

    @Subscribe
    fun onSubscriptionTaskError(subscriptionEvent: SubscriptionTaskFailedEvent) {
        onSubscribeError(subscriptionEvent.subscriptionTask, subscriptionEvent.throwable)
    }

    @Subscribe
    fun onMetropolyHeaderClickedEvent(event: MetropolyHeaderClickedEvent) {
        // The switch statistic is sent only when leaving the non-metropolis state, read before the
        // switch.
        if (!interactor.isMetropolis()) {
            statsInteractor.sendMetropolisSwitchedEvent()
        }

        // Disposing the previous switch stops a quick second tap from letting two switches finish
        // out of order.
        metropolisDisposable?.dispose()
        metropolisDisposable = interactor.switchAirportsFilters()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { updateDirectionSubscriptionState(false) },
                { Timber.e(it) }
            )
    }

    fun onNewSearch() {
        // The post happens while this presenter is still registered, so its own
        // onUpdateSearchParamsEvent also redraws the title.
        eventBus.post(SearchParamsChangedEvent())
        router.openSearchingScreen()
    }

    fun checkInternetAvaliability() {
        // The online flag is passed straight through; false as the second argument marks this as a
        // direct check rather than a bus event.
        view.showNoInternetAvailableView(interactor.isOnline(), false)
    }

    private fun observeDirectionSubscriptions() {
        // Each emitted event goes to handleSubscriptionEvent on the UI thread; the stream lives in
        // the shared disposables.
        interactor.observeDirectionSubscriptions()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onNext = ::handleSubscriptionEvent,
                onError = { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun startObserveViewModel() {
        // Before any view model has been shown, the interactor is told not to scroll to the top.
        if (!hasCachedData) interactor.dontScrollToTop()

        interactor.observeResultsViewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { viewModel ->
                    view.setResultItems(viewModel.items, viewModel.animate)
                    // Count and clear-filters button are refreshed on every emission, not only
                    // when the items change.
                    view.setTicketsCount(viewModel.ticketsCount)
                    view.setClearFiltersButtonEnabled(interactor.hasActiveFilters())
                    if (viewModel.scrollToTop) {
                        view.scrollToTop(smooth = false)
                    }
                    // Set after the first render, so later attaches skip the dontScrollToTop call.
                    hasCachedData = true
                    // The clear-filter or sort banner is recomputed after each emission, since
                    // filters may have changed.
                    checkFilterState()
                },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun handleSubscriptionEvent(subscriptionEvent: BaseSubscriptionEvent) {
        // Only succeeded events count here; task type 11 opens the confirmation screen, 12 sets
        // the button to UNSUBSCRIBED with animation, and other types or failed events do nothing.
        if (subscriptionEvent is SubscriptionTaskSucceedEvent) {
            when (subscriptionEvent.subscriptionTask.taskType) {
                11 ->
                    router.showSubscriptionConfirmation()
                12 ->
                    view.setSubscribeButtonState(SubscribeButtonState.UNSUBSCRIBED, true)
                else -> {}
            }
        }
    }

    private fun openMediaBannerUrl() {
        dismissSmartPopUp()

        // Nothing opens when there is no advertisement or it has no params; custom and in-app
        // browser modes share router.openBrowser, the system mode opens the external browser, and
        // any other value is ignored.
        mediaBannerRepository.getAdvertisement(FlightsAdvertisementPlacement.ResultsPlacement)?.run {
            params?.run {
                when (openIn) {
                    MediaBannerParams.OpenIn.CUSTOM_BROWSER,
                    MediaBannerParams.OpenIn.IN_APP_BROWSER -> router.openBrowser(clickUrl)
                    MediaBannerParams.OpenIn.SYSTEM_BROWSER -> router.openExternalBrowser(clickUrl)
                    else -> {}
                }
            }
        }
    }

    private fun dismissSmartPopUp() {
        // The interactor is told not to show the popup again before the view closes it, so the
        // choice sticks.
        interactor.dontShowSmartPopUpAgain()
        view.dismissPopup()
    }

    private fun checkFilterState() {
        // Clear filters wins over custom sort: with active filters the sort banner is not shown,
        // and with neither the banner is hidden.
        val clearFilters = interactor.getClearFiltersViewModel()
        val sortState = interactor.getCustomSortTypeViewModel()
        when {
            clearFilters != null -> view.showClearFilterView(clearFilters)
            sortState != null -> view.showClearSortView(sortState)
            else -> view.hideClearFilterView()
        }
    }

    private fun openSelectedTicketIfNeeded() {
        val ticketToOpenHash = interactor.getSelectedTicketHash()

        // Runs only when the interactor asks for it and a hash exists; a hash missing from the
        // results gives the not-found toast instead.
        if (interactor.needToOpenSelectedTicket() && ticketToOpenHash != null) {
            if (interactor.resultsHaveTicketWithHash(ticketToOpenHash)) {
                openTicketFromHash(ticketToOpenHash)
            } else {
                view.showTicketNotFoundToast()
            }
        }

        // Called on every path, including when nothing was opened or the ticket was missing.
        interactor.markRequiredProposalAsOpened()
    }

    private fun openTicketFromHash(hashToOpen: String) {
        val ticketToShow: Proposal?
        val filteredTicketToShow: Proposal?

        if (buildInfo.appType === BuildInfo.AppType.IXDELIA) {
            ticketToShow = interactor.getTicketWithMailHash(hashToOpen)
            filteredTicketToShow = interactor.getFilteredTicketWithMailHash(hashToOpen)
        } else {
            ticketToShow = interactor.getTicketWithHash(hashToOpen)
            filteredTicketToShow = interactor.getFilteredTicketWithHash(hashToOpen)
        }

        if (ticketToShow == null) {
            view.showTicketNotFoundToast()
        } else {
            // The opened ticket is reported at position 0, since it was not picked from a list
            // position.
            statsInteractor.sendTicketOpenEvent(ticketToShow, filteredTicketToShow!!, 0)
            router.showTicket(hashToOpen)
        }
    }

    private fun requestDynamicFilters() {
        // Filters are observed only when the interactor says the popup may show.
        if (interactor.shouldShowFiltersPopUp()) {
            interactor.observeDynamicFilters()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                    { vm -> handleDynamicFiltersLoaded(vm) },
                    { Timber.e(it) }
                )
                .addTo(disposables)
        }
    }

    private fun handleDynamicFiltersLoaded(vm: DynamicFiltersViewModel) {
        // Only the SmartFilters variant opens a popup; any other variant is ignored.
        when (vm) {
            is DynamicFiltersViewModel.SmartFilters -> view.showSmartFiltersPopUp(vm)
        }
    }

    fun applySmartFilters() {
        // The popup closes right away without waiting for the apply to finish;
        // dontShowSmartPopUpAgain runs now and again on success.
        interactor.applySmartFilters()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { interactor.dontShowSmartPopUpAgain() },
                { Timber.e(it) }
            )
            .manageSubscription()
        dismissSmartPopUp()
    }

    /**
     * Does the same as the private dismissSmartPopUp, for callers outside the presenter.
     */
    fun dismissSmartFilters() {
        interactor.dontShowSmartPopUpAgain()
        view.dismissPopup()
    }

    fun onSearchFormButtonClicked() {
        router.openSearchForm(fromBack = false)
    }

    fun onBackPressed(): Boolean {
        // Comparing with true treats a null answer from the router as not open; back is consumed
        // only when this presenter opens the search form itself.
        return if (router.isSearchFormOpened() == true || router.isBottomSheetOpened() == true) {
            false
        } else {
            router.openSearchForm(fromBack = true)
            true
        }
    }

    fun onTabReselect(canScrollToTop: Boolean) {
        // If the list can scroll, a reselected tab scrolls smoothly to the top; otherwise it opens
        // the search form.
        if (canScrollToTop) {
            view.scrollToTop(smooth = true)
        } else {
            router.openSearchForm(fromBack = false)
        }
    }

    fun onSubscribeClicked(subscriptionSource: String) {
        // Checks run in order: online, economy class, access to subscriptions; the first that
        // fails ends the call with its own message or route.
        if (!interactor.isOnline()) {
            view.showNoInternetAvailableView(false, true)
            return
        }

        if (!interactor.isEconomyClass()) {
            view.showSubscriptionNotAvailableForBusinessClassToast()
            return
        }

        if (!interactor.hasAccessToSubscriptions()) {
            // The tap is remembered so onAuthStatusChangedEvent can finish it after login.
            subscriptionPending = true
            pendingSubscriptionSource = subscriptionSource

            router.closeBottomSheet()
            authRouter.openAuthScreen(
                "results", R.string.login_title_subscription, R.string.login_description_subscription
            )

            // Each call on this path adds another auth status observer to the disposables; status
            // 0 triggers a view model rebuild.
            profileStorage.observeAuthStatus()
                .filter { it == 0 }
                .doOnNext { interactor.requestResultViewModelUpdate(false, false) }
                .subscribe()
                .addTo(disposables)

            return
        }

        // Acts as a toggle: an existing subscription goes to checkAndUnsubscribeFromDirection,
        // otherwise a new one is created with the given source.
        interactor.isSubscribedToDirection()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { isSubscribed -> if (isSubscribed) checkAndUnsubscribeFromDirection() else subscribeToDirection(subscriptionSource) },
                { Timber.e(it) }
            )
            .manageSubscription()
    }

    fun resetSortType() {
        // The reset statistic is sent before the reset, so it is recorded even if the reset fails.
        statsInteractor.sendStatsFiltersResetEvent()

        interactor.resetSortType()
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribe({}, { Timber.e(it) })
            .manageSubscription()
    }

    fun resetFilters() {
        // The trace starts before the statistics call and stops only on completion; on error it is
        // left running and the error is logged.
        performanceTracker.startTracing(PerformanceMetric.FILTERS_RESET)

        statsInteractor.sendStatsFiltersResetEvent()

        interactor.resetFilters()
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = { Timber.e(it) },
                onComplete = {
                    performanceTracker.stopTracing(PerformanceMetric.FILTERS_RESET)
                }
            )
            .addTo(disposables)
    }

    fun unsubscribeFromDirection() {
        // The button shows progress until a subscription task event arrives with the outcome.
        view.setSubscribeButtonState(SubscribeButtonState.PROGRESS, false)
        interactor.unsubscribeFromDirection("searchbar", "results")
    }

    private fun openFilters() {
        router.openFilters()
    }

    private fun showPriceChart(source: String, isDirect: Boolean) {
        val searchParams = searchParamsRepository.getSearchParams()
        // Open-jaw searches and any trip class other than "Y" get an error dialog; only the
        // remaining searches open the chart.
        if (searchParams.type == SearchParams.TYPE_OPEN_JAW) {
            router.showErrorDialog(R.string.toast_price_calendar_unavailable_complex_search)
        } else if (searchParams.tripClass != "Y") {
            router.showErrorDialog(R.string.toast_price_calendar_unavailable_business)
        } else {
            router.showPriceChart(isDirect)
        }
    }

    private fun addDirectionToSubscriptions(authStatus: Int) {
        interactor.requestResultViewModelUpdate(false, false)
        updateDirectionSubscriptionState(false)

        val justLoggedIn = authStatus == 0

        if (justLoggedIn && subscriptionPending) {
            // Cleared before the async check, so a second status 0 event cannot start another
            // subscription.
            subscriptionPending = false

            interactor.isSubscribedToDirection()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                    { isSubscribedToDirection ->
                        if (!isSubscribedToDirection) {
                            subscribeToDirection(pendingSubscriptionSource)
                        }
                    },
                    { Timber.e(it) }
                )
                .addTo(disposables)
        }
    }

    private fun onSubscribeSuccess(task: SubscriptionTask) {
        when (task.taskType) {
            // Types 1 and 2 always refresh the button with animation; 11 and 12 do so only when
            // the task id equals the current search params hash.
            1, 2 -> updateDirectionSubscriptionState(true)
            // direction subscription tasks only affect the current search direction
            11, 12 -> {
                if (task.id == searchParamsRepository.getSearchParamsHash()) {
                    updateDirectionSubscriptionState(true)
                }
            }
            else -> {}
        }
    }

    private fun onSubscribeError(task: SubscriptionTask, throwable: Throwable?) {
        when (task.taskType) {
            // Types 1 and 2 show the ticket error, 11 shows the direction error and resets the
            // button without animation; 12 and other types show nothing here.
            1, 2 -> {
                view.showTicketSubscriptionUpdateErrorMessage(task.isChecked, throwable)
            }
            11 -> {
                view.showDirectionSubscriptionUpdateErrorMessage(task.isChecked, throwable)
                updateDirectionSubscriptionState(false)
            }
            else -> {}
        }
    }

    private fun updateDirectionSubscriptionState(animated: Boolean) {
        // The button first goes to PROGRESS, or HIDDEN when subscriptions are unavailable; the
        // real state is requested only in the available case.
        setInitialSubscribeButtonState()
        if (isSubscriptionAvailable()) {
            checkCurrentSubscribeState(animated)
        }
    }

    private fun setInitialSubscribeButtonState() {
        // Availability is computed from the current search params on every call, not cached.
        val subscribeButtonState = if (isSubscriptionAvailable()) SubscribeButtonState.PROGRESS else SubscribeButtonState.HIDDEN
        view.setSubscribeButtonState(subscribeButtonState, false)
    }

    private fun checkCurrentSubscribeState(animated: Boolean) {
        interactor.isSubscribedToDirection()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { subscribed ->
                    view.setSubscribeButtonState(
                        if (subscribed) SubscribeButtonState.SUBSCRIBED else SubscribeButtonState.UNSUBSCRIBED,
                        animated)
                    // Stored after the view is updated, holding the same value that chose the
                    // button state.
                    isSubscribedToDirection = subscribed
                }, { Timber.e(it) }
            ).manageSubscription()
    }

    private fun isSubscriptionAvailable(): Boolean {
        // Asks the availability interactor about the current search params, so a change of search
        // can flip the answer.
        return subscriptionAvailabilityInteractor.isSubscriptionAvailable(searchParamsRepository.getSearchParams())
    }

    private fun updateData() {
        searchParamsRepository.run {
            // The title uses the repository's current values, so a SearchParamsChangedEvent
            // redraws it with the new search.
            view.setTitleData(
                originIata,
                destinationIata,
                isComplexSearch(),
                departDate,
                returnDate
            )
        }
        // Every title refresh also resets and reloads the subscribe button, without animation.
        updateDirectionSubscriptionState(false)
    }

    private fun checkAndUnsubscribeFromDirection() {
        // When ticket subscriptions exist, the user must confirm a warning before unsubscribing;
        // otherwise the unsubscribe runs at once.
        interactor.hasTicketSubscriptions()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { hasTicketSubscriptions ->
                    if (hasTicketSubscriptions) {
                        router.showDeletionWarningDialog {
                            unsubscribeFromDirection()
                        }
                    } else {
                        unsubscribeFromDirection()
                    }
                },
                { Timber.e(it) }
            ).manageSubscription()
    }

    private fun subscribeToDirection(subscriptionSource: String) {
        view.setSubscribeButtonState(SubscribeButtonState.PROGRESS, false)
        // The interactor call's result is not awaited here; the outcome arrives later as a
        // subscription task event on the bus.
        interactor.subscribeToDirection(subscriptionSource, "results")
    }

    /**
     * The price calendar button is hidden for the SDK app type and for open-jaw searches.
     */
    private fun shouldHidePriceCalendarButton(): Boolean =
        buildInfo.appType == BuildInfo.AppType.SDK ||
            searchParamsRepository.getSearchParams().type == SearchParams.TYPE_OPEN_JAW

    /**
     * Debug builds only (the button shows when debugWebViewScripts is on): reloads the gate
     * scripts used by the purchase browser.
     */
    fun onDebugRefreshScriptsClicked() {
        AppComponent.get().gateScriptsRepository().startUpdateGateScripts()
    }

    /**
     * Ties the subscription to the view attachment (see BasePresenter.manageSubscription).
     */
    @JvmName("manageDisposable")
    private fun Disposable.manageSubscription() = manageSubscription(this)

}
