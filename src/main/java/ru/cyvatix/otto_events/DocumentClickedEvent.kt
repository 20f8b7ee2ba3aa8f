package ru.cyvatix.otto_events

/**
 * A saved document was tapped.
 */
class DocumentClickedEvent(val passengerId: Int)
