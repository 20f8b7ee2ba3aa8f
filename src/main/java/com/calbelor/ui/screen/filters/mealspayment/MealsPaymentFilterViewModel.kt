/*
 * Immutable snapshot the view renders: toggle items and the filter's loading state.
 */
package com.calbelor.ui.screen.filters.mealspayment

data class MealsPaymentFilterViewModel(
    val items: List<Item>,
    val state: State
) {

    enum class State { DISABLED, LOADING, ENABLED }

    data class Item(
        val key: String,
        val title: String,
        val checked: Boolean
    )
}
