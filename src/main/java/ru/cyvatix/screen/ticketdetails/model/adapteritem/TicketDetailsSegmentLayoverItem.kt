/*
 * Holds data for a layover list item: a transfer duration in whole units, a city name, and a set
 * of hints that are either plain text or highlighted text.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class TicketDetailsSegmentLayoverItem(
    val transferDuration: Int,
    val hints: Set<Hint>,
    val cityName: String
) : TicketDetailsItem {
    /**
     * SimpleHint and HighlightHint are not data classes, so the Set compares hints by identity and
     * keeps two hints with equal resources.
     */
    sealed class Hint(@StringRes val textRes: Int) {
        class SimpleHint(@StringRes textRes: Int) : Hint(textRes)
        class HighlightHint(
            @StringRes textRes: Int,
            @StringRes val descriptionRes: Int? = null,
            @ColorRes val highlightColorRes: Int,
            @ColorRes val textColorRes: Int
        ) : Hint(textRes)
    }
}
