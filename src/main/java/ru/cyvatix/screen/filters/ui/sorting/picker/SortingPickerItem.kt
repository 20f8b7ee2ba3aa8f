/*
 * One picker row: the sorting type it applies, its title string resource and a mutable checked
 * flag that defaults to false.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import androidx.annotation.StringRes
import ru.cyvatix.sort.SortFactory

data class SortingPickerItem(
    val sortingType: SortFactory.Type,
    @StringRes val titleResId: Int,
    var isSelected: Boolean = false
)
