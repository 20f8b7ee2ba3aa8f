/*
 * Mutable holder of browser purchase details that BrowserStatistics reads into buy event
 * parameters; each field stays null until assigned.
 */
package ru.cyvatix.screen.purchase_browser.statistics

class BrowserStatisticsData {
    var filtersApplied: Boolean? = null
    var flightDetailsShown: Boolean? = null
    var success: Boolean? = null
    var baggageAvailable: String? = null
    var baggageDefault: String? = null
    var baggageUpsell: Boolean? = null
    var baggageUpsellPrice: Long? = null
    var clickId: String? = null
    var ticketUpsellPriceDiff: Long? = null
}
