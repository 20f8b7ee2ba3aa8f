/*
 * Holds the result items, the ticket count, and the scroll and animation flags.
 */
package ru.cyvatix.screen.results.viewmodel

data class ResultsViewModel(
    val items: List<ResultItem>,
    val ticketsCount: Int,
    val scrollToTop: Boolean = false,
    val animate: Boolean = true
)
