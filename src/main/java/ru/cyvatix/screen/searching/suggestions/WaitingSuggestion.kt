/*
 * Suggestion kinds offered while waiting, each with an order; when several apply, the lowest order
 * is chosen.
 */
package ru.cyvatix.screen.searching.suggestions

sealed class WaitingSuggestion(val order: Int) {
    object AppRate : WaitingSuggestion(1)
    object Subscriptions : WaitingSuggestion(2)
    object PriceChart : WaitingSuggestion(3)
    data class Hotels(val cityName: String) : WaitingSuggestion(4)
}
