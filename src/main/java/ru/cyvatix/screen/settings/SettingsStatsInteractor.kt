/*
 * Forwards settings-screen analytics without adding any logic of its own. Most methods send a
 * typed event to AsAppStatistics. The currency button click instead goes to GtmManager as a
 * general event named "currencies".
 */
package ru.cyvatix.screen.settings

import javax.inject.Inject
import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class SettingsStatsInteractor @Inject constructor(
    private val asAppStatistics: AsAppStatistics,
    private val gtmManager: GtmManager
) {

    /**
     * The old region goes first and the newly selected one second, matching the order of the
     * RegionChange event's arguments.
     */
    fun sendCountryChangedEvent(originalRegion: String, selectedRegion: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.RegionChange(originalRegion, selectedRegion))
    }

    fun sendCurrencyChangedEvent(oldCurrency: String, changedCurrency: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.CurrencyChange(oldCurrency, changedCurrency))
    }

    fun sendMeasuresChangeEvent() {
        asAppStatistics.sendEvent(AsStatisticsEvent.MeasuresChange)
    }

    fun sendFlightsPriceDisplayChange() {
        asAppStatistics.sendEvent(AsStatisticsEvent.FlightsPriceDisplayChange)
    }

    /**
     * This is the only event sent through GtmManager rather than AsAppStatistics.
     */
    fun sendCurrencyButtonClicked() {
        gtmManager.pushGeneralEvent("currencies")
    }

    fun sendProfileDeleteEvent() {
        asAppStatistics.sendEvent(AsStatisticsEvent.ProfileDelete)
    }

    fun sendGdprRequestEvent() {
        asAppStatistics.sendEvent(AsStatisticsEvent.RequestGdpr)
    }
}
