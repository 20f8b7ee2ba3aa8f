/*
 * Screen-scoped logic behind the assisted-booking loading screen. It fetches booking info for the
 * injected init params, caches the last successful result and reports it to statistics. It also
 * builds a BuyInfo from the same params and sends loading events that use the price from the
 * stored buy info.
 */
package ru.cyvatix.screen.assistedbooking.loading

import cyvatix.common.di.scope.ScreenScope
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData

import io.reactivex.Single

import javax.inject.Inject

import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor

@ScreenScope
class AssistedBookingLoadingInteractor @Inject constructor(
    private val repository: AssistedBookingRepository,
    private val browserStatisticsInteractor: BrowserStatisticsInteractor,
    private val loadingStatisticsInteractor: AssistedBookingLoadingStatisticsInteractor,
    val assistedBookingInitParams: AssistedBookingInitParams,
    private val buyRepository: BuyRepository
) {
    /**
     * Set only on success, so after a failed load it still holds the previous result, or null if
     * none ever loaded.
     */
    var cachedAssistedBookingInitData: AssistedBookingInitData? = null

    /**
     * Each subscription calls the repository again. On success it tracks the click id as a string,
     * then caches the data; an error leaves the cache untouched.
     */
    fun loadData(): Single<AssistedBookingInitData> {
        return repository.bookingInfo(assistedBookingInitParams)
            .doOnSuccess {
                browserStatisticsInteractor.trackTicketBuySuccess(it.clickId.toString())
                cachedAssistedBookingInitData = it
            }
    }

    fun createBuyInfo(): BuyInfo {
        // The arguments are positional, so their order must match the BuyInfo constructor. The
        // subscription ticket id comes from any buy info already stored, and is null if none
        // exists.
        return BuyInfo(
            assistedBookingInitParams.host,
            assistedBookingInitParams.source,
            assistedBookingInitParams.passengersCount,
            assistedBookingInitParams.searchId,
            assistedBookingInitParams.proposalSign,
            assistedBookingInitParams.gateKey,
            assistedBookingInitParams.agencyName,
            false,
            false,
            assistedBookingInitParams.assisted.name,
            assistedBookingInitParams.termsKey,
            assistedBookingInitParams.proposalId,
            assistedBookingInitParams.unifiedPrice,
            assistedBookingInitParams.price,
            assistedBookingInitParams.currency,
            true,
            buyRepository.getBuyInfo()?.subscriptionTicketId
        )
    }

    fun sendAssistedInitiatedEvent() {
        // The price is null when no buy info has been stored.
        loadingStatisticsInteractor.sendAssistedInitiatedEvent(buyRepository.getBuyInfo()?.unifiedPrice)
    }

    fun sendAssistedLeftEvent(reason: String, refScreen: String) {
        loadingStatisticsInteractor.sendAssistedLeftEvent(reason, refScreen)
    }
}
