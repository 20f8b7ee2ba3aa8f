/*
 * Screens that can open the price chart, each with its analytics name.
 */
package ru.cyvatix.screen.pricechart.model

enum class PriceChartSource(val screenName: String) {
    DATEPICKER("datepicker"),
    WAITING("waiting"),
    RESULTS("results")
}
