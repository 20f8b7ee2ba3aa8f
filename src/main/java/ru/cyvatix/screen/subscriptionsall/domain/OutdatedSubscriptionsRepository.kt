/*
 * Asks the subscriptions service to delete outdated subscriptions for the device token, then
 * removes the returned ids from local storage. Progress is broadcast on a relay: a start event on
 * subscribe, then success with the removed ids or an error. Nothing runs until a caller subscribes
 * to the Completable from removeOutdated.
 */
package ru.cyvatix.screen.subscriptionsall.domain

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.subscriptions.objects.response.SubscriptionsRemovedResponse
import ru.cyvatix.repositories.subscriptions.SubscriptionsOutdatedRemovingEvent
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

@Singleton
class OutdatedSubscriptionsRepository @Inject constructor(
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val subscriptionsService: SubscriptionsService,
    private val deviceDataProvider: DeviceDataProvider,
    private val flexibleSubscriptionsDao: FlexibleSubscriptionsDao,
    private val rxSchedulers: RxSchedulers
) {

    /**
     * PublishRelay never terminates and delivers only events emitted after a subscriber attaches,
     * so observers must subscribe before removeOutdated starts.
     */
    private val outdatedRemovingRelay = PublishRelay.create<SubscriptionsOutdatedRemovingEvent>()
    /**
     * hide() exposes the relay as a plain Observable, so callers cannot push events.
     */
    private val outdatedRemovingObservable = outdatedRemovingRelay.hide()

    fun getOutdatedRemovingObservable(): Observable<SubscriptionsOutdatedRemovingEvent> {
        return outdatedRemovingObservable
    }

    fun removeOutdated(): Completable {
        // The token is read when removeOutdated is called, not when the Completable is subscribed.
        return subscriptionsService.removeOutdated(deviceDataProvider.token)
            .doOnSubscribe { outdatedRemovingRelay.accept(SubscriptionsOutdatedRemovingEvent.RemovingStart) }
            .doOnEvent { removedInfo, throwable ->
                if (throwable == null) {
                    // Local rows are deleted before the success event is sent.
                    removeOutdatedSubscriptionsFromDatabase(removedInfo)
                }

                // doOnEvent fires on both success and error; on error removedInfo is null and is
                // never read.
                outdatedRemovingRelay.accept(
                    if (throwable == null) SubscriptionsOutdatedRemovingEvent.RemovingSuccess(removedInfo.ids)
                    else SubscriptionsOutdatedRemovingEvent.RemovingError
                )
            }
            .subscribeOn(rxSchedulers.io())
            .ignoreElement()
    }

    /**
     * Duplicate ids collapse into sets; if one of the three deletes throws, the later ones are
     * skipped.
     */
    private fun removeOutdatedSubscriptionsFromDatabase(removedInfo: SubscriptionsRemovedResponse) {
        // Local cleanup failures are ignored
        runCatching {
            val ids = removedInfo.ids

            subscriptionsDBHandler.removeTicketSubscriptionsByIds(ids.ticketSubscriptionIds.toSet())
            subscriptionsDBHandler.removeDirectionSubscriptionsByIds(ids.directionSubscriptionIds.toSet())
            flexibleSubscriptionsDao.deleteSubscriptions(ids.flexibleSubscriptionIds.toSet())
        }
    }
}
