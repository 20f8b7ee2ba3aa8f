package ru.cyvatix.otto_events.profile

/**
 * The user signed in or out; [authStatus] is the new status.
 */
class AuthStatusChangedEvent(val authStatus: Int)
