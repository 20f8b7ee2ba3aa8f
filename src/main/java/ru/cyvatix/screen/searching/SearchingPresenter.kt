package ru.cyvatix.screen.searching

/**
 * Units for both values are set by the code that reads them.
 */
private const val TOOLTIP_DELAY: Long = 1
private const val TOOLTIP_DISPLAY_TIME: Long = 3
