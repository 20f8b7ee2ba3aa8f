/*
 * Five entries, each holding a lowercase string in value.
 */
package ru.cyvatix.constants

enum class DirectionSource(val value: String) {
    PRICE_MAP("pricemap"),
    ANYWHERE("anywhere"),
    SUBSCRIPTION("subscription"),
    DEEPLINK("deeplink"),
    RECOMMENDATION("recommendation")
}
