/*
 * Names the four corners of a rectangle: top or bottom, left or right.
 */
package com.ixdelia.ui.daterange

internal enum class CornerLocation {

    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT

}
