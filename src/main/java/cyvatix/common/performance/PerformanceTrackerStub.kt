package cyvatix.common.performance

/**
 *  This is a no-op implementation of [PerformanceTracker].
 */
object PerformanceTrackerStub : PerformanceTracker {

    /**
     * Accepts every call and records nothing, for builds where tracing is off.
     */
    override fun startTracing(metric: PerformanceMetric) = Unit

    override fun stopTracing(metric: PerformanceMetric) = Unit
}
