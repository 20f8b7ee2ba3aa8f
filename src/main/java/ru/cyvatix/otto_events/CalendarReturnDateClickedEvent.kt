package ru.cyvatix.otto_events

/**
 * The return date field of the search form was tapped.
 */
class CalendarReturnDateClickedEvent
