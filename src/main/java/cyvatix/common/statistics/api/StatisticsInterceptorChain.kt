/*
 * Runs interceptors in turn over a map of events, giving each one a chain positioned at the next
 * index. Calling proceed either hands a fresh mutable copy of the events to the current
 * interceptor or, once past the last one, sends them and returns an immutable copy. An
 * interceptor's return value becomes its caller's result, and one that never calls proceed keeps
 * the events from being sent.
 */
package cyvatix.common.statistics.api

class StatisticsInterceptorChain private constructor(
    override val events: MutableMap<StatisticsEvent, MutableMap<StatisticsParam, Any?>>,
    private val interceptors: List<StatisticsInterceptor>,
    private val index: Int,
    private val sendEvents: (Map<StatisticsEvent, Map<StatisticsParam, Any?>>) -> Unit
) : StatisticsInterceptor.Chain {

    constructor(
        interceptors: Iterable<StatisticsInterceptor>,
        sendEvents: (Map<StatisticsEvent, Map<StatisticsParam, Any?>>) -> Unit
    ) : this(
        events = mutableMapOf(),
        interceptors = interceptors.toList(),
        index = 0,
        sendEvents = sendEvents
    )

    override fun proceed(
        events: Map<StatisticsEvent, Map<StatisticsParam, Any?>>
    ): Map<StatisticsEvent, Map<StatisticsParam, Any?>> {
        // With two interceptors, indices 0 and 1 intercept and the chain at index 2 sends.
        if (index > interceptors.lastIndex) {
            sendEvents(events)
            return events.toSentEvents()
        }

        val next = StatisticsInterceptorChain(events.toMutableEvents(), interceptors, index + 1, sendEvents)
        return interceptors[index].intercept(next)
    }

    private fun Map<StatisticsEvent, Map<StatisticsParam, Any?>>.toSentEvents() =
        map { it.key to it.value.toMap() }
            .toMap()

    /**
     * Copies the events into mutable maps that the next interceptor may edit.
     */
    private fun Map<StatisticsEvent, Map<StatisticsParam, Any?>>.toMutableEvents() =
        mapValues { it.value.toMutableMap() }.toMutableMap()
}
