/*
 * Drives the flight-search waiting screen. It registers on the Otto bus in attachView and
 * unregisters in detachView, and between those calls the bus events update the view: search
 * finished, error, no results, ticket count and subscription task results. onNewSearch is the
 * entry point for each search and caches searchParams; the subscription and price-chart code needs
 * that cache, and isSubscriptionAvailable throws while it is null. Rx work runs on io and reports
 * on the main thread. Most subscriptions go into the base presenter's disposables, while the
 * suggestion request is held separately so it can be dropped on its own. The subscribe button
 * shows PROGRESS while a change is pending, and the interactor queries or subscription task events
 * settle its final state.
 */
package ru.cyvatix.screen.searching

import cyvatix.common.performance.PerformanceMetric
import cyvatix.common.performance.PerformanceTracker
import com.calbelor.ui.navigation.HotelsTab
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.BuildInfo
import com.squareup.otto.Subscribe
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.network.NetworkErrorStringComposer
import ru.cyvatix.otto_events.DirectionSubscribeEvent
import ru.cyvatix.otto_events.NoResultsEvent
import ru.cyvatix.otto_events.PriceCalendarShowEvent
import ru.cyvatix.otto_events.SearchErrorEvent
import ru.cyvatix.otto_events.SearchFinishedEvent
import ru.cyvatix.otto_events.SearchFoundTicketsCountChangedEvent
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent
import ru.cyvatix.otto_events.search.SearchStartedSuccessfullyEvent
import ru.cyvatix.otto_events.stats.StatsGeneralErrorEvent
import ru.cyvatix.otto_events.subscriptions.BaseSubscriptionEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor
import ru.cyvatix.screen.faq.SupportRouter
import ru.cyvatix.screen.information.rate.AppRateRouter
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestion
import ru.cyvatix.screen.searching.suggestions.apprate.AppRateSuggestionInteractor
import ru.cyvatix.screen.supportcontacts.PresentationSupportContactsProvider
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.Log
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Seconds before the hotel tooltip appears.
 */
private const val TOOLTIP_DELAY: Long = 1
/**
 * Seconds the tooltip stays visible after it appears, so it hides about 4 seconds after
 * showNeedHotelTooltip starts.
 */
private const val TOOLTIP_DISPLAY_TIME: Long = 3

class SearchingPresenter @Inject constructor(
    private val appPreferences: AppPreferences,
    private val errorStringComposer: NetworkErrorStringComposer,
    private val eventBus: BusProvider,
    private val rateInteractor: RateInteractor,
    private val searchingInteractor: SearchingInteractor,
    internal val searchingRouter: SearchingRouter,
    private val searchingStatsInteractor: SearchingStatsInteractor,
    private val searchParamsRepository: SearchParamsRepository,
    private val buildInfo: AppBuildInfo,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val performanceTracker: PerformanceTracker,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val supportRouter: SupportRouter,
    private val subscriptionAvailabilityInteractor: SubscriptionAvailabilityInteractor,
    private val appRateSuggestionInteractor: AppRateSuggestionInteractor,
    private val appRateRouter: AppRateRouter,
    private val supportContactsProvider: PresentationSupportContactsProvider
) : BasePresenter<SearchingView>() {

    /**
     * Lets onNewSearch rebuild the plane path when the map became ready before the search params
     * were cached.
     */
    private var isMapReady: Boolean = false
    private val searchInfo: SearchInfo = searchingInteractor.searchInfo
    private var ticketsCount: Int = 0
    private var minPrice: Long = 0
    /**
     * Null until onNewSearch runs; the price-chart handler does nothing and the map path is
     * skipped while it is null.
     */
    private var searchParams: SearchParams? = null
    /**
     * Held apart from the shared disposables so dropSuggestions can cancel a pending suggestion
     * without stopping other work.
     */
    private var suggestionsDisposable = Disposables.empty()

    /**
     * Ends the startup traces and begins the map trace, which onMapReady stops on both success and
     * error. The price calendar button is set from the repository's params, because searchParams
     * may still be null here.
     */
    override fun attachView(view: SearchingView) {
        super.attachView(view)
        performanceTracker.stopTracing(PerformanceMetric.SEARCH_STARTUP)
        performanceTracker.stopTracing(PerformanceMetric.SUBSCRIPTION_SEARCH_STARTUP)
        performanceTracker.startTracing(PerformanceMetric.SEARCHING_MAP_INITIALIZATION)
        eventBus.register(this)
        val shouldHidePriceButton = shouldHidePriceCalendarButton()
        view.changeVisibilityPriceCalendarButton(!shouldHidePriceButton)

        observeDirectionSubscriptions()
    }

    /**
     * Unregisters from the bus first, so no event handler touches the view while it is being
     * detached.
     */
    override fun detachView(retainInstance: Boolean) {
        eventBus.unregister(this)
        view.hideNeedHotelTooltip()
        super.detachView(retainInstance)
        suggestionsDisposable.dispose()
    }

    /**
     * Clears any visible suggestion before the request. A failed request dismisses suggestions,
     * and a successful one is shown and then reported to onSuggestionShown.
     */
    private fun requestSuggestions() {
        view.dismissSuggestions(false)
        suggestionsDisposable = searchingInteractor.requestSuggestion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Timber.e(error)
                    view.dismissSuggestions()
                },
                onSuccess = { suggestion ->
                    view.displayWaitingSuggestion(suggestion)
                    onSuggestionShown(suggestion)
                }
            )
    }

    private fun dropSuggestions() {
        suggestionsDisposable.dispose()
        view.dismissSuggestions()
    }

    /**
     * Subscribes only when both the feature flag and the remote config option are on; otherwise
     * direction events reach this presenter only through the bus handlers.
     */
    private fun observeDirectionSubscriptions() {
        val isEnabled = featureFlagsRepository.isEnabled(FeatureFlag.SUBSCRIPTION_OPTIONS_PANEL)
        val shouldDisplayOption = remoteConfigRepository.shouldDisplay3DaysSubscriptionOption()

        if (isEnabled && shouldDisplayOption) {
            searchingInteractor.observeDirectionSubscriptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error -> Timber.e(error) },
                    onNext = { event -> handleSubscriptionEvent(event) }
                )
                .addTo(disposables)
        }
    }

    /**
     * Acts only on succeeded tasks. Type 11 sets SUBSCRIBED with false and opens the confirmation,
     * type 12 sets UNSUBSCRIBED with true, and other types are ignored. onSubscriptionTaskSuccess
     * may handle the same kind of event from the bus.
     */
    private fun handleSubscriptionEvent(subscriptionEvent: BaseSubscriptionEvent) {
        if (subscriptionEvent is SubscriptionTaskSucceedEvent) {
            val task = subscriptionEvent.subscriptionTask
            when (task.taskType) {
                11 -> {
                    view.setSubscribeButtonState(SubscribeButtonState.SUBSCRIBED, false)
                    searchingRouter.showSubscriptionConfirmation()
                }
                12 ->
                    view.setSubscribeButtonState(SubscribeButtonState.UNSUBSCRIBED, true)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onRestartSearch(event: SearchStartedSuccessfullyEvent) {
        view.restartSearching()
    }

    /**
     * The params must be cached first, because the subscribe-button checks below call
     * isSubscriptionAvailable, which requires them. A search that has already finished goes
     * straight to the results and skips the rest.
     */
    fun onNewSearch() {
        searchParams = searchParamsRepository.getSearchParams()
        view.changeVisibilityPriceCalendarButton(!shouldHidePriceCalendarButton())
        if (searchingInteractor.isSearchCompleted()) {
            showResults()
            return
        }

        updateIsSubscribedToDirectionState()

        updateView()
        // The last-search shortcut is skipped in SDK builds.
        if (buildInfo.appType != BuildInfo.AppType.SDK) {
            searchingRouter.addLastSearchShortcut()
        }

        // If the map became ready earlier, this redraws the path now that searchParams is set.
        if (isMapReady) onMapReady()

        requestSuggestions()
    }

    fun isEconomyClass(): Boolean = searchParamsRepository.isEconomyClass()

    /**
     * The checks run in order: offline, then non-economy class, then no subscription access. With
     * no access, the login screen opens and the direction is marked pending so it can be handled
     * after login. Otherwise the current state is queried and toggled: subscribed leads to the
     * unsubscribe check, and unsubscribed leads to subscribe.
     */
    fun onSubscribeClicked() {
        view.dismissSuggestions()
        if (!searchingInteractor.isOnline()) {
            view.showNoInternetToast()
            return
        }
        if (!isEconomyClass()) {
            view.showSubscriptionNotAvailableForBusinessClassToast()
            return
        }
        if (!searchingInteractor.hasAccesToSubscribtions()) {
            searchingRouter.showLoginScreen()
            searchingInteractor.markDirectionAsPending()
            return
        }

        val disposable = searchingInteractor.isSubscribedToDirection()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { isSubscribed ->
                    if (isSubscribed) {
                        checkAndUnsubscribeFromDirection()
                    } else {
                        subscribeToDirection()
                    }
                },
                Consumer { t -> Timber.e(t) }
            )
        manageSubscription(disposable)
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onSearchFinishedEvent(event: SearchFinishedEvent) {
        searchingInteractor.setFirstSearchDone()
        view.finishSearching()
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onUpdateSearchParamsEvent(event: SearchParamsChangedEvent) {
        updateTitleData()
    }

    /**
     * Shows the error placeholder first, then reports the error code and exception for stats.
     */
    @Subscribe
    fun onSearchErrorEvent(event: SearchErrorEvent) {
        handleSearchError(event.exception)
        searchingStatsInteractor.sendSearchErrorEvent(event.errorCode, event.exception)
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onNoResultsEvent(event: NoResultsEvent) {
        handleNoResults()
    }

    /**
     * Stores the latest count and price, which updateView may later overwrite from searchInfo.
     */
    @Subscribe
    fun onSearchFoundTicketsCountChangedEvent(event: SearchFoundTicketsCountChangedEvent) {
        ticketsCount = event.ticketsCount
        minPrice = event.minPrice
        view.setFoundTicketsCountAndPrice(
            ticketsCount,
            searchingInteractor.formatMinPrice(minPrice),
            searchParamsRepository.getPassengersCount(),
            appPreferences.totalPricePerPassenger.get()
        )
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onSubscribeToDirectionEvent(event: DirectionSubscribeEvent) {
        onSubscribeClicked()
    }

    /**
     * Ignores tasks of other types and tasks whose id differs from the current search hash.
     * isChecked then decides between SUBSCRIBED and UNSUBSCRIBED.
     */
    @Subscribe
    fun onSubscriptionTaskSuccess(subscriptionEvent: SubscriptionTaskSucceedEvent) {
        val subscriptionTask = subscriptionEvent.subscriptionTask
        val searchHashConsideringMetropolyArea = searchingInteractor.getSearchHashConsideringMetropolyArea()

        when {
            subscriptionTask.taskType == 11 ||
                subscriptionTask.taskType == 12 ->
                if (subscriptionTask.id == searchHashConsideringMetropolyArea) {
                    if (subscriptionTask.isChecked) {
                        view.setSubscribeButtonState(SubscribeButtonState.SUBSCRIBED, true)
                    } else {
                        view.setSubscribeButtonState(SubscribeButtonState.UNSUBSCRIBED, true)
                    }
                }
        }
    }

    /**
     * Uses the same filter as the success handler, then posts a stats error, shows a toast and
     * restores the button from isChecked.
     */
    @Subscribe
    fun onSubscriptionTaskError(subscriptionEvent: SubscriptionTaskFailedEvent) {
        val subscriptionTask = subscriptionEvent.subscriptionTask
        val searchHashConsideringMetropolyArea = searchingInteractor.getSearchHashConsideringMetropolyArea()

        when {
            subscriptionTask.taskType == 11 ||
                subscriptionTask.taskType == 12 ->
                if (subscriptionTask.id == searchHashConsideringMetropolyArea) {
                    eventBus.post(StatsGeneralErrorEvent("SubscriptionError"))
                    view.showSubscriptionErrorToast(subscriptionEvent.throwable)
                    if (subscriptionTask.isChecked) {
                        view.setSubscribeButtonState(SubscribeButtonState.SUBSCRIBED, true)
                    } else {
                        view.setSubscribeButtonState(SubscribeButtonState.UNSUBSCRIBED, true)
                    }
                }
        }
    }

    /**
     * Open-jaw searches get the complex-search error. Other non-"Y" classes get the business
     * error.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onShowPriceCalendarEvent(event: PriceCalendarShowEvent) {
        searchParams?.let {
            val errorId = when {
                it.type == SearchParams.TYPE_OPEN_JAW ->
                    R.string.toast_price_calendar_unavailable_complex_search
                // Price chart is only available for economy class
                it.tripClass == "Y" ->
                    return searchingRouter.showPriceChart(searchingInteractor.isDirectFilterPresetEnabled())
                else ->
                    R.string.toast_price_calendar_unavailable_business
            }
            searchingRouter.showErrorDialog(errorId)
        }
    }

    /**
     * Records readiness, then resolves the coordinates of each segment endpoint. The path is drawn
     * only if searchParams is cached; otherwise onNewSearch draws it later.
     */
    fun onMapReady() {
        isMapReady = true
        searchingInteractor
            .observeMapPositionCoords()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Timber.e(error)
                    performanceTracker.stopTracing(PerformanceMetric.SEARCHING_MAP_INITIALIZATION)
                },
                onSuccess = { list ->
                    searchParams?.let {
                        view.buildPlanePath(it, list)
                    }
                    performanceTracker.stopTracing(PerformanceMetric.SEARCHING_MAP_INITIALIZATION)
                }
            )
            .addTo(disposables)
    }

    /**
     * Opens the results only after the search status is FINISHED.
     */
    fun showResults() {
        if (searchingInteractor.isSearchCompleted()) {
            searchingRouter.showResults()
        }
    }

    fun onSearchFormButtonClicked() {
        searchingRouter.openSearchForm()
    }

    fun sendSupportRequest() {
        supportRouter.sendQuestion()
    }

    /**
     * Opens the search form with false and always reports the reselect as handled.
     */
    fun onTabReselect(): Boolean {
        searchingRouter.openSearchForm(false)
        return true
    }

    /**
     * Returns false, leaving back handling to the caller, when the search form or a bottom sheet
     * is open. The == true checks treat a null answer as not open. Otherwise it opens the form
     * with true and consumes the press.
     */
    fun onBackPressed(): Boolean {
        return if (searchingRouter.isSearchFormOpened() == true || searchingRouter.isBottomSheetOpened() == true) {
            false
        } else {
            searchingRouter.openSearchForm(true)
            true
        }
    }

    /**
     * Hides the hotels badge and schedules the tooltip. The badge reappears only when the hotel
     * search reaches final results; a search with fewer than two segments never completes, so the
     * badge stays hidden.
     */
    private fun onStartHotelsSearching() {
        view.changeTabBadgeVisibility(HotelsTab, false)
        showNeedHotelTooltip()

        searchingInteractor.startHotelsSearchingIfNeeded()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> Timber.e(error) },
                onComplete = {
                    view.changeTabBadgeVisibility(HotelsTab, true)
                }
            )
            .addTo(disposables)
    }

    /**
     * The tooltip appears after the timer and hides after the extra delay. The second observeOn is
     * needed because delay emits on a computation thread.
     */
    private fun showNeedHotelTooltip() {
        Completable.timer(TOOLTIP_DELAY, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { view.showNeedHotelTooltip() }
            .delay(TOOLTIP_DISPLAY_TIME, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> Timber.e(error) },
                onComplete = { view.hideNeedHotelTooltip() }
            )
            .addTo(disposables)
    }

    /**
     * The button shows PROGRESS until a subscription task event sets its final state.
     */
    internal fun unsubscribeFromDirection() {
        view.setSubscribeButtonState(SubscribeButtonState.PROGRESS, false)
        searchingInteractor.unsubscribeFromDirection("waiting screen", "waiting")
    }

    /**
     * Seeds the count and price from searchInfo, then replays any error or no-results outcome that
     * ended the search before this screen was set up.
     */
    private fun updateView() {
        view.onSearchStarted()
        updateTitleData()
        ticketsCount = searchInfo.ticketCount
        minPrice = searchInfo.minPrice
        view.setFoundTicketsCountAndPrice(
            ticketsCount,
            searchingInteractor.formatMinPrice(minPrice),
            searchParamsRepository.getPassengersCount(),
            appPreferences.totalPricePerPassenger.get()
        )

        if (searchingInteractor.isSearchFinishedWithError()) {
            handleSearchError(searchingInteractor.searchInfo.exception)
        }

        if (searchingInteractor.isSearchFinishedWithNoResults()) {
            handleNoResults()
        }

        view.setFoundTicketsCountAndPrice(
            ticketsCount,
            searchingInteractor.formatMinPrice(minPrice),
            searchParamsRepository.getPassengersCount(),
            appPreferences.totalPricePerPassenger.get()
        )
    }

    private fun updateTitleData() {
        view.setTitleData(
            searchParamsRepository.getOriginIata(),
            searchParamsRepository.getDestinationIata(),
            searchParamsRepository.isComplexSearch(),
            searchParamsRepository.getDepartDate(),
            searchParamsRepository.getReturnDate()
        )
    }

    /**
     * The button starts as PROGRESS when subscription is available, or HIDDEN when it is not; only
     * in the available case is the real state queried.
     */
    private fun updateIsSubscribedToDirectionState() {
        setInitialSubscribeButtonState()
        if (isSubscriptionAvailable()) {
            checkCurrentSubscribeState()
        }
    }

    private fun setInitialSubscribeButtonState() {
        val state =
            if (isSubscriptionAvailable()) SubscribeButtonState.PROGRESS else SubscribeButtonState.HIDDEN

        view.setSubscribeButtonState(state, false)
    }

    private fun isSubscriptionAvailable(): Boolean {
        // Throws IllegalStateException if called before onNewSearch has cached the params.
        val searchParams = checkNotNull(searchParams)
        return subscriptionAvailabilityInteractor.isSubscriptionAvailable(searchParams)
    }

    /**
     * Replaces PROGRESS with SUBSCRIBED or UNSUBSCRIBED; on error the button is left in PROGRESS.
     */
    private fun checkCurrentSubscribeState() {
        searchingInteractor.isSubscribedToDirection()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> Timber.e(error) },
                onSuccess = { isSubscribed ->
                    val state = if (isSubscribed) {
                        SubscribeButtonState.SUBSCRIBED
                    } else {
                        SubscribeButtonState.UNSUBSCRIBED
                    }
                    view.setSubscribeButtonState(state, false)
                }
            )
            .addTo(disposables)
    }

    private fun subscribeToDirection() {
        view.setSubscribeButtonState(SubscribeButtonState.PROGRESS, false)
        searchingInteractor.subscribeToDirection("waiting screen", "waiting")
    }

    /**
     * When ticket subscriptions exist, the user must confirm in a dialog before unsubscribing;
     * otherwise the unsubscribe runs at once.
     */
    private fun checkAndUnsubscribeFromDirection() {
        val disposable = searchingInteractor.hasTicketSubscriptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { hasTicketSubscriptions ->
                    if (hasTicketSubscriptions) {
                        searchingRouter.showConfirmRemoveDialog {
                            unsubscribeFromDirection()
                        }
                    } else {
                        unsubscribeFromDirection()
                    }
                },
                Consumer { t -> Log.e(t) }
            )
        manageSubscription(disposable)
    }

    /**
     * Marks the error as handled in searchInfo, cancels and dismisses suggestions, and shows a
     * message composed from the throwable, which may be null.
     */
    private fun handleSearchError(throwable: Throwable?) {
        searchInfo.isErrorHandled = true
        val searchErrorMessage = R.string.search_error_message

        dropSuggestions()
        view.showErrorPlaceholder(errorStringComposer.getErrorMessage(searchErrorMessage, throwable))
    }

    /**
     * The direct flights dialog opens only when the interactor's availability check passes and the
     * data is still present. The no-results placeholder is shown in either case.
     */
    private fun handleNoResults() {
        if (searchingInteractor.isDirectFlightsDataAvailable()) {
            searchingInteractor.getDirectFlightsData()?.let {
                searchingRouter.showDirectFlightsDialog(it)
            }
        }
        dropSuggestions()
        view.showNoResultsPlaceholder()
    }

    @Suppress("unused")
    private fun checkIsNeedToShowRateDialogs() {
        if (rateInteractor.isNeedToShowRateDialog()) {
            searchingRouter.showAppRateDialog()
        }
    }

    /**
     * The button is hidden in SDK builds and for open-jaw searches, which the price-chart handler
     * would reject anyway.
     */
    private fun shouldHidePriceCalendarButton(): Boolean {
        return buildInfo.appType == BuildInfo.AppType.SDK ||
            searchParamsRepository.getSearchParams().type == SearchParams.TYPE_OPEN_JAW
    }

    /**
     * Disables the hotel suggestion so it is not offered again, then starts the badge, tooltip and
     * hotel search flow.
     */
    fun onHotelsNeedClick() {
        searchingInteractor.disableHotelsSuggestion()
        onStartHotelsSearching()
        view.dismissSuggestions()
    }

    fun onHotelsSuggestionDismissed() {
        searchingInteractor.disableHotelsSuggestion()
        view.dismissSuggestions()
    }

    /**
     * Reuses the bus handler directly, so the open-jaw, class and null-params rules apply here as
     * well.
     */
    fun onPriceChartSuggestionClick() {
        searchingInteractor.disablePriceChartSuggestion()
        onShowPriceCalendarEvent(PriceCalendarShowEvent("waiting-screen"))
        view.dismissSuggestions()
    }

    fun onPriceChartSuggestionDismiss() {
        searchingInteractor.disablePriceChartSuggestion()
        view.dismissSuggestions()
    }

    fun onAppRateLikeClick() {
        appRateRouter.openGooglePlay()
        view.dismissSuggestions()
        appRateSuggestionInteractor.interact(AppRateSuggestionInteractor.InteractionType.LIKE)
    }

    /**
     * No scheduler is set on the contacts request, so the dialog opens on whichever thread
     * getContacts emits on.
     */
    fun onAppRateDislikeClick() {
        view.dismissSuggestions()
        appRateSuggestionInteractor.interact(AppRateSuggestionInteractor.InteractionType.DISLIKE)

        supportContactsProvider.getContacts()
            .subscribeBy(
                onError = { error -> Timber.e(error) },
                onSuccess = appRateRouter::openSupportContactsDialog
            )
            .addTo(disposables)
    }

    fun onAppRateDismissed() {
        view.dismissSuggestions()
        appRateSuggestionInteractor.interact(AppRateSuggestionInteractor.InteractionType.CLOSE)
    }

    /**
     * Only the app-rate suggestion reports a SHOW interaction; other suggestion types are not
     * tracked here.
     */
    private fun onSuggestionShown(suggestion: WaitingSuggestion) {
        when (suggestion) {
            is WaitingSuggestion.AppRate -> appRateSuggestionInteractor.interact(
                AppRateSuggestionInteractor.InteractionType.SHOW
            )
        }
    }
}
