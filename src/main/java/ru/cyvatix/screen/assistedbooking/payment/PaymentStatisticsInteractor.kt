/*
 * Turns the presenter's statistics calls into AssistedStatisticsEvent values sent through
 * AssistedStatistics.
 */
package ru.cyvatix.screen.assistedbooking.payment

import cyvatix.common.di.scope.ScreenScope

import javax.inject.Inject

import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.statistics.event.AssistedStatisticsEvent

@ScreenScope
class PaymentStatisticsInteractor @Inject constructor(
    private val assistedStatistics: AssistedStatistics
) {

    fun sendPaymentSuccessEvent() {
        assistedStatistics.sendEvent(AssistedStatisticsEvent.PaymentSuccess)
    }

    /**
     * Both strings pass through unchanged, e.g. "result" and "assisted booking result" from
     * closeAssistedFromResults.
     */
    fun sendAssistedLeftEvent(reason: String, refScreen: String) {
        assistedStatistics.sendEvent(AssistedStatisticsEvent.Left(reason, refScreen))
    }
}
