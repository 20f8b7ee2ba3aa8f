package com.calbelor.analytics

/**
 * Sends the events of one area of the hotels app to the analytics back ends.
 */
interface Analytics {

    /**
     * Generic over the event type, so one interface serves every area's own event set.
     */
    fun <S : AnalyticsEvent> sendEvent(event: S)
}
