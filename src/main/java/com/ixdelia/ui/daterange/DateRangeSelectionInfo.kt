/*
 * Holds a day cell's x and y, day-of-month text, selection and weekend flags.
 */
package com.ixdelia.ui.daterange

data class DateRangeSelectionInfo(
        val x: Float = 0f,
        val y: Float = 0f,
        val isSelected: Boolean = false,
        val dayOfMonth: String = "",
        val isWeekend: Boolean = false
)
