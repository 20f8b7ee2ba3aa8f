/*
 * Contract for sending events with optional parameters and for setting the user id and user
 * properties.
 */
package cyvatix.common.statistics.api

interface StatisticsTracker {

    fun trackEvent(event: StatisticsEvent, params: Map<out StatisticsParam, Any?> = emptyMap())
    fun setUserId(id: String)

    fun setProperty(property: StatisticsProperty, value: Any?)
    fun setProperties(properties: Map<StatisticsProperty, Any?>)
}
