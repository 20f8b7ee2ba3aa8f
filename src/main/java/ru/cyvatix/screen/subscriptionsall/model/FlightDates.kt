/*
 * Holds a nullable start date and end date as plain strings.
 */
package ru.cyvatix.screen.subscriptionsall.model

data class FlightDates(
    val startDate: String?,
    val endDate: String?
)
