/*
 * Renames an event and its params for one tracking system, then passes them to the subclass's
 * trackEvent.
 */
package cyvatix.common.statistics.api

abstract class TrackerDelegateImpl(private val trackingSystem: TrackingSystem) : TrackerDelegate {

    override fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>) {
        // An event with no name for this tracking system is not sent at all.
        val eventName = event.getName(trackingSystem) ?: return
        // Params whose processParam returns null are left out; when two params share a name, toMap
        // keeps the later one.
        val convertedParams = params.mapNotNull { (param, value) ->
            val paramName = processParam(param) ?: return@mapNotNull null
            paramName to value
        }.toMap()

        trackEvent(eventName, convertedParams)
    }

    abstract fun processParam(param: StatisticsParam): String?

    abstract fun trackEvent(name: String, params: Map<String, Any?>)
}
