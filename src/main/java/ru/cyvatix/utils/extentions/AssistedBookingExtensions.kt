/*
 * Maps airport data to the assisted booking airport model, taking the "pr" case form when cases
 * exist.
 */
package ru.cyvatix.utils.extentions

import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import ru.cyvatix.core.search.`object`.AirportData

fun AirportData.toAssistedBookingAirport(): AssistedBookingInitParams.Airport =
    AssistedBookingInitParams.Airport(name, city, cases?.getValue("pr"))
