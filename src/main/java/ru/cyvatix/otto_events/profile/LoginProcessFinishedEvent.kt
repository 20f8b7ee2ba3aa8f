package ru.cyvatix.otto_events.profile

/**
 * Signing in finished.
 */
class LoginProcessFinishedEvent
