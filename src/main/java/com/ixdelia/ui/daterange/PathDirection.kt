package com.ixdelia.ui.daterange

/**
 * Directions in clockwise order; UNDEFINED marks no direction.
 */
enum class PathDirection { RIGHT, BOTTOM, LEFT, TOP, UNDEFINED } // clockwise direction order
