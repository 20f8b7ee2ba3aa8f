package ru.cyvatix.otto_events

/**
 * A new document is to be created.
 */
class NewDocumentCreateEvent
