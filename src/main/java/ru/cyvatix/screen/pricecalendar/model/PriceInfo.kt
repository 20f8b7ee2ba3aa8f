/*
 * A price as a plain string and a currency-formatted string, plus a default-or-low marker.
 */
package ru.cyvatix.screen.pricecalendar.model

data class PriceInfo(val price: String, val priceWithCurrency: String, val priceState: PriceState) {

    enum class PriceState {
        DEFAULT, LOW
    }
}
