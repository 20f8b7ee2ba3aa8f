/*
 * EXPLORE_TAB's value "explore-promo" matches AnywhereReferrer.EXPLORE_PROMO rather than its own
 * name.
 */
package ru.cyvatix.constants

enum class PromoReferrer(val value: String) {
    EXPLORE_TAB("explore-promo"),
    ANYWHERE("anywhere")
}
