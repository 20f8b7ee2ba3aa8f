/*
 * Flattens a BuyStatisticsPersistentData record into one key-value map of purchase statistics
 * parameters. Fixed keys carry the scalar fields. Each per-segment list becomes numbered keys
 * through createIndexedList. The assisted booking type is reduced to a short gate-type label by
 * clickGateType.
 */
package ru.cyvatix.screen.purchase

import cyvatix.flights.booking.assisted.model.AssistedBookingType
import ru.cyvatix.statistics.StatsConverters
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData

fun BuyStatisticsPersistentData.toParamsMap(): Map<String, Any?> {
    // "Airlines Num" is null when airlines is null. A purchase opened from favourites always
    // reports "Type" as ["favourite"] instead of its own types.
    return mapOf(
        "Referring Screen" to referringScreen,
        "Price" to price,
        "Click Gate ID" to gateId,
        "Click Gate Name" to gateName,
        "Agency index number" to agencyIndex,
        "Airlines" to airlines,
        "Airlines Num" to airlines?.size,
        "Baggage" to StatsConverters.BaggageTypeConverter.convert(baggage),
        "Baggage type" to baggageType,
        "Click Baggage" to ticketBaggageStatus,
        "Click Baggage Added" to baggageAdded,
        "Click Baggage from Upsell" to baggageAddedFromUpsell,
        "Click Gate Type" to clickGateType(assistedType),
        "Codeshare" to codeshare,
        "Direct" to direct,
        "Offer index number" to offerIndex,
        "Search ID" to searchId,
        "Type" to if (isFromFavourites) listOf("favourite") else types
    ).plus(createIndexedList(flights, "Flight Number"))
        .plus(createIndexedList(departureAirports, "Departure Airport"))
        .plus(createIndexedList(arrivalAirports, "Arrival Airport"))
        .plus(createIndexedList(departureDates, "Departure Date"))
        .plus(createIndexedList(arrivalDates, "Arrival Date"))
}

/**
 * NativeAssisted is matched by type, while WebAssisted and NoAssisted are matched by equality; a
 * null type or any other case gives "undefined".
 */
private fun clickGateType(assistedBookingType: AssistedBookingType?): String {
    return when (assistedBookingType) {
        is AssistedBookingType.NativeAssisted -> "native-assisted"
        AssistedBookingType.WebAssisted -> "web-assisted"
        AssistedBookingType.NoAssisted -> "gate-page"
        else -> "undefined"
    }
}

/**
 * Numbering starts at 1: ["SU100", "SU200"] with key "Flight Number" gives "Flight Number 1" →
 * "SU100" and "Flight Number 2" → "SU200". A null or empty list adds no keys.
 */
private fun createIndexedList(list: List<String>?, key: String): Map<String, String> {
    return list?.mapIndexed { index, value ->
        "$key ${index + 1}" to value
    }?.toMap() ?: emptyMap()
}
