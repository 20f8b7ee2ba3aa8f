/*
 * Records assisted booking analytics. The initiated call first stores the price in the shared buy
 * statistics data and then sends a buy-ticket-clicked event. The left call sends a leave event
 * carrying the reason and the screen it was left from.
 */
package ru.cyvatix.screen.assistedbooking.loading

import cyvatix.common.di.scope.ScreenScope
import javax.inject.Inject
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.event.AssistedStatisticsEvent

@ScreenScope
class AssistedBookingLoadingStatisticsInteractor @Inject constructor(
    private val assistedStatistics: AssistedStatistics,
    private val buyStatsPersistentData: BuyStatisticsPersistentData
) {

    fun sendAssistedInitiatedEvent(price: Long?) {
        buyStatsPersistentData.price = price
        assistedStatistics.sendEvent(AsStatisticsEvent.BuyTicketClicked)
    }

    fun sendAssistedLeftEvent(reason: String, refScreen: String) {
        assistedStatistics.sendEvent(AssistedStatisticsEvent.Left(reason, refScreen))
    }
}
