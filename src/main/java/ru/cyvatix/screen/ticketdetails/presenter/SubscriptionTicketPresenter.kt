/*
 * Drives the subscription ticket details screen. It ties the view to an interactor that holds the
 * ticket id and publishes view models, and turns list clicks into navigation, purchases, sharing
 * and statistics. setInitialData is meant to run before attachView, which subscribes to the model
 * and subscription-event streams and asks for a first model. Rx work is subscribed on the io
 * scheduler, observed on the main thread where shown, and added to disposables. Every purchase
 * passes through openBuyScreen, which checks preconditions, records stats and then picks native
 * assisted booking or the purchase browser; failures from both routes go through handleBuyError.
 */
package ru.cyvatix.screen.ticketdetails.presenter

import cyvatix.common.performance.PerformanceMetric
import cyvatix.common.performance.PerformanceTracker
import cyvatix.flights.booking.assisted.model.AssistedBookingType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.repositories.saleup.SaleUpItem
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.screen.ticketdetails.TicketDetailsListenerAdapter
import ru.cyvatix.screen.ticketdetails.interactor.SubscriptionTicketInteractor
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor
import ru.cyvatix.screen.ticketdetails.interactor.exception.NoInternetException
import ru.cyvatix.screen.ticketdetails.interactor.exception.OutdatedSearchException
import ru.cyvatix.screen.ticketdetails.interactor.exception.SubscribeUnavailableException
import ru.cyvatix.screen.ticketdetails.interactor.exception.UserNotLoggedInException
import ru.cyvatix.screen.ticketdetails.model.SubscriptionTicketModel
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsErrorModel
import ru.cyvatix.screen.ticketdetails.model.TicketRemovedErrorModel
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItemOld
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter
import ru.cyvatix.screen.ticketdetails.statistics.TicketStatisticsInteractor
import ru.cyvatix.screen.ticketdetails.view.SubscriptionTicketView
import ru.cyvatix.utils.extentions.toAssistedBookingAirport
import timber.log.Timber

/**
 * Implements the ticket details listener, so list items report their clicks straight to this
 * presenter.
 */
class SubscriptionTicketPresenter @Inject constructor(
    private val interactor: SubscriptionTicketInteractor,
    private val ticketSharingInteractor: TicketSharingInteractor,
    private val router: TicketDetailsRouter,
    private val emailRouter: TicketMailRouter,
    private val assistedBookingTypeProvider: AssistedBookingTypeProvider,
    private val performanceTracker: PerformanceTracker,
    private val userIdentificationPrefs: UserIdentificationPrefs,
    private val searchDataRepository: SearchDataRepository,
    private val statsInteractor: TicketStatisticsInteractor
) : BasePresenter<SubscriptionTicketView>(), TicketDetailsListenerAdapter {

    fun setInitialData(ticketId: String) {
        // The id is kept only in the interactor, and the agencies screens later read it back from
        // there.
        interactor.ticketId = ticketId
    }

    override fun attachView(view: SubscriptionTicketView) {
        super.attachView(view)

        // Every model the interactor publishes is passed to updateView; stream errors are only
        // logged.
        interactor.observeViewModel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateView(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)

        // Asks for the first model; the result arrives through the stream subscribed above, not as
        // a return value.
        interactor.updateModel()

        // Subscription task events: a success whose task type equals 2 closes the screen, any
        // other success reloads the model, and a failure reloads it and shows the default error.
        // Event types other than these two are ignored.
        interactor.observeSubscriptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    if (event is SubscriptionTaskSucceedEvent) {
                        if (event.subscriptionTask.taskType == 2) {
                            router.goBack()
                        } else {
                            interactor.updateModel()
                        }
                    } else if (event is SubscriptionTaskFailedEvent) {
                        interactor.updateModel()
                        view.showDefaultError()
                    }
                },
                {
                    view.showDefaultError()
                    interactor.updateModel()
                }
            )
            .addTo(disposables)
    }

    fun onBuyButtonClicked() {
        // Does nothing when the interactor returns null. A null terms key becomes an empty string,
        // and the baggage flag follows the interactor's current upsell switch state.
        interactor.currentGateKeyAndTerms()?.let { (gateKey, termsKey) ->
            openBuyScreen(gateKey, termsKey.orEmpty(), interactor.isBaggageUpsellAdded)
        }
    }

    fun onScreenClose() {
        statsInteractor.sendTicketClose()
    }

    /**
     * Teardown is delegated to the interactor.
     */
    fun onDestroy() = interactor.dispose()

    override fun onBaggageUpsellBuyClicked(gateKey: String, termsKey: String) {
        // Always passes true for baggage, whereas onBuyButtonClicked reads the switch state.
        openBuyScreen(gateKey, termsKey, true)
    }

    override fun onBaggageUpsellAgenciesClicked() {
        // A ticket that has left the results cannot open agencies. This path does not check for
        // updating directions and passes a third true flag that showAgenciesScreen does not.
        if (interactor.isTicketDisappearedFromResults) {
            view.showTicketDisappearedFromResultsToast()
            return
        }
        router.showAgenciesScreen(interactor.ticketId, true, true)
    }

    override fun onVisaStopoverShowMoreClicked() {
        router.openBrowser("https://www.travel.example/blog/transitniye-visy-2019", "")
    }

    override fun onBaggageUpsellSwitcherClicked() {
        interactor.switchBaggageUpsellState()
        // The model is rebuilt right after the toggle so the view shows the new upsell state.
        interactor.updateModel()
    }

    override fun onBaggageUpsellInfoClicked() {
        router.openNoBaggageInfoDialog()
    }

    private fun showAgenciesScreen() {
        // Branches are checked in order. For example, a ticket that is both updating and gone from
        // the results shows only the updating toast.
        when {
            interactor.isAnyDirectionUpdating() -> {
                view.showTicketUpdatingToast()
            }

            interactor.isTicketDisappearedFromResults -> {
                view.showTicketDisappearedFromResultsToast()
            }

            interactor.showSimpleAgencies() -> {
                router.showAgenciesScreenInBottomSheet(interactor.ticketId, true)
            }

            else -> {
                router.showAgenciesScreen(interactor.ticketId, true)
            }
        }
    }

    private fun openPurchaseBrowser(gateKey: String, termsKey: String) {
        // The single emitted value is the agency name, which the router uses to open the purchase
        // browser.
        interactor.generateBuyParamsAndGetAgencyName(gateKey, termsKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { agencyName ->
                    router.openPurchaseBrowser(agencyName)
                },
                { error ->
                    handleBuyError(error)
                    Timber.e(error)
                }
            )
            .addTo(disposables)
    }

    private fun openBuyScreen(gateKey: String, termsKey: String, baggageFromUpsell: Boolean) {
        // Connectivity is checked before the updating state, and stats are saved only after both
        // checks pass.
        if (!interactor.isInternetAvailable()) {
            view.showNoInternetErrorMessage()
            return
        }
        if (interactor.isAnyDirectionUpdating()) {
            view.showTicketUpdatingToast()
            return
        }

        // A failure to save purchase stats is logged and does not stop the purchase.
        try {
            statsInteractor.saveBoughtTicketStatsParams(
                interactor.proposal,
                interactor.ticketSubscription,
                gateKey,
                termsKey,
                baggageFromUpsell
            )
        } catch (e: Exception) {
            Timber.e(e)
        }

        val gate = interactor.gate(gateKey)
        // Only NativeAssisted gates open the in-app screen, and every other type goes to the
        // browser. A missing API version is passed on as an empty string.
        when (val assistedBookingType = assistedBookingTypeProvider.typeOf(gate)) {
            is AssistedBookingType.NativeAssisted -> {
                openAssistedScreen(gateKey, termsKey, assistedBookingType, gate.assistedApiVersion.orEmpty())
            }
            else -> {
                openPurchaseBrowser(gateKey, termsKey)
            }
        }
    }

    private fun openAssistedScreen(
        gateKey: String,
        termsKey: String,
        nativeAssistedType: AssistedBookingType.NativeAssisted,
        assistedApiVersion: String
    ) {
        val searchData = searchDataRepository.getSearchData()
        // When there is no search data, the airports map is empty. Otherwise each airport keeps
        // its key and only its value is converted.
        val airports = searchData?.airports.orEmpty().mapValues { (_, airportData) ->
            airportData.toAssistedBookingAirport()
        }
        // The router gets the buy info fields, the proposal id from the interactor and the marker
        // from identification prefs. Errors share handleBuyError with the browser route.
        interactor.createBuyInfo(gateKey, termsKey)
            .subscribe(
                { buyInfo ->
                    router.openAssistedScreen(
                        buyInfo.searchId,
                        interactor.assistedProposalId(gateKey, termsKey),
                        buyInfo.unifiedPrice,
                        buyInfo.price,
                        buyInfo.currency,
                        buyInfo.passengersCount,
                        buyInfo.host,
                        buyInfo.source,
                        userIdentificationPrefs.marker,
                        buyInfo.proposalSign,
                        buyInfo.gateKey,
                        buyInfo.termsKey,
                        buyInfo.url,
                        buyInfo.gateLabel,
                        airports,
                        nativeAssistedType,
                        assistedApiVersion
                    )
                },
                { error ->
                    handleBuyError(error)
                    Timber.e(error)
                }
            )
            .addTo(disposables)
    }

    override fun onSaleUpItemClicked(saleUpItem: SaleUpItem) {
    }

    override fun onPriceClicked() {
        showAgenciesScreen()
    }

    override fun onSubscribeClicked() {
        // This checks only the current direction, unlike the purchase path, which blocks on any
        // updating direction.
        if (interactor.isCurrentDirectionUpdating()) {
            view.showTicketUpdatingToast()
            return
        }
        // Success does nothing here, because refreshes come through the subscription events
        // handled in attachView. A missing login opens the login stub instead of an error.
        interactor.subscribeToTicket()
            .subscribe(
                { },
                { e ->
                    when (e) {
                        is NoInternetException -> view.showNoInternetErrorMessage()
                        is UserNotLoggedInException -> router.showLoginStubDialog()
                        is SubscribeUnavailableException, is Exception -> view.showDefaultError()
                    }
                }
            )
            .addTo(disposables)
    }

    override fun onLowcosterClicked() {
        router.showLowcosterBottomSheet()
    }

    override fun onFlightInfoClicked(segmentPositionInList: Int, flightPositionInList: Int) {
        // The statistic is sent before the lookups, so it counts even when the flight or trip
        // class is missing and the method returns silently.
        statsInteractor.sendFlightInfoOpenedEvent()
        val segment = interactor.getFlight(segmentPositionInList, flightPositionInList) ?: return
        val tripClass = interactor.tripClass ?: return
        val baggageInfo = interactor.getBaggageForFlight(segmentPositionInList, flightPositionInList)

        // No bottom sheet opens when there is no baggage info for the flight.
        if (baggageInfo != null) {
            router.showFlightInfoBottomSheet(
                segment,
                tripClass,
                baggageInfo
            )
        }
    }

    override fun onShareClicked() {
        loadShortUrl()
    }

    override fun onShowTooltipClicked(hintModel: TransferHintModel) {
        router.openTooltipScreen(hintModel.text, hintModel.cityName, hintModel.iata)
    }

    override fun onFindHotelsNearbyClicked(item: TicketDetailsSegmentLayoverItemOld) {
        val startDate = item.stopoverStartDate
        val endDate = item.stopoverEndDate
        val passengers = interactor.passengers
        // Any missing stopover date or passenger data shows the error without navigating.
        if (startDate == null || endDate == null || passengers == null) {
            view.showHotelsSearchStartError()
        } else {
            // The item's loading flag stays true while hotel search starts, and both outcomes
            // clear it.
            item.isHotelLoading = true
            router.openHotelsScreenAndStartSearch(
                item.departureIata,
                startDate.toLocalDate(),
                endDate.toLocalDate(),
                passengers
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { item.isHotelLoading = false },
                    {
                        item.isHotelLoading = false
                        view.showHotelsSearchStartError()
                    }
                )
                .addTo(disposables)
        }
    }

    override fun onCharterClicked() {
        router.showCharterBottomSheet()
    }

    private fun loadShortUrl() {
        // Nothing happens when there is no sharing info. The short link is handed to the email
        // router, and a load failure is only logged.
        interactor.getSharingInfo()?.let { sharingInfo ->
            ticketSharingInteractor.loadShortUrlLink(sharingInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { emailRouter.sendEmail(it) },
                    { Timber.e(it) }
                )
                .addTo(disposables)
        }
    }

    private fun updateView(model: Any) {
        // The model type picks the reaction, and a removed ticket closes the screen instead of
        // updating it.
        when (model) {
            is SubscriptionTicketModel -> view.update(model)
            is TicketDetailsErrorModel -> view.showError()
            is TicketRemovedErrorModel -> router.goBack()
            else -> throw IllegalArgumentException("Wrong view model type")
        }
        // The open trace is stopped after every model, including the error and removed cases.
        performanceTracker.stopTracing(PerformanceMetric.SUBSCRIPTION_TICKET_OPEN)
    }

    private fun handleBuyError(error: Throwable) {
        // An outdated search leads to the refresh dialog, while any unknown error shows the
        // default message.
        when (error) {
            is NoInternetException -> view.showNoInternetErrorMessage()
            is OutdatedSearchException -> handleTicketOutdatedError()
            else -> view.showDefaultError()
        }
    }

    private fun handleTicketOutdatedError() {
        // The outdated statistic is sent before the dialog is shown.
        statsInteractor.sendTicketOutdated()
        showTicketOutdatedDialog()
    }

    private fun showTicketOutdatedDialog() {
        router.createOutdatedTicketDialog {
            // The updating state is checked when the user acts in the dialog, not when the dialog
            // is created.
            if (interactor.isAnyDirectionUpdating()) {
                view.showTicketUpdatingToast()
            } else {
                // Runs only when no direction is updating.
                interactor.updateSubscription()
            }
        }
    }
}
