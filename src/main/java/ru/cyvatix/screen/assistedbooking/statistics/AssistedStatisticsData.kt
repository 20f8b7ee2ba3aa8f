/*
 * Holds mutable state for the assisted-booking screen, which the screens set and
 * `AssistedStatistics` reads whenever it builds parameters for the payment-open and checkout-close
 * events.
 */
package ru.cyvatix.screen.assistedbooking.statistics

import ru.cyvatix.core.search.`object`.BaggageInfo

class AssistedStatisticsData {
    /**
     * Stays null until set. It is the start point for the on-screen duration.
     */
    var screenOpenedTimestamp: Long? = null
    var autofillSelected: Boolean = false
    var dataSaved: Boolean = false
    var fareRulesChecked: Boolean = false
    var ticketExpanded: Boolean = false
    var eULAChecked: Boolean = false
    var fareChanged: Boolean = false
    var fare: String? = null
    var baggage: BaggageInfo.Type? = null
    var baggageType: String? = null
    var documentsNationalities: List<String>? = null
    var documentExpirationDatesSelected: List<Boolean>? = null
}
