package ru.cyvatix.search.layover

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.core.search.`object`.Stopover

/**
 * A stopover where the next flight leaves from another airport than the one the previous flight
 * landed at.
 */
@Singleton
class AirportChangeStopoverChecker @Inject constructor() {

    /**
     * Codes are compared ignoring case, so "abc" and "ABC" count as the same airport.
     */
    fun isAirportChanged(stopover: Stopover): Boolean =
        !stopover.prevFlight.arrival.equals(stopover.nextFlight.departure, ignoreCase = true)
}
