/*
 * Sends one onboarding-complete event with the last screen, the time spent in seconds and whether
 * a profile was created.
 */
package ru.cyvatix.screen.onboarding

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OnboardingStatistics @Inject constructor(private val statisticsTracker: StatisticsTracker) {

    /**
     * Taken when this object is constructed, so Duration runs from injection to
     * sendOnboardingComplete. toSeconds truncates, so 4,900 ms is reported as 4.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Reported as false unless it is set to true before sendOnboardingComplete runs.
     */
    var isProfileCreated = false

    fun sendOnboardingComplete(lastScreen: Int) =
        statisticsTracker.trackEvent(
            StatisticsEvent.OnboardingComplete,
            mapOf(
                StatisticsParam.LastScreen to lastScreen,
                StatisticsParam.Duration to TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime),
                StatisticsParam.ProfileCreated to isProfileCreated
            )
        )
}
