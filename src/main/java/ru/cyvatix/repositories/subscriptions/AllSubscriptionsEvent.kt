package ru.cyvatix.repositories.subscriptions

/**
 * An event that changes the list of all subscriptions (tickets, directions, flexible ones).
 */
interface AllSubscriptionsEvent
