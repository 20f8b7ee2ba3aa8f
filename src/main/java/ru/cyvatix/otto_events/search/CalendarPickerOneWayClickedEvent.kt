package ru.cyvatix.otto_events.search

/**
 * The one-way button of the calendar picker was tapped.
 */
class CalendarPickerOneWayClickedEvent
