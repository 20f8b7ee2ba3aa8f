package cyvatix.common.statistics.api

/**
 * Sees every batch of events on its way to the trackers: it may change the events and their
 * params in [Chain.events], then passes them on with [Chain.proceed] (or drops them by not doing
 * so) and returns what was sent.
 */
interface StatisticsInterceptor {

    fun intercept(chain: Chain): Map<StatisticsEvent, Map<StatisticsParam, Any?>>

    interface Chain {

        // Changes made here are not sent by themselves; they only go on when passed to proceed.
        val events: MutableMap<StatisticsEvent, MutableMap<StatisticsParam, Any?>>

        // Returns what the following interceptors and trackers sent.
        fun proceed(
            events: Map<StatisticsEvent, Map<StatisticsParam, Any?>>
        ): Map<StatisticsEvent, Map<StatisticsParam, Any?>>
    }
}
