/*
 * Three string constants whose values equal the directionReferrer strings of SearchSource's
 * Anywhere classes.
 */
package ru.cyvatix.constants

object AnywhereDirectionReferrer {
    const val ALL_PRICES = "all_prices"
    const val BEST_OFFER = "best_offer"
    const val CALENDAR = "calendar"
}
