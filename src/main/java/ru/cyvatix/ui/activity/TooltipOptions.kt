/*
 * Pixel shifts applied to a tooltip's position, both zero by default.
 */
package ru.cyvatix.ui.activity

data class TooltipOptions(
    val xOffset: Int = 0,
    val yOffset: Int = 0
)
