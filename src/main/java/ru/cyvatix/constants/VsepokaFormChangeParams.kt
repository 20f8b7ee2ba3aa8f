/*
 * Holds a single key "City", the same text as ExploreParams.CITY.
 */
package ru.cyvatix.constants

object VsepokaFormChangeParams {
    const val CITY = "City"
}
