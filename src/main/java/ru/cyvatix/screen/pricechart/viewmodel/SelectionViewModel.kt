/*
 * Carries the selection shown to the user, along with an optional formatted price and a trip
 * length derived from the dates.
 */
package ru.cyvatix.screen.pricechart.viewmodel

import com.ixdelia.utils.kotlin.DateUtils
import org.threeten.bp.LocalDate

data class SelectionViewModel(
    val departureDate: LocalDate,
    val returnDate: LocalDate?,
    val isDirectChecked: Boolean,
    val formattedPrice: String?
) {
    /**
     * Recomputed on every read and null when there is no return date.
     */
    val tripDuration: Int?
        get() = returnDate?.let {
            DateUtils.daysBetween(departureDate, it, true)
        }
}
