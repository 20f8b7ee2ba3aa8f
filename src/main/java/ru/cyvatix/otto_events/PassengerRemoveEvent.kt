package ru.cyvatix.otto_events

/**
 * A saved document is to be removed, after asking the user when [showAlert].
 */
class PassengerRemoveEvent(val passengerId: Int, val showAlert: Boolean)
