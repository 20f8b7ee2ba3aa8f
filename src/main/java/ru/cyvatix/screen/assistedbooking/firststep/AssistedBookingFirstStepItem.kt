package ru.cyvatix.screen.assistedbooking.firststep

/**
 * A row of the assisted booking first step list; each row type has its adapter delegate.
 */
interface AssistedBookingFirstStepItem
