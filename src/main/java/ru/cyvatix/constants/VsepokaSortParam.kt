/*
 * Three keys; two of them share their text with ExploreParams constants.
 */
package ru.cyvatix.constants

object VsepokaSortParam {
    const val SORT = "Sort"
    const val DIRECT_FLIGHTS_ONLY = "Direct Flights Only"
    const val WITHOUT_VISA = "Without Visa"
}
