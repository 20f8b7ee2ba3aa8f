/*
 * Models the price load as one of three states: loaded prices, loading in progress, or a typed
 * error.
 */
package ru.cyvatix.screen.pricechart.viewmodel

import org.threeten.bp.LocalDate

sealed class PricesViewModel {

    data class Data(
        val pricesDeparture: Map<LocalDate, Float>,
        val pricesReturn: Map<LocalDate, Float>?,
        val hasDirectPrices: Boolean
    ) : PricesViewModel()

    object Loading : PricesViewModel()

    sealed class Error : PricesViewModel() {
        object NoConnection : Error()

        object WrongIatas : Error()

        class Unknown(val throwable: Throwable) : Error()
    }
}
