package ru.cyvatix.otto_events

/**
 * The return date was switched on or off.
 */
class CalendarReturnDateEnabledClickedEvent(@JvmField val enabled: Boolean)
