/*
 * Decides whether baggage details should be offered, based on the coverage figure from search
 * metrics.
 */
package ru.cyvatix.repositories.baggage

import ru.cyvatix.repositories.searching.SearchMetricsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BaggageInfoRepository @Inject constructor(
    private val searchMetricsRepository: SearchMetricsRepository
) {

    /**
     * Unknown coverage (null) counts as available; otherwise it must be strictly above 0.5, so 0.5
     * gives false and 0.51 gives true.
     */
    fun isBaggageInfoAvailable(): Boolean {
        val coverage = searchMetricsRepository.getBaggageInfoCoverage()

        return coverage == null || coverage > MIN_BAGGAGE_COVERAGE
    }

    companion object {
        private const val MIN_BAGGAGE_COVERAGE = 0.5
    }
}
