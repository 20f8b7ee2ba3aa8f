/*
 * Holds a starting x and y for weeks plus horizontal and vertical step sizes.
 */
package com.ixdelia.ui.daterange

internal data class CalendarDimensions(
        val xWeekBegin: Float,
        val yWeekBegin: Float,
        val xStep: Float,
        val yStep: Float
)
