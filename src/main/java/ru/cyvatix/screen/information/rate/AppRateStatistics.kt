/*
 * Records an app-rate choice. It stores the time of the rating and sends a RateUs event carrying
 * the result and the referring screen.
 */
package ru.cyvatix.screen.information.rate

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker

import javax.inject.Inject

import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface

class AppRateStatistics @Inject constructor(
    private val statisticsTracker: StatisticsTracker,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
    private val stats: StatsPrefsRepository
) {

    companion object {
        private const val RATE_GOOD = "good"
        private const val RATE_BAD = "bad"
    }

    fun trackLikeEvent() = trackRateEvent(RATE_GOOD)

    fun trackDislikeEvent() {
        trackRateEvent(RATE_BAD)
    }

    private fun trackRateEvent(result: String) {
        // Stored for both likes and dislikes, in milliseconds since the epoch.
        stats.lastAppRateTime = System.currentTimeMillis()
        val params = mapOf(
            "App Rate" to result,
            "Referring Screen" to referringScreenRepository.currentReferringScreen
        )
        // Keys are wrapped as custom params. For a like, the event carries App Rate = good and
        // Referring Screen = the current referring screen.
        statisticsTracker.trackEvent(StatisticsEvent.RateUs, params.mapKeys { StatisticsParam.CustomParam(it.key) })
    }
}
