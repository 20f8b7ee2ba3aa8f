/*
 * Drives a subscription confirmation screen. On attach it checks connectivity, then loads the
 * screen model on the io scheduler and binds it on the ui scheduler, keeping the loaded
 * flexibility flag. The view then reports flexibility toggles. Unsubscribe and flexibility-change
 * requests reach the interactor only while the device is online. Unsubscribing closes the bottom
 * sheet and blocks any later flexibility change.
 */
package ru.cyvatix.screen.subcriptionoptions.confirmation

import cyvatix.common.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import timber.log.Timber

class SubscriptionConfirmationPresenter @Inject constructor(
    private val interactor: SubscriptionConfirmationInteractor,
    private val rxSchedulers: RxSchedulers,
    private val deviceDataProvider: DeviceDataProvider,
    private val appStatistics: AsAppStatistics,
    private val appRouter: AppRouter
) : BasePresenter<SubscriptionConfirmationMvpView>() {

    /**
     * Flexibility from the loaded model; compared with currentFlexibility so an unchanged setting
     * sends nothing.
     */
    private var initialFlexibility: Boolean = false
    /**
     * Cleared by onUnsubscribeClick, so a flexibility change requested after unsubscribing is
     * dropped.
     */
    private var shouldChangeSubscriptionOptions: Boolean = true
    private var currentFlexibility: Boolean = initialFlexibility

    override fun attachView(view: SubscriptionConfirmationMvpView) {
        super.attachView(view)
        initSearchParams(view)
    }

    private fun initSearchParams(view: SubscriptionConfirmationMvpView) {
        // Offline, the view shows a toast and a NoConnection event is recorded; nothing is loaded.
        if (!deviceDataProvider.isInternetAvailable) {
            view.showToastNoInternetAvailable()
            appStatistics.sendEvent(AsStatisticsEvent.NoConnection)
            return
        }
        // The subscription joins the disposables held by BasePresenter.
        interactor.getSubscriptionConfirmationViewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onSuccess = {
                    initialFlexibility = it.isFlexibleSubscription
                    view.bindView(it)
                },
                onError = {
                    Timber.e(it)
                    view.displayError(it)
                }
            )
            .addTo(disposables)
    }

    fun onUnsubscribeClick(referringScreen: String, source: String) {
        if (!deviceDataProvider.isInternetAvailable) {
            view.showToastNoInternetAvailable()
            appStatistics.sendEvent(AsStatisticsEvent.NoConnection)
            return
        }
        interactor.unsubscribe(source, referringScreen)
        shouldChangeSubscriptionOptions = false
        appRouter.closeModalBottomSheet()
    }

    /**
     * Only records the toggle; nothing is sent until onChangeSubscriptionFlexibilityOptions.
     */
    fun onFlexibilityChanged(hasFlexibility: Boolean) {
        currentFlexibility = hasFlexibility
    }

    fun onChangeSubscriptionFlexibilityOptions(referringScreen: String, source: String) {
        if (!deviceDataProvider.isInternetAvailable) {
            view.showToastNoInternetAvailable()
            appStatistics.sendEvent(AsStatisticsEvent.NoConnection)
            return
        }
        // Example: the model loads true and the view reports false, so the change is sent with
        // false. If the view reports true again, or the user has unsubscribed, nothing is sent.
        if (initialFlexibility == currentFlexibility || !shouldChangeSubscriptionOptions) return
        interactor.changeSubscriptionFlexibility(
            currentFlexibility,
            source,
            referringScreen
        )
    }
}
