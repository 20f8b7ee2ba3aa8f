package ru.cyvatix.otto_events.profile

/**
 * Signing in started.
 */
class LoginProcessStartedEvent
