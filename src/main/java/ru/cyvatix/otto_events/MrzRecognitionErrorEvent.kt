package ru.cyvatix.otto_events

/**
 * Reading the document's machine readable zone failed.
 */
class MrzRecognitionErrorEvent
