/*
 * Tracks statistics flags, counters and baggage details for a results screen. reset returns all
 * eight fields to their initial values, so the same object can be reused for the next session.
 */
package ru.cyvatix.statistics.data

class ResultsStatsPersistentData {
    var ticketUpsellPriceDiff: Long? = null
    var filtersApplied = false
    var flightDetailsShown = false
    var browserOpenedTimes = 0
    var baggageAvailable: String? = null
    var baggageDefault: String? = null
    var baggageUpsell: Boolean? = null
    var baggageUpsellPrice: Long? = null

    fun reset() {
        ticketUpsellPriceDiff = null
        filtersApplied = false
        flightDetailsShown = false
        browserOpenedTimes = 0
        baggageAvailable = null
        baggageDefault = null
        baggageUpsell = null
        baggageUpsellPrice = null
    }
}
