/*
 * Holds prices keyed by depart date and then by return date, and derives a cheapest price per
 * depart date plus the return-leg prices left after subtracting the depart share.
 */
package ru.cyvatix.repositories.pricecalendar.model

class PriceMap(
        private val map: Map<String, Map<String, Float>>,
        private val isRoundtrip: Boolean) {

    val isEmpty = map.isEmpty()

    val departPriceMap: Map<String, Float>
        get() = map.mapValues {
            if (isRoundtrip) {
                getMinDepartPrice(it.value)
            } else {
                // An empty inner map yields 0 here instead of failing.
                it.value.values.min() ?: 0f
            }
        }

    fun returnPriceMap(departDate: String): Map<String, Float> {
        if (!isRoundtrip) return emptyMap()

        val minDepartPrice = getMinDepartPrice(map[departDate])
        // Example: prices {b: 100, c: 80} give a depart share of 40, so the return prices become
        // 60 and 40.
        return map[departDate]?.mapValues { it.value - minDepartPrice } ?: emptyMap()
    }

    // For round trips the depart leg is counted as half of the cheapest price
    private fun getMinDepartPrice(priceMap: Map<String, Float>?) = getMinPrice(priceMap) / 2

    private fun getMinPrice(priceMap: Map<String, Float>?) = (priceMap?.values?.min() ?: 0f)
}
