/*
 * Drives the in-app purchase browser: it either opens a dev URL stored by setUp or requests buy
 * data, shows the resulting URL in the view and reports each outcome to the statistics interactor.
 * Once a page is shown, it runs a passenger-count script against the page on a schedule; when the
 * interactor reports passengers loaded, it stops that polling and shows a passengers button.
 * Passenger lists selected through the interactor are turned into a fill script and sent to the
 * view. Event-bus callbacks and overlay closing open the passenger selection sheet, either right
 * away or after an auth change. init reads the dev fields that setUp stores, so without setUp it
 * takes the buy-data path.
 */
package ru.cyvatix.screen.purchase_browser

import cyvatix.flights.booking.api.model.BuyData
import com.ixdelia.utils.BuildInfo
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.cyvatix.BusProvider
import ru.cyvatix.api.RetryRx2Func
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.otto_events.PassengerCreatedEvent
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.otto_events.stats.StatsGeneralErrorEvent
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor
import ru.cyvatix.screen.purchase_browser.statistics.model.WebViewParams
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.PriceUtil
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

class PurchaseBrowserPresenter @Inject constructor(
    private val interactor: PurchaseBrowserInteractor,
    private val buyRepository: BuyRepository,
    private val ticketSharingInteractor: TicketSharingInteractor,
    private val purchaseBrowserRouter: PurchaseBrowserRouter,
    private val eventBus: BusProvider,
    private val buildInfo: AppBuildInfo,
    val browserStatisticsInteractor: BrowserStatisticsInteractor,
    val statsPrefsRepository: StatsPrefsRepository
) : BasePresenter<PurchaseBrowserMvpView>() {

    /**
     * Polling handle, kept outside disposables so it can be stopped alone once passengers are
     * detected; starts as an empty placeholder so stopping is possible before any polling begins.
     */
    private var checkPassengerFieldsSubscription: Disposable = Disposables.empty()

    /**
     * Set from buy data in handleSuccess; until then autofill tracking receives null.
     */
    private var clickId: Long? = null

    /**
     * Reference point for the 30-second back-press check; set at construction, when a buy URL is
     * shown, and on exit.
     */
    private var browserOpenTime: Long = 0
    private var devUrl: String = ""
    private var devGateKey: String = ""
    private var isDevBrowser: Boolean = false
    /**
     * Built when polling starts and read both by the passenger-count script and by the passenger
     * fill pipeline; null before any polling starts.
     */
    private var fillingScript: String? = null
    /**
     * Set by an auth change and consumed once by onOverlayClosed.
     */
    private var pendingShowBottomSheet: Boolean = false
    /**
     * Kept across view detach so a newly attached view shows the button again without further
     * polling.
     */
    private var canShowPassengersButton: Boolean = false
    private var passengersCountLoaded: Boolean = false

    init {
        browserOpenTime = System.currentTimeMillis()
    }

    override fun attachView(view: PurchaseBrowserMvpView) {
        super.attachView(view)
        eventBus.register(this)

        if (canShowPassengersButton) {
            view.showPassengersButton()
        }

        // The lambda reads fillingScript on each emission, not at attach time, so selections made
        // after polling starts use the current script; empty selections are dropped.
        interactor.observeSelectedPassengers()
            .filter { it.isNotEmpty() }
            .flatMap { interactor.buildFillPassengersInfoScript(it, fillingScript) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                view::fillPassengersInfo,
                { Timber.tag(TAG).e(it, "Error while parsing passengers") }
            )
            .addTo(disposables)

        // Without buy info the view receives an empty gate key.
        buyRepository.getBuyInfo().let { view.loadAgencyLogo(it?.gateKey.orEmpty()) }
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        eventBus.unregister(this)
        // With a retained instance the polling subscription keeps running across the detach.
        if (!retainInstance) {
            stopCheckingPassengerFields()
        }
    }

    fun init() {
        when {
            // A blank dev URL falls through to the normal buy-data path; the dev path has no
            // click, search or price data, so empty strings are passed.
            isDevBrowser && !devUrl.isBlank() -> {
                startCheckingPageForPassengerFields(devGateKey, "", "", "", "")
                view.showUrl(devUrl)
            }

            else -> loadData()
        }
    }

    fun setUp(
        devBrowser: Boolean,
        url: String,
        gateKey: String
    ) {
        isDevBrowser = devBrowser
        devUrl = url
        devGateKey = gateKey
    }

    fun onCheckPageForPassengerFieldsFinished(result: String) {
        // Runs only until the first positive check: after that passengersCountLoaded blocks
        // repeats, so the button is shown and polling stopped once.
        if (!passengersCountLoaded && interactor.arePassengersLoaded(result)) {
            passengersCountLoaded = true
            canShowPassengersButton = true

            stopCheckingPassengerFields()
            view.showPassengersButton()
        }
    }

    fun progressAnimationFinished() {
        view.hideProgressBar()
        view.showWebPage()
    }

    fun onExitClick() {
        browserOpenTime = System.currentTimeMillis()
        purchaseBrowserRouter.goBack()
    }

    fun onBackPressed(): Boolean {
        // Example: opened at t, back at t+31000 gives 31000 > 30000, so the dialog is shown and
        // the press consumed; at exactly t+30000 it returns false.
        if (System.currentTimeMillis() - browserOpenTime > SECONDS_30_IN_MILLS) {
            view.showExitConfirmationDialog()
            return true
        }
        return false
    }

    private fun loadData() {
        view.showProgressBar()
        val buyInfo = buyRepository.getBuyInfo()
        if (buyInfo != null) {
            view.showGatePlaceholder(
                PriceUtil.formatPriceWithCurrency(buyInfo.unifiedPrice, buyInfo.passengersCount)
            )

            // doOnSubscribe sits after retry, so the buy-tracking and transition count run once
            // per load, not once per retry attempt.
            buyRepository.requestBuyData()
                .retry(RetryRx2Func(1000, 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    browserStatisticsInteractor.trackTicketBuy(buyInfo.unifiedPrice)
                    statsPrefsRepository.incrementBuyTransitionsCount()
                }
                .subscribeBy(
                    onSuccess = ::handleSuccess,
                    onError = ::handleError
                )
                .addTo(disposables)
        } else {
            // A missing buy info goes through the same error path and is reported as
            // "BuyUnknownException".
            handleError(IllegalStateException("BuyInfo is null"))
        }
    }

    private fun handleSuccess(buyData: BuyData) {
        clickId = buyData.clickId
        view.setProgressBarToDeterminate()
        val url = buyData.generateBuyUrl()
        val buyInfo = buyRepository.getBuyInfo()

        // Tracking scripts are set before the outcome branch, so they reach the view even when the
        // error branches run.
        buyInfo?.let {
            view.setupTrackingScripts(
                interactor.getTrackingScripts(
                    it.gateKey,
                    buyData.clickId.toString(),
                    it.searchId,
                    it.price.toString(),
                    it.currency
                )
            )
        }

        when {
            // An error in the buy data takes precedence even if a URL was also generated.
            buyData.error != null -> {
                browserStatisticsInteractor.trackGeneralError("incorrect deeplink")
                view.showAgencyAdapterServerError()
            }

            // Both a URL and buy info are needed, since polling needs the gate key and search data
            // from buy info.
            url != null && buyInfo != null -> {
                startCheckingPageForPassengerFields(
                    buyInfo.gateKey,
                    buyData.clickId.toString(),
                    buyInfo.searchId,
                    buyInfo.price.toString(),
                    buyInfo.currency
                )
                view.showUrl(url)
                browserStatisticsInteractor.trackTicketBuySuccess(buyData.clickId.toString())
                // Restarts the back-press timer so the 30 seconds count from when the page was
                // shown.
                browserOpenTime = System.currentTimeMillis()
            }

            else -> {
                browserStatisticsInteractor.trackGeneralError("BuyTicketError")
                view.showAgencyAdapterServerError()
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        Timber.e(throwable)
        view.showAgencyAdapterServerError()
        browserStatisticsInteractor.trackGeneralError("buy ticket server error")
        // Besides the statistics call, an error event classified by exception type is posted on
        // the bus.
        sendErrorStatisticsEvents(throwable)
    }

    fun onBrowserClosed() {
        browserStatisticsInteractor.trackBrowserClosed(System.currentTimeMillis())
    }

    fun onOverlayClosed() {
        // Clearing the flag before routing makes each auth change open the sheet at most once.
        if (!pendingShowBottomSheet) return
        pendingShowBottomSheet = false
        purchaseBrowserRouter.showPassengerSelectionBottomSheet()
    }

    fun fillInfoButtonClicked() {
        val buyInfo = buyRepository.getBuyInfo()
        browserStatisticsInteractor.trackAutofill(
            clickId?.toString(),
            buyInfo?.gateKey,
            false
        )

        // An unauthorized user goes to login; the resulting auth event then opens the sheet when
        // the overlay closes.
        if (interactor.isAuthorized) purchaseBrowserRouter.showPassengerSelectionBottomSheet()
        else purchaseBrowserRouter.openLoginScreen()
    }

    fun onWebViewEvent(params: WebViewParams) {
        // Only web-view params of type "event" are tracked; other types are ignored.
        if (params.type == "event")
            browserStatisticsInteractor.trackWebView(params)
    }

    @Subscribe
    fun onCreateNewPassengerEvent(event: NewDocumentCreateEvent) {
        // Opening the new passenger screen is tracked only for authorized or old users.
        if (interactor.isAuthorized || interactor.isOldUser) {
            browserStatisticsInteractor.trackNewPassengerScreenOpened()
        }
    }

    @Subscribe
    fun passengerCreatedEvent(event: PassengerCreatedEvent) {
        purchaseBrowserRouter.showPassengerSelectionBottomSheet()
    }

    @Subscribe
    fun onAuthStatusChangedEvent(event: AuthStatusChangedEvent) {
        pendingShowBottomSheet = true
    }

    fun shareTicket() {
        // When the interactor has no sharing info, nothing is loaded or shared.
        interactor.getSharingInfo()?.let {
            ticketSharingInteractor.loadShortUrlLink(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    purchaseBrowserRouter::shareTicket,
                    Timber::e
                )
                .addTo(disposables)
        }
    }

    private fun stopCheckingPassengerFields() {
        if (!checkPassengerFieldsSubscription.isDisposed) {
            checkPassengerFieldsSubscription.dispose()
        }
    }

    private fun startCheckingPageForPassengerFields(
        gateKey: String?,
        clickId: String?,
        searchId: String?,
        proposalPrice: String?,
        proposalCurrency: String?
    ) {
        // SDK builds and calls without a gate key never poll.
        if (buildInfo.appType == BuildInfo.AppType.SDK) return
        if (gateKey == null) return

        // Once the button is enabled, it is just shown again and no new polling starts.
        if (canShowPassengersButton) {
            view.showPassengersButton()
            return
        }

        // Null ids, price or currency become empty strings for the filling script.
        fillingScript = interactor.getFillingScript(gateKey, clickId.orEmpty(), searchId.orEmpty(), proposalPrice.orEmpty(), proposalCurrency.orEmpty())
        val scriptCheckingObservable =
            Observable.fromCallable { interactor.getPassengerCountScript(fillingScript) }
        val timerObservable = interactor.createPassengerFieldsCheckScheduleObservable()
        // Re-emits the passenger count script on every scheduler tick
        stopCheckingPassengerFields()
        // Any earlier poll is disposed first, so only one poll runs; an error ends polling and is
        // logged with the gate key.
        checkPassengerFieldsSubscription = Observable.combineLatest(
            scriptCheckingObservable,
            timerObservable,
            BiFunction<String, Long, String> { script, _ -> script }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { script -> view.checkPageForPassengerFields(script) },
                { Timber.tag(AUTOFILL_ERROR_TAG).e(it, "Gate %s autofill error", gateKey) })
    }

    private fun sendErrorStatisticsEvents(error: Throwable) {
        // Only IOException and HttpException get specific labels; any other throwable, such as the
        // missing-buy-info case, is reported as unknown.
        val eventType = when (error) {
            is IOException -> "BuyApiException"
            is HttpException -> "BuyConnectionException"
            else -> "BuyUnknownException"
        }
        eventBus.post(StatsGeneralErrorEvent(eventType))
    }

    companion object {
        /**
         * Compared with a strict greater-than, so exactly 30000 ms does not trigger the dialog.
         */
        private const val SECONDS_30_IN_MILLS = 30000
        private const val TAG = "Browser"
        private const val AUTOFILL_ERROR_TAG = "Autofill error"
    }
}
