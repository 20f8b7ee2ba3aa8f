package cyvatix.common.performance

/**
 * Measures how long the [PerformanceMetric] stages take: a trace runs from [startTracing] to
 * [stopTracing] of the same metric.
 */
interface PerformanceTracker {

    /**
     * Each call is to be matched by a stopTracing call with the same metric.
     */
    fun startTracing(metric: PerformanceMetric)

    fun stopTracing(metric: PerformanceMetric)
}
