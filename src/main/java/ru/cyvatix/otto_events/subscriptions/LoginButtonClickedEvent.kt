package ru.cyvatix.otto_events.subscriptions

/**
 * The sign-in button of the subscriptions screen was tapped.
 */
class LoginButtonClickedEvent
