package ru.cyvatix.otto_events

/**
 * The header of the metropolis results was tapped.
 */
class MetropolyHeaderClickedEvent
