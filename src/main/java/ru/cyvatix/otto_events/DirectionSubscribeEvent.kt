package ru.cyvatix.otto_events

/**
 * The user asked to subscribe to the searched direction from [subscriptionSource].
 */
class DirectionSubscribeEvent(val subscriptionSource: String)
