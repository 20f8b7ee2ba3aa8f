package cyvatix.common.statistics.api

/**
 * One tracking system behind [CompositeTracker].
 */
interface TrackerDelegate {

    fun setUserId(id: String)

    /**
     * Param values may be null.
     */
    fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>)

    /**
     * User properties; a tracking system without them leaves this as is and ignores them.
     */
    fun offerProperties(properties: Map<StatisticsProperty, Any?>) = Unit
}
