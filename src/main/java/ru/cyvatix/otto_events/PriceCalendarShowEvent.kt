package ru.cyvatix.otto_events

/**
 * Event to show price calendar screen
 */
class PriceCalendarShowEvent(val source: String)
