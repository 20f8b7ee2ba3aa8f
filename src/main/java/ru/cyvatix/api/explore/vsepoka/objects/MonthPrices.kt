package ru.cyvatix.api.explore.vsepoka.objects

/**
 * The cheapest price of the direction by month: "yyyy-MM" to the price in the unified currency.
 */
class MonthPrices : LinkedHashMap<String, Long>()
