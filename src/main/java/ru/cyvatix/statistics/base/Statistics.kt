package ru.cyvatix.statistics.base

/**
 * Sends the events of one part of the app to the statistics trackers.
 */
interface Statistics {

    /**
     * Generic in the event type, so any StatisticsEvent subclass is accepted.
     */
    fun <S : StatisticsEvent> sendEvent(event: S)
}
