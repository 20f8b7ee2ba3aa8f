/*
 * Turns a favourites action event into a flat map of analytics properties. The constructor copies
 * the event's fields once. toMap then builds a fresh map seeded with the referring screen and adds
 * each optional value only when it is present. It also expands the city and country lists into one
 * key or several numbered keys. Class is always Economy.
 */
package ru.cyvatix.statistics.params

import cyvatix.common.util.isNotNullNorEmpty
import ru.cyvatix.otto_events.stats.StatsFavouritesActionEvent
import ru.cyvatix.statistics.StatisticsUtils

class StatisticsFavouritesParams(event: StatsFavouritesActionEvent) : StatisticsParamsBuilder {

    private val source: String = event.source
    private val action: String? = event.action
    private val followMinimalPrice: Boolean? = event.followMinimalPrice
    private val followTicketPrice: Boolean? = event.followTicketPrice
    private val referringScreen: String = event.referringScreen
    private val destinationCities: List<String>? = event.cities
    private val destinationCountries: List<String>? = event.countries
    private val price: Long? = event.price
    private val departureCity: String? = event.departure
    private val type: String? = event.type


    override fun toMap(): MutableMap<String, Any> {
        val map = StatisticsUtils.newHashMapWithReferringScreen(referringScreen)

        action?.let { map.put("Action", it) }
        map.put("Source", source)
        map.put("Class", "Economy")

        followMinimalPrice?.let { map.put("Follow minimal price", it) }
        followTicketPrice?.let { map.put("Follow favourite tickets price", it) }
        departureCity?.let { map.put("Departure City", it) }
        type?.let { map.put("Type", it) }

        if (destinationCities.isNotNullNorEmpty()) {
            // One city goes under a bare key, while several get keys numbered from 0: for example,
            // [A, B] gives Arrival City 0 and Arrival City 1.
            if (destinationCities?.size == 1) {
                map.put("Arrival City", destinationCities!!.first())
            } else {
                destinationCities?.forEachIndexed { index, city: String ->
                    map.put("Arrival City $index", city)
                }
            }
        }

        if (destinationCountries.isNotNullNorEmpty()) {
            if (destinationCountries?.size == 1) {
                map.put("Arrival Country", destinationCountries!!.first())
            } else {
                // Countries are numbered from 1, so [X, Y] gives Arrival Country 1 and Arrival
                // Country 2.
                destinationCountries?.forEachIndexed { index, city: String ->
                    map.put("Arrival Country ${index + 1}", city)
                }
            }
        }

        // A null, zero or negative price is sent as a dash, so the Price key is always present.
        if (price != null && price > 0) {
            map.put("Price", price)
        } else {
            map.put("Price", "-")
        }

        return map
    }
}
