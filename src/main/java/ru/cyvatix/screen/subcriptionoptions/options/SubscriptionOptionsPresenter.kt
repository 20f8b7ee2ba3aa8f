/*
 * Drives the subscription options screen: it loads the current flexibility, tracks toggles, and on
 * leaving saves a change only when the final state differs from the loaded one and the direction
 * was not unsubscribed. Unsubscribe and load run on the io scheduler, with results delivered on
 * the ui scheduler. Their subscriptions are added to the base presenter's disposables.
 */
package ru.cyvatix.screen.subcriptionoptions.options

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

class SubscriptionOptionsPresenter @Inject constructor(
    private val interactor: SubscriptionOptionsInteractor,
    private val rxSchedulers: RxSchedulers,
    private val deviceDataProvider: DeviceDataProvider,
    private val appStatistics: AsAppStatistics,
    private val appRouter: AppRouter
) : BasePresenter<SubscriptionOptionsMvpView>() {

    /**
     * Set from the loaded view model; it stays false if loading fails, because the error branch
     * only logs.
     */
    private var initialFlexibility = false
    private var currentFlexibility = initialFlexibility
    /**
     * Cleared once unsubscribe completes, so the save on view destruction does not touch a removed
     * direction.
     */
    private var shouldChangeSubscriptionOptions = true

    fun onUnsubscribeClick(directionId: String) {
        if (!deviceDataProvider.isInternetAvailable) {
            view.showToastNoInternetAvailable()
            appStatistics.sendEvent(AsStatisticsEvent.NoConnection)
            return
        }

        interactor
            .unsubscribe(
                directionId,
                "favourites",
                "favourites"
            )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view.displayError(it)
                },
                onComplete = {
                    shouldChangeSubscriptionOptions = false
                    appRouter.closeModalBottomSheet()
                }
            )
            .addTo(disposables)
    }

    fun onLoadSubscriptionOptions(directionId: String) {
        interactor
            .getSubscriptionInfo(directionId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    initialFlexibility = it.isFlexibleSubscription
                    view.bindView(it)
                }
            )
            .addTo(disposables)
    }

    fun onChangeSubscriptionOptions(directionId: String, hasFlexibility: Boolean) {
        // Without internet the user is told and a NoConnection event is sent instead of saving,
        // and this happens before the unsubscribe flag is checked.
        if (!deviceDataProvider.isInternetAvailable) {
            view.showToastNoInternetAvailable()
            appStatistics.sendEvent(AsStatisticsEvent.NoConnection)
            return
        }

        if (!shouldChangeSubscriptionOptions) return

        // Example: loaded true, then the switch is turned off, giving current false, so
        // changeSubscriptionFlexibility runs with the switch state false, which is degree 0.
        // Toggling back to true first leaves nothing to send.
        if (initialFlexibility != currentFlexibility) {
            interactor.changeSubscriptionFlexibility(directionId, hasFlexibility, "favourites", "favourites")
        }
    }

    fun onFlexibilityChanged(hasFlexibility: Boolean) {
        currentFlexibility = hasFlexibility
    }
}
