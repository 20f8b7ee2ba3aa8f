/*
 * An immutable snapshot of the star options, their checked flags and whether the whole filter can
 * be edited.
 */
package com.calbelor.ui.screen.filters.stars

data class StarRatingFilterViewModel(
    val items: List<Item>,
    val state: State
) {

    enum class State {
        DISABLED, ENABLED
    }

    data class Item(
        val numStars: Int,
        val checked: Boolean
    )
}
