/*
 * Adds a Session event with empty parameters when more than period milliseconds have passed since
 * the stored timestamp. It saves the current time only if the rest of the chain returned at least
 * one event.
 */
package cyvatix.common.statistics.interceptors

import android.content.Context
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsInterceptor
import cyvatix.common.statistics.api.StatisticsParam

internal class SessionInterceptor(context: Context, private val period: Long) : StatisticsInterceptor {

    private val preferences = InterceptorsPreferences(context)

    override fun intercept(chain: StatisticsInterceptor.Chain): Map<StatisticsEvent, Map<StatisticsParam, Any?>> {
        val now = System.currentTimeMillis()
        val timestamp = preferences.lastStatisticsEventTimestamp

        // For example, with a period of 1,800,000 and a stored time 2,000,000 ms ago, the gap
        // exceeds the period and a session event is added.
        if (now - timestamp.get() > period) {
            chain.events[StatisticsEvent.Session] = mutableMapOf()
        }

        return chain.proceed(chain.events).also {
            if (it.isNotEmpty()) {
                // An empty result keeps the old timestamp, so the next call may add a session
                // event again.
                timestamp.set(now)
            }
        }
    }
}
