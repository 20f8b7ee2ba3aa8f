/*
 * Holds the display text and types for checked baggage and hand luggage; the defaults describe
 * unknown baggage, and isRelative marks a combined weight summary held in baggageInfo.
 */
package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.core.search.`object`.BaggageInfo

data class BaggageDescription(
        val baggageInfo: String? = null,
        val baggageDimensions: String? = null,
        val baggageType: BaggageInfo.Type = BaggageInfo.Type.NO_BAGGAGE_INFO,
        val handbagsInfo: String? = null,
        val handbagsDimensions: String? = null,
        val handbagsType: BaggageInfo.Type = BaggageInfo.Type.NO_BAGGAGE_INFO,
        val hideUnknownBaggage: Boolean = true,
        val isRelative: Boolean = false
)
