package ru.cyvatix.otto_events.profile

/**
 * The profile data was updated from the server.
 */
class ProfileDataUpdatedEvent
