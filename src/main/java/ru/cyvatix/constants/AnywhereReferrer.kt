/*
 * Maps each entry to a lowercase, hyphenated string in value; EXPLORE_PROMO's string is the same
 * as PromoReferrer.EXPLORE_TAB's.
 */
package ru.cyvatix.constants

enum class AnywhereReferrer(val value: String) {
    SEARCH_FORM("search-form"),
    EXPLORE("explore"),
    EXPLORE_PROMO("explore-promo"),
    EXPLORE_CARD("explore-card"),
    EXPLORE_ALLOFFERS("explore-alloffers"),
    EXPLORE_CHEAPEST("explore-cheapest"),
    EXPLORE_COLLECTIONS("explore-collections"),
    EXPLORE_MONTHS("explore-months"),
    DEEPLINK("deeplink")
}
