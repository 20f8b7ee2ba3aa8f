/*
 * Row model for the seasons list: a group header or one date interval.
 */
package ru.cyvatix.ui.dialogs.seasons

import ru.cyvatix.repositories.pricemap.PriceMapDateInterval

sealed class SeasonItem {
    data class Title(val group: Int) : SeasonItem()
    data class Content(val interval: PriceMapDateInterval) : SeasonItem()
}
