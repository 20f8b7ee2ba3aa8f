/*
 * Builds the analytics properties for the price map filters, always tagged with the discover
 * referring screen. Every value comes in through the constructor, and toMap copies the values into
 * a fresh map on each call.
 */
package ru.cyvatix.statistics.params

import ru.cyvatix.statistics.StatisticsUtils

class StatisticsPriceMapFiltersAppliedParams(private val departureCityChanged: Boolean, private val withReturn: Boolean,
                                             private val departureIata: String?, private val currentMaxPrice: Int,
                                             private val currentMinDuration: Int, private val currentMaxDuration: Int,
                                             private val directFlightOnly: Boolean, private val period: Period,
                                             private val visaRules: List<String>) : StatisticsParamsBuilder {

    /**
     * Each constant carries the text written under Dates, and some differ from the constant name:
     * for example, SEASON writes seasons.
     */
    enum class Period(val key: String) {
        WEEKENDS("weekends"),
        SEASON("seasons"),
        MONTHS("months"),
        PRECISE_DATED("precise dates"),
        ANYTIME("anytime")
    }

    override fun toMap(): Map<String, Any> {
        val map = StatisticsUtils.newHashMapWithReferringScreen("discover")
        map.put("Departure city changed", departureCityChanged)
        // departureIata may be null; the map holds no nulls, so the entry is then left out.
        departureIata?.let { map.put("Departure city", it) }
        map.put("Dates", period.key)
        map.put("Direction", if (withReturn) "return" else "oneway")
        map.put("Price", currentMaxPrice)
        // The trip length bounds are written only for return trips, so a one-way map has no Num
        // Days entries.
        if (withReturn) {
            map.put("Num Days Min", currentMinDuration)
            map.put("Num Days Max", currentMaxDuration)
        }
        map.put("Direct flights only", directFlightOnly)
        // An empty list leaves out the Visa key rather than sending an empty value.
        if (!visaRules.isEmpty()) {
            map.put("Visa", visaRules)
        }
        return map
    }
}
