/*
 * Defines the user actions the price chart screen can emit: starting a search, picking a departure
 * or return date, and toggling direct-only flights.
 */
package ru.cyvatix.screen.pricechart.viewmodel

import org.threeten.bp.LocalDate

sealed class PriceChartViewAction {
    object StartSearch : PriceChartViewAction()

    class DepartureDateSelected(
        val date: LocalDate
    ) : PriceChartViewAction()

    class ReturnDateSelected(
        val date: LocalDate
    ) : PriceChartViewAction()

    object OnlyDirectClicked : PriceChartViewAction()
}
