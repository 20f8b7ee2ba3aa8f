package ru.cyvatix.otto_events.stats

/**
 * An error to be counted in the statistics.
 */
class StatsGeneralErrorEvent(@JvmField val errorType: String)
