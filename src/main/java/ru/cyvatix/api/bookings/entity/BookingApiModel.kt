package ru.cyvatix.api.bookings.entity

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.`object`.Flight

/**
 * A booking (a ticket the user bought, or probably bought, through a gate) as the server stores
 * it. bookedAt is "yyyy-MM-dd'T'HH:mm:ssZ"; id is assigned by the server.
 */
data class BookingApiModel(
    @SerializedName("click_id") val clickId: String,
    @SerializedName("trip_class") val tripClass: String,
    @SerializedName("adults") val adults: Int,
    @SerializedName("children") val children: Int,
    @SerializedName("infants") val infants: Int,
    @SerializedName("booked_at") val bookedAt: String,
    @SerializedName("segments") val segments: List<Segment>,
    @SerializedName("ticket") val ticket: Ticket,
    @SerializedName("id") val id: String? = null
) {

    /** A searched segment: date "yyyy-MM-dd" and its origin and destination places. */
    data class Segment(
        @SerializedName("date") val date: String,
        @SerializedName("origin") val origin: IataPoint,
        @SerializedName("destination") val destination: IataPoint
    )

    /** A place code with its type ("city" or "airport"). */
    data class IataPoint(
        @SerializedName("iata") val iata: String,
        @SerializedName("type") val type: String?
    )

    /**
     * The key for flightSegments is "segments", the same key the outer booking uses for searched
     * segments.
     */
    data class Ticket(
        @SerializedName("validating_carrier") val validatingCarrier: String?,
        @SerializedName("is_charter") val isCharter: Boolean,
        @SerializedName("segments") val flightSegments: List<TicketSegment>,
        @SerializedName("terms") val terms: Terms
    )

    /**
     * One ticket segment with its flights.
     */
    data class TicketSegment(
        @SerializedName("flights") val flights: List<Flight>
    )

    /** The bought terms: price, gate and, per segment and flight, the baggage allowance. */
    data class Terms(
        @SerializedName("price") val price: Price,
        @SerializedName("gate_id") val gateId: String,
        @SerializedName("baggage") val baggage: List<List<Baggage>>?
    )

    /**
     * Gson fills fields by reflection, so a missing "currency" key still leaves null despite the
     * non-null type.
     */
    data class Price(
        @SerializedName("value") val value: Double?,
        @SerializedName("currency") val currency: String
    )

    /**
     * Allowances come as the server's strings; either may be null.
     */
    data class Baggage(
        @SerializedName("baggage") val baggage: String?,
        @SerializedName("handbags") val handbags: String?
    )
}
