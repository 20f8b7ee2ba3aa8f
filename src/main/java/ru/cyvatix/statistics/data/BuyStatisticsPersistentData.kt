/*
 * Holds mutable purchase-flow facts that statistics reporting reads: a nested search-parameter
 * snapshot plus flight, offer, gate, price and baggage details. Fields start as null or false, so
 * an unset value stays distinct from a set one, and nothing in this class clears them.
 */
package ru.cyvatix.statistics.data

import cyvatix.flights.booking.assisted.model.AssistedBookingType
import ru.cyvatix.core.search.`object`.BaggageInfo

class BuyStatisticsPersistentData {
    /**
     * Created once with this object and never replaced; its fields are filled only through
     * SearchParamsStatisticsData.setData.
     */
    val searchParamsStatisticsData = SearchParamsStatisticsData()
    var codeshare = false
    var departureAirports: List<String>? = null
    var arrivalAirports: List<String>? = null
    var departureDates: List<String>? = null
    var arrivalDates: List<String>? = null
    var airlines: List<String>? = null
    var flights: List<String>? = null
    var types: List<String>? = null
    var direct: Boolean? = null
    var selectedTicketTypes: List<String>? = null
    var searchId: String? = null
    var offerId: String? = null
    var offerIndex: Int? = null
    var gateId: String? = null
    var gateName: String? = null
    var agencyIndex: Int? = null
    var clickGatesData: String? = null
    var price: Long? = null
    var isFromFavourites = false
    var assistedType: AssistedBookingType? = null
    var baggage: BaggageInfo.Type? = null
    var baggageType: String? = null
    var ticketBaggageStatus: String? = null
    var referringScreen: String? = null
    var baggageAdded: Boolean? = null
    var baggageAddedFromUpsell: Boolean? = null

    /**
     * Defaults to 0 until a caller records a time.
     */
    var openedTime: Long = 0
}
