package ru.cyvatix.otto_events

/**
 * The list of all saved documents is to be shown.
 */
class AllDocumentsShowEvent
