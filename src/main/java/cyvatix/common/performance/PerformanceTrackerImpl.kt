/*
 * Starts and stops Firebase Performance traces per metric, keeping each running trace in a map
 * until it is stopped. A metric marked once per launch is recorded on stop, and later start calls
 * for it are ignored.
 */
package cyvatix.common.performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

internal object PerformanceTrackerImpl : PerformanceTracker {

    private val tracesMap: MutableMap<PerformanceMetric, Trace> = ConcurrentHashMap()

    // Metrics that were already traced once and must not be traced again during this launch
    private val tracedMetrics: MutableSet<PerformanceMetric> = CopyOnWriteArraySet()

    override fun startTracing(metric: PerformanceMetric) {
        if (tracedMetrics.contains(metric)) {
            return
        }

        val trace: Trace = FirebasePerformance.startTrace(metric.traceKey)
        tracesMap[metric] = trace
    }

    override fun stopTracing(metric: PerformanceMetric) {
        // Stopping a metric that was never started stops no trace but still marks a
        // once-per-launch metric as traced.
        tracesMap.remove(metric)?.stop()

        if (metric.oncePerLaunch) {
            tracedMetrics.add(metric)
        }
    }
}
