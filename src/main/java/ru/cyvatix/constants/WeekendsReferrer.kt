/*
 * Two entries whose values, "explore" and "deeplink", also appear in other referrer enums.
 */
package ru.cyvatix.constants

enum class WeekendsReferrer(val value: String) {
    EXPLORE("explore"),
    DEEPLINK("deeplink")
}
