package ru.cyvatix.otto_events

/**
 * Click on price history button
 */
object PriceHistoryClickedEvent
