/*
 * Fans statistics calls out to every delegate tracker. User ids and properties go straight to the
 * delegates. Each tracked event first passes through the registered interceptors, which may edit,
 * add or drop events before the final map is offered to every delegate.
 */
package cyvatix.common.statistics.api

class CompositeTracker(
    private vararg val delegates: TrackerDelegate
) : StatisticsTracker {

    /**
     * Insertion-ordered set: interceptors run in the order added, and adding one twice keeps a
     * single entry.
     */
    private val interceptors = mutableSetOf<StatisticsInterceptor>()

    fun addInterceptor(interceptor: StatisticsInterceptor) {
        interceptors += interceptor
    }

    override fun trackEvent(
        event: StatisticsEvent,
        params: Map<out StatisticsParam, Any?>
    ) {
        StatisticsInterceptorChain(interceptors, ::offerEvents)
            .proceed(events = mutableMapOf(event to params.toMutableMap()))
    }

    override fun setUserId(id: String) {
        delegates.forEach { it.setUserId(id) }
    }

    override fun setProperty(property: StatisticsProperty, value: Any?) {
        delegates.forEach { it.offerProperties(mapOf(property to value)) }
    }

    override fun setProperties(properties: Map<StatisticsProperty, Any?>) {
        delegates.forEach { it.offerProperties(properties) }
    }

    private fun offerEvents(events: Map<StatisticsEvent, Map<StatisticsParam, Any?>>) {
        for ((event, params) in events) {
            delegates.forEach { it.offerEvent(event, params) }
        }
    }
}
