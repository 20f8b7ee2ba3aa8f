/*
 * Groups price calendar items by depart date into a nested map of return date to price as a float,
 * then wraps it with the round-trip flag in a PriceMap.
 */
package ru.cyvatix.repositories.pricecalendar.mapper

import ru.cyvatix.api.min_prices.`object`.PriceCalendarItem
import ru.cyvatix.repositories.pricecalendar.model.PriceMap
import javax.inject.Inject

class PriceMapMapper @Inject constructor() {
    fun map(responseList: List<PriceCalendarItem>, isRoundtrip: Boolean): PriceMap {
        val priceMapGroup: Map<String, List<PriceCalendarItem>> = responseList.groupBy { it.departDate }
        // Within one depart date, a null return date becomes an empty key, and items sharing a
        // return date keep only the last price.
        val priceMap = priceMapGroup.mapValues { priceMapMapEntry ->
            priceMapMapEntry.value.associateBy({ it.returnDate.orEmpty() }, { it.value.toFloat() })
        }
        return PriceMap(priceMap, isRoundtrip)
    }
}
