package ru.cyvatix.core.search.`object`

import java.io.Serializable

/**
 * The stop between two flights of a segment; [duration] is in minutes. [countryCode] is the
 * country of the stopover airport and [isVisaRequired] tells whether a transit visa is needed
 * there, both taken from the search's airport data.
 */
class Stopover(
    val prevFlight: Flight,
    val nextFlight: Flight,
    val countryCode: String = "",
    val isVisaRequired: Boolean = false
) : Serializable {

    /**
     * This is the wait before the next flight, taken from that flight's delay. It is read anew on
     * every access and never stored.
     */
    val duration: Int
        get() = nextFlight.delay
}
