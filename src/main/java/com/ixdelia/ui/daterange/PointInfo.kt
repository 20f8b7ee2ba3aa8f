/*
 * Holds the state of one grid cell; the defaults describe a hidden, unselected cell.
 */
package com.ixdelia.ui.daterange

data class PointInfo(
    val isHidden: Boolean = true,
    val isWeekend: Boolean = false,
    val dayOfMonth: Int = 0,
    val isSelected: Boolean = false
)
