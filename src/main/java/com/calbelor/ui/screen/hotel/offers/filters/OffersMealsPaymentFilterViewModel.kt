/*
 * Carries a list of keyed, titled items, each flagged as checked or not.
 */
package com.calbelor.ui.screen.hotel.offers.filters

data class OffersMealsPaymentFilterViewModel(
    val items: List<Item>
) {

    data class Item(
        val key: String,
        val title: String,
        val checked: Boolean
    )
}
