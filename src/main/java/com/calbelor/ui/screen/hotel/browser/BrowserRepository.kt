/*
 * Supplies the URL the browser screen loads and starts work as soon as it is constructed. A review
 * already carries its link, which is pushed at once. An offer needs a deeplink fetched from the
 * API with the current search id, the hotel, the room and the gate; an empty deeplink counts as a
 * failure and is retried. The link or the final error goes into a BehaviorSubject, so observeLink
 * subscribers get it whenever they subscribe.
 */
package com.calbelor.ui.screen.hotel.browser

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.api.CalbelorApi
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class BrowserRepository @Inject constructor(
    initialData: HotelScreenInitialData,
    browserData: BrowserData,
    calbelorApi: CalbelorApi,
    rxSchedulers: RxSchedulers,
    searchRepository: SearchRepository
) {

    /**
     * Replays the link to late subscribers, or the error once the fetch has failed.
     */
    private val linkRelay: BehaviorSubject<String> = BehaviorSubject.create<String>()
    private val disposable = CompositeDisposable()

    init {
        when (browserData) {
            is BrowserData.Review -> {
                linkRelay.onNext(browserData.link)
            }

            is BrowserData.Offer -> {
                // Requires the search stream to hold Search.Results at construction; any other
                // value makes this cast throw.
                val search = searchRepository.searchStream.value as Search.Results
                calbelorApi.deeplinkInfo(
                    search.searchInfo.searchId,
                    initialData.hotelId,
                    browserData.roomId,
                    browserData.gateId
                )
                    .flatMap {
                        // Turning an empty deeplink into an error sends it through the same retry
                        // as a failed request.
                        if (it.deeplink.isEmpty()) Single.error(InvalidDeeplinkException())
                        else Single.just(it)
                    }
                    .retry(LINK_RETRY_COUNT)
                    .map { it.deeplink }
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.io())
                    .subscribeBy(
                        onError = {
                            Timber.w(it)
                            linkRelay.onError(it)
                        },
                        onSuccess = linkRelay::onNext
                    )
                    .addTo(disposable)
            }
        }
    }

    /**
     * Exposed as Observable so callers can read the link but cannot push into the subject.
     */
    fun observeLink(): Observable<String> = linkRelay

    class InvalidDeeplinkException : Exception()

    private companion object {

        /**
         * retry(2) resubscribes at most twice, so deeplinkInfo is called at most three times
         * before the error reaches linkRelay.
         */
        const val LINK_RETRY_COUNT = 2L
    }
}
