/*
 * The same nested classes describe the ticket sent in TicketHintsParams and the ticket read back
 * with its hints. A Ticket holds Segments of Flights plus Terms with a Price and Baggage. Hint
 * lists hang off the ticket and off each flight, and they default to null, so a ticket built for a
 * request carries no hints.
 */
package ru.cyvatix.api.mobile_intelligence.objects

import com.google.gson.annotations.SerializedName

/**
 * A ticket as the hints API takes it, and, in answers, with the hints of the ticket and of its
 * flights.
 */
class TicketHintsApiModel(
    @SerializedName("ticket") val ticket: Ticket?
) {

    /**
     * The segments and terms JSON keys map to the private backing fields. The public segments
     * getter turns a null list into an empty one, so callers can iterate without a null check.
     */
    class Ticket(
        @SerializedName("segments") private val _segments: List<Segment>?,
        @SerializedName("terms") private val _terms: Terms?,
        @SerializedName("validating_carrier") val validatingCarrier: String?,
        @SerializedName("hints") val hints: List<Hint>? = null
    ) {
        val segments: List<Segment>
            get() = _segments.orEmpty()

        val terms: Terms?
            get() = _terms
    }

    class Segment(
        @SerializedName("flights") val flights: List<Flight>
    )

    /**
     * flightId joins carrier, number and date with a string template. Carrier XX, number 123 and
     * departureDate D give XX123_D, and a null part prints as null.
     */
    class Flight(
        @SerializedName("arrival") val arrival: String?,
        @SerializedName("arrival_date") val arrivalDate: String?,
        @SerializedName("arrival_time") val arrivalTime: String?,
        @SerializedName("departure") val departure: String?,
        @SerializedName("departure_date") val departureDate: String?,
        @SerializedName("departure_time") val departureTime: String?,
        @SerializedName("duration") val duration: Int,
        @SerializedName("number") val number: String?,
        @SerializedName("operating_carrier") val operatingCarrier: String?,
        @SerializedName("technical_stops") val technicalStops: List<String> = emptyList(),
        @SerializedName("hints") val hints: List<Hint>? = null
    ) {
        /**
         * The same id the search results give the flight (carrier, number and date).
         */
        val flightId: String
            get() = "$operatingCarrier${number}_$departureDate"
    }

    class Terms(
        @SerializedName("price") val price: Price,
        @SerializedName("gate_id") val gateId: String?,
        @SerializedName("baggage") val baggage: List<List<Baggage>>?
    )

    /**
     * value is a Number, so the amount can be whole or fractional as sent.
     */
    class Price(
        @SerializedName("value") val value: Number,
        @SerializedName("currency") val currency: String?
    )

    class Baggage(
        @SerializedName("baggage") val baggage: String?,
        @SerializedName("handbags") val handbags: String?
    )

    class Hint(
        @SerializedName("type") val type: String,
        @SerializedName("message") val message: String,
        @SerializedName("extras") val extras: Map<String, String> = emptyMap()
    )
}
