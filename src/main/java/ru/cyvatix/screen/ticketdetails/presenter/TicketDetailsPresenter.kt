/*
 * Presents the ticket details screen and turns its user actions into navigation, purchase,
 * subscription, sharing, ad tracking and statistics calls. Once a view is attached, models from
 * the interactor's observer are pushed to the view on the main thread. Background work runs on the
 * io scheduler and its results come back on the main thread, except the subscribe-to-ticket and
 * buy-info chains, which set no schedulers here. Every subscription is added to the shared
 * disposables. A failed subscription caused by a missing login is remembered in a flag and retried
 * when an auth status event arrives on the event bus.
 */
package ru.cyvatix.screen.ticketdetails.presenter

import cyvatix.common.performance.PerformanceMetric
import cyvatix.common.performance.PerformanceTracker
import cyvatix.flights.ads.core.FlightsAdvertisementPlacement
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import cyvatix.flights.booking.assisted.model.AssistedBookingType
import com.calbelor.api.error.ApiRequestError
import com.squareup.otto.Subscribe
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.ads.mediabanner.MediaBannerRepository
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.repositories.saleup.SaleUpItem
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.screen.ticketdetails.TicketDetailsListenerAdapter
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyParamsComposer
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsInteractor
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor
import ru.cyvatix.screen.ticketdetails.interactor.exception.NoInternetException
import ru.cyvatix.screen.ticketdetails.interactor.exception.OutdatedSearchException
import ru.cyvatix.screen.ticketdetails.interactor.exception.SubscribeUnavailableException
import ru.cyvatix.screen.ticketdetails.interactor.exception.UserNotLoggedInException
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsErrorModel
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsModel
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItemOld
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter
import ru.cyvatix.screen.ticketdetails.statistics.TicketStatisticsInteractor
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsView
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.extentions.toAssistedBookingAirport
import timber.log.Timber

class TicketDetailsPresenter @Inject constructor(
    private val ticketInteractor: TicketDetailsInteractor,
        private val ticketSharingInteractor: TicketSharingInteractor,
    private val ticketBuyParamsComposer: TicketBuyParamsComposer,
    private val router: TicketDetailsRouter,
    private val emailRouter: TicketMailRouter,
    private val statsInteractor: TicketStatisticsInteractor,
    private val deviceDataProvider: DeviceDataProvider,
    private val assistedBookingTypeProvider: AssistedBookingTypeProvider,
    private val mediaBannerRepository: MediaBannerRepository,
    private val performanceTracker: PerformanceTracker,
    private val userIdentificationPrefs: UserIdentificationPrefs,
    private val searchDataRepository: SearchDataRepository
) : TicketDetailsListenerAdapter, BasePresenter<TicketDetailsView>() {

    // Set when subscribing required a login; the subscription is retried after the auth status changes
    private var ticketSubscriptionPending: Boolean = false

    /**
     * Registers on the bus so auth events reach this presenter. It subscribes to view models
     * before counting the show and refreshing the model, so the refreshed model arrives through
     * that same subscription.
     */
    override fun attachView(view: TicketDetailsView) {
        super.attachView(view)
        BusProvider.getInstance().register(this)

        // Emissions that updateView rejects are thrown inside onNext, and RxJava routes the throw
        // to the error callback below: it is logged and the stream ends.
        ticketInteractor.viewModelObserver
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateView(it)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)

        ticketInteractor.incrementTicketShowsCount()
        ticketInteractor.updateModel()
        ticketInteractor.observeSubscriptions()
    }

    /**
     * Unregisters from the bus before the base detach, so no auth event is handled while the view
     * is going away.
     */
    override fun detachView(retainInstance: Boolean) {
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    /**
     * Reads the current gate and terms pair and passes along whether the user has switched baggage
     * upsell on.
     */
    fun onBuyButtonClicked() {
        val (gateKey, termsKey) = ticketInteractor.currentGateKeyAndTerms()
        openBuyScreen(gateKey, termsKey, ticketInteractor.isBaggageUpsellAdded)
    }

    fun onScreenClose() {
        statsInteractor.sendTicketClose()
    }

    override fun onDirectScheduleFlightClick(ticketId: String) {
        router.replaceTicket(ticketId, true)
    }

    override fun onPriceClicked() {
        showAgenciesScreen()
    }

    /**
     * Business class tickets stop here with a toast and no request. On a login failure the login
     * stub opens and the pending flag is set for onAuthStatusChangedEvent. Any Throwable that is
     * not an Exception matches no branch and is ignored.
     */
    override fun onSubscribeClicked() {
        if (!ticketInteractor.isSubscribingAvailable) {
            view.showSubscriptionNotAvailableForBusinessClassToast()
            return
        }

        ticketInteractor.subscribeToTicket()
            .subscribe({}, { error ->
                when (error) {
                    is NoInternetException -> {
                        view.showNoInternetErrorMessage()
                        statsInteractor.sendNoConnection()
                    }
                    is UserNotLoggedInException -> {
                        router.showLoginStubDialog()
                        ticketSubscriptionPending = true
                    }
                    is SubscribeUnavailableException,
                    is Exception -> view.showDefaultError()
                }
            })
            .addTo(disposables)
    }

    override fun onVisaStopoverShowMoreClicked() {
        router.openBrowser("https://www.flightguide.example/blog/transitniye-visy-2019", "")
    }

    override fun onLowcosterClicked() {
        router.showLowcosterBottomSheet()
    }

    /**
     * The flight-info statistic is sent before the lookups. If either the flight or its baggage is
     * null, nothing opens, but the event has still been counted.
     */
    override fun onFlightInfoClicked(segmentPositionInList: Int, flightPositionInList: Int) {
        statsInteractor.sendFlightInfoOpenedEvent()

        val flight = ticketInteractor.getFlight(segmentPositionInList, flightPositionInList)
        if (flight == null) {
            return
        }

        val baggage = ticketInteractor.getBaggageForFlight(segmentPositionInList, flightPositionInList) ?: return
        val tripClass = ticketInteractor.tripClass
        router.showFlightInfoBottomSheet(flight, tripClass, baggage)
    }

    override fun onShareClicked() {
        loadShortUrl()
    }

    override fun onShowTooltipClicked(hintModel: TransferHintModel) {
        router.openTooltipScreen(hintModel.text, hintModel.cityName, hintModel.iata)
    }

    /**
     * The item's isHotelLoading flag is set only when both stopover dates exist, and both
     * callbacks clear it again. An ApiRequestError shows the no-internet message; other errors
     * show the generic hotels error. Missing dates give that error at once, with no request.
     */
    override fun onFindHotelsNearbyClicked(item: TicketDetailsSegmentLayoverItemOld) {
        val checkInDate = item.stopoverStartDate
        val checkOutDate = item.stopoverEndDate
        val passengers = ticketInteractor.passengers
        if (checkInDate != null && checkOutDate != null) {
            item.isHotelLoading = true
            router.openHotelsScreenAndStartSearch(item.departureIata, checkInDate.toLocalDate(), checkOutDate.toLocalDate(), passengers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        item.isHotelLoading = false
                    },
                    { error ->
                        item.isHotelLoading = false
                        if (error is ApiRequestError) {
                            view.showNoInternetErrorMessage()
                        } else {
                            view.showHotelsSearchStartError()
                        }
                    }
                )
                .addTo(disposables)
        } else {
            view.showHotelsSearchStartError()
        }
    }

    /**
     * The click statistic records both the current proposal id and the clicked sale-up proposal
     * id.
     */
    override fun onSaleUpItemClicked(saleUpItem: SaleUpItem) {
        router.showTicket(saleUpItem.proposalId)
        statsInteractor.setSaleUpClicked(ticketInteractor.proposalId(), saleUpItem.proposalId)
    }

    override fun onCharterClicked() {
        router.showCharterBottomSheet()
    }

    /**
     * Always marks the baggage as coming from the upsell, unlike onBuyButtonClicked, which reads
     * the interactor's switch state.
     */
    override fun onBaggageUpsellBuyClicked(gateKey: String, termsKey: String) {
        openBuyScreen(gateKey, termsKey, true)
    }

    override fun onBaggageUpsellAgenciesClicked() {
        router.showAgenciesScreen(ticketInteractor.proposalId(), false, true)
    }

    /**
     * The model is refreshed after toggling, so the new upsell state reaches the view through the
     * observer subscribed in attachView.
     */
    override fun onBaggageUpsellSwitcherClicked() {
        ticketInteractor.switchBaggageUpsellState()
        ticketInteractor.updateModel()
    }

    override fun onBaggageUpsellInfoClicked() {
        router.openNoBaggageInfoDialog()
    }

    /**
     * The click is tracked with the repository and with statistics before the banner URL is
     * opened.
     */
    override fun onMediaBannerClick() {
        mediaBannerRepository.trackClick(FlightsAdvertisementPlacement.TicketDetailsPlacement)
        statsInteractor.sendAdClick()
        openMediaBannerUrl()
    }

    override fun onMediaBannerImpression() {
        mediaBannerRepository.trackImpression(FlightsAdvertisementPlacement.TicketDetailsPlacement)
        statsInteractor.sendAdView()
    }

    /**
     * Acts only on status value 0 while a subscription is pending. The flag is cleared before
     * retrying, so a second login failure can set it again.
     */
    @Subscribe
    fun onAuthStatusChangedEvent(event: AuthStatusChangedEvent) {
        if (event.authStatus == 0 && ticketSubscriptionPending) {
            ticketSubscriptionPending = false
            onSubscribeClicked()
        }
    }

    /**
     * The bottom sheet is used only when simple agencies are enabled and the device is a phone. A
     * tablet, for example, always gets the full agencies screen.
     */
    private fun showAgenciesScreen() {
        if (ticketInteractor.showSimpleAgencies() && deviceDataProvider.isPhone) {
            router.showAgenciesScreenInBottomSheet(ticketInteractor.proposalId(), false)
        } else {
            router.showAgenciesScreen(ticketInteractor.proposalId(), false)
        }
    }

    /**
     * Without internet it shows the error and sends a no-connection statistic. Otherwise the
     * purchase statistics are saved on io first. Only after they complete is the route chosen:
     * native assisted gates go to the assisted screen and every other type goes to the browser. If
     * saving fails, the error is only logged and no screen opens.
     */
    private fun openBuyScreen(gateKey: String, termsKey: String, baggageFromUpsell: Boolean) {
        if (!ticketInteractor.isInternetAvailable) {
            view.showNoInternetErrorMessage()
            statsInteractor.sendNoConnection()
            return
        }

        Completable.fromCallable {
            statsInteractor.saveBoughtTicketStatsParams(gateKey, termsKey, baggageFromUpsell)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onComplete = {
                    val gate = ticketInteractor.gate(gateKey)
                    when (val type = assistedBookingTypeProvider.typeOf(gate)) {
                        is AssistedBookingType.NativeAssisted -> {
                            // A gate without an assisted API version passes an empty string.
                            openAssistedScreen(gateKey, termsKey, type, gate.assistedApiVersion.orEmpty())
                        }
                        else -> openPurchaseBrowser(gateKey, termsKey)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Airport data from the current search is converted for assisted booking. When there is no
     * search data the map is empty. Buy info failures go through handleBuyError like the browser
     * path.
     */
    private fun openAssistedScreen(
        gateKey: String,
        termsKey: String,
        nativeAssistedType: AssistedBookingType.NativeAssisted,
        assistedApiVersion: String
    ) {
        val airports = searchDataRepository.getSearchData()?.airports
            ?.mapValues { it.value.toAssistedBookingAirport() }
            .orEmpty()

        ticketBuyParamsComposer.createBuyInfo(gateKey, termsKey)
            .subscribe(
                { info ->
                    router.openAssistedScreen(
                        searchId = ticketInteractor.searchId(),
                        proposalId = ticketInteractor.assistedProposalId(gateKey, termsKey),
                        unifiedPrice = info.unifiedPrice,
                        price = info.price,
                        currency = info.currency,
                        passengersCount = info.passengersCount,
                        host = info.host,
                        source = info.source,
                        marker = userIdentificationPrefs.marker,
                        proposalSign = info.proposalSign,
                        gateKey = info.gateKey,
                        termsKey = info.termsKey,
                        termUrl = info.url,
                        agencyName = info.gateLabel,
                        airports = airports,
                        assistedApiVersion = assistedApiVersion,
                        assisted = nativeAssistedType
                    )
                },
                { error ->
                    handleBuyError(error)
                    Timber.e(error)
                }
            )
            .addTo(disposables)
    }

    /**
     * The composer yields the agency name, and the router opens the purchase browser with it.
     * Failures share handleBuyError.
     */
    private fun openPurchaseBrowser(gateKey: String, termsKey: String) {
        ticketBuyParamsComposer.generateBuyParamsAndGetAgencyName(gateKey, termsKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { agencyName -> router.openPurchaseBrowser(agencyName) },
                { error ->
                    handleBuyError(error)
                    Timber.e(error)
                }
            )
            .addTo(disposables)
    }

    /**
     * Sharing info is turned into a short link, which is then handed to the email router. Failures
     * are only logged, so the user sees nothing.
     */
    private fun loadShortUrl() {
        val sharingInfo = ticketInteractor.getSharingInfo()

        ticketSharingInteractor.loadShortUrlLink(sharingInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> emailRouter.sendEmail(result) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)
    }

    /**
     * The TICKET_OPEN trace is stopped after each accepted model, including the error model. It is
     * not reached when the model type is rejected.
     */
    private fun updateView(model: Any) {
        when (model) {
            is TicketDetailsModel -> view.update(model)
            is TicketDetailsErrorModel -> view.showError()
            else -> throw IllegalArgumentException("Wrong view model type")
        }
        performanceTracker.stopTracing(PerformanceMetric.TICKET_OPEN)
    }

    /**
     * Shared by both purchase paths. Only a no-internet error sends a statistic. An outdated
     * search opens the update dialog, and any other error shows the default message.
     */
    private fun handleBuyError(error: Throwable) {
        when (error) {
            is NoInternetException -> {
                view.showNoInternetErrorMessage()
                statsInteractor.sendNoConnection()
            }
            is OutdatedSearchException -> {
                handleTicketOutdatedError()
            }
            else -> {
                view.showDefaultError()
            }
        }
    }

    private fun handleTicketOutdatedError() {
        statsInteractor.sendTicketOutdated()
        showTicketOutdatedDialog()
    }

    private fun showTicketOutdatedDialog() {
        router.createOutdatedTicketDialog { onUpdateSearchClicked() }
    }

    /**
     * If the search date has already passed, the user is told so and returned to the search form
     * for the current page type. Otherwise the search is restarted and the searching screen opens.
     */
    private fun onUpdateSearchClicked() {
        if (ticketBuyParamsComposer.isCurrentSearchDatePassed()) {
            view.showTicketDatePassedMessage()
            router.returnToSearchForm(ticketInteractor.searchFormPageType)
        } else {
            ticketInteractor.restartSearch()
            router.openSearchingScreen()
        }
    }

    /**
     * Nothing happens when there is no advertisement, its params are null, or openIn matches none
     * of the listed modes. In-app and custom modes both use the router's browser with a null
     * second argument. The system mode opens an external browser.
     */
    private fun openMediaBannerUrl() {
        mediaBannerRepository.getAdvertisement(FlightsAdvertisementPlacement.TicketDetailsPlacement)
            ?.params
            ?.let { params ->
                when (params.openIn) {
                    MediaBannerParams.OpenIn.IN_APP_BROWSER,
                    MediaBannerParams.OpenIn.CUSTOM_BROWSER ->
                        router.openBrowser(params.clickUrl, null)
                    MediaBannerParams.OpenIn.SYSTEM_BROWSER -> router.openExternalBrowser(params.clickUrl)
                    else -> Unit
                }
            }
    }
}
