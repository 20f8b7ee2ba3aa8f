package ru.cyvatix.otto_events

/**
 * The departure date field of the search form was tapped.
 */
class CalendarDepartDateClickedEvent
