/*
 * Three snake_case string constants, unlike VisaSettings' space-separated strings.
 */
package ru.cyvatix.constants

object VisaRules {
    const val NOT_REQUIRED = "not_required"
    const val ON_ARRIVAL = "on_arrival"
    const val SCHENGEN = "schengen"
}
