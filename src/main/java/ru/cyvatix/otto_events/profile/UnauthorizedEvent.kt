package ru.cyvatix.otto_events.profile

/**
 * The server refused the user's token: the user has to sign in again.
 */
class UnauthorizedEvent
