/*
 * Captures the current selection: a departure date, an optional return date and the direct-only
 * flag.
 */
package ru.cyvatix.screen.pricechart.viewmodel

import org.threeten.bp.LocalDate

data class SelectionState(
    val departureDate: LocalDate,
    val returnDate: LocalDate?,
    val isDirect: Boolean
)
