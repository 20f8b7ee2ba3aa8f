/*
 * Two entries whose value strings are capitalized, unlike most referrer enums here.
 */
package ru.cyvatix.constants

enum class PriceMapFiltersReferrer(val value: String) {
    FULLSCREEN("Fullscreen"),
    MAP("Map")
}
