/*
 * Adds a fixed set of parameters to every event in the interceptor chain, then hands the events on
 * to the rest of the chain.
 */
package cyvatix.common.statistics.interceptors

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsInterceptor
import cyvatix.common.statistics.api.StatisticsParam

class CommonParamsInterceptor(params: Map<StatisticsParam, Any?>) : StatisticsInterceptor {

    /**
     * Copied once at construction, so later changes to the caller's map do not reach the events.
     */
    private val additionalParams = params.toMap()

    override fun intercept(chain: StatisticsInterceptor.Chain): Map<StatisticsEvent, Map<StatisticsParam, Any?>> {
        // putAll overwrites an event's own value wherever it uses the same parameter key.
        chain.events.forEach { (_, event) ->
            event.putAll(additionalParams)
        }

        return chain.proceed(chain.events)
    }
}
