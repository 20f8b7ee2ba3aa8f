/*
 * Input for the price calendar: dates arrive as nullable strings, and the optional schedules are
 * sets of dates.
 */
package ru.cyvatix.screen.pricecalendar.model

import org.threeten.bp.LocalDate

class PriceCalendarParams(
    val originCity: String,
    val destinationCity: String,
    val departureDate: String?,
    val returnDate: String?,
    val isRoundtrip: Boolean,
    val departSchedule: Set<LocalDate>? = null,
    val returnSchedule: Set<LocalDate>? = null
)
