/*
 * Drives the assisted booking loading screen. Each attach shows the title and progress and starts
 * a load through the interactor. The result either shows a price-change dialog or opens the first
 * step with the interactor's cached init data. Retries work in two stages: the first retry
 * reloads, and every later one hands off to the purchase browser. Analytics events go through the
 * interactor on creation, on leave actions and on that hand-off.
 */
package ru.cyvatix.screen.assistedbooking.loading

import cyvatix.common.di.scope.ScreenScope
import cyvatix.flights.booking.assisted.repository.model.BookingError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepRouter
import timber.log.Timber

@ScreenScope
class AssistedBookingLoadingPresenter @Inject constructor(
    private val router: AssistedBookingFirstStepRouter,
    private val buyRepository: BuyRepository,
    private val interactor: AssistedBookingLoadingInteractor
) : BasePresenter<AssistedBookingLoadingView>() {

    /**
     * Becomes true after the first retry click, so every later retry skips reloading and opens the
     * browser instead.
     */
    private var retryButtonClickedOnce: Boolean = false
    private var compositeDisposable = CompositeDisposable()

    init {
        // Runs once per presenter instance, not per attach, so a retained presenter reports the
        // start only once.
        interactor.sendAssistedInitiatedEvent()
    }

    override fun attachView(view: AssistedBookingLoadingView) {
        super.attachView(view)
        view.setUpTitle(interactor.assistedBookingInitParams.assisted)
        view.startProgress()
        loadAssistedData()
    }

    /**
     * A load in flight is cancelled on every detach; a retained instance keeps its composite
     * usable so the load starts again on the next attach.
     */
    override fun detachView(retainInstance: Boolean) {
        if (!retainInstance) {
            compositeDisposable.dispose()
        } else {
            compositeDisposable.clear()
        }
        super.detachView(retainInstance)
    }

    fun continueBuyButtonClicked() {
        openFirstStepScreen()
    }

    fun closeAssistedButtonClicked() {
        router.closeAssistedBooking()
        interactor.sendAssistedLeftEvent("OTA website", "assisted booking error")
    }

    fun onBackPressed() {
        interactor.sendAssistedLeftEvent("close", "assisted booking loading")
    }

    fun onRetryButtonClicked() {
        if (retryButtonClickedOnce) {
            interactor.sendAssistedLeftEvent("OTA website", "assisted booking error")
            // The buy info is stored before the router call, so it is already in the repository
            // when the browser opens.
            buyRepository.setBuyInfo(interactor.createBuyInfo())
            router.openPurchaseBrowser(interactor.assistedBookingInitParams.agencyName)
        } else {
            loadAssistedData()
        }
        retryButtonClickedOnce = true
    }

    private fun loadAssistedData() {
        interactor.loadData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { data ->
                    val tariff = data.tariffs.first()
                    val priceChanged = tariff.priceChanged
                    if (priceChanged != null) {
                        // Only the first tariff of the result is checked. A non-null price change
                        // is paired with that tariff's payment currency for the dialog, and the
                        // first step opens only when there is no change.
                        view.showPriceChangedDialog(
                            BookingError.PriceChangedError.PriceChange.Delta(
                                priceChanged,
                                tariff.paymentInfo.currency
                            )
                        )
                    } else {
                        openFirstStepScreen()
                    }
                },
                onError = { error ->
                    Timber.w(error)
                    view.showError()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun openFirstStepScreen() {
        // checkNotNull throws IllegalStateException when the interactor has no cached init data.
        // Both a successful load without a price change and the continue button lead here, so that
        // cache must be set by then.
        val cachedAssistedBookingInitData = checkNotNull(interactor.cachedAssistedBookingInitData)
        router.openFirstStep(cachedAssistedBookingInitData, interactor.assistedBookingInitParams)
    }
}
