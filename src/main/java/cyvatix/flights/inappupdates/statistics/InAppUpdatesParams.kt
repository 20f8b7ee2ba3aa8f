/*
 * Holds the param names and values that the in-app update statistics events send.
 */
package cyvatix.flights.inappupdates.statistics

internal object InAppUpdatesParams {

    const val UPDATE_TYPE = "Update Type"
    const val UPDATE_RESULT = "Update Result"

    const val FLEXIBLE = "flexible"
    const val IMMEDIATE = "immediate"

    const val UPDATE = "update"
    const val CLOSE = "close"
}
