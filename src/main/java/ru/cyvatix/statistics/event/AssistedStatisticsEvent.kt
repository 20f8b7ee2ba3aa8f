/*
 * Defines the events of the assisted flow as a sealed hierarchy under StatisticsEvent: steps with
 * no data are singleton objects, while Error and Left carry their details.
 */
package ru.cyvatix.statistics.event

import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData

sealed class AssistedStatisticsEvent : StatisticsEvent() {
    class Error(val networkErrorData: NetworkErrorStatisticsData) : AssistedStatisticsEvent()
    object  ProceedToPayment : AssistedStatisticsEvent()
    object  PaymentSuccess : AssistedStatisticsEvent()
    class Left(val reason: String, val refScreen: String) : AssistedStatisticsEvent()
}
