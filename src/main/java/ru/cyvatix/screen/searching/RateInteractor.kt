/*
 * Decides whether to offer the rate-the-app dialog and records the user's answer in
 * StatsPrefsRepository. isNeedToShowRateDialog combines every gate: no crash in the last day, not
 * disabled, usage thresholds met, a week since the last showing, rating enabled and not an SDK
 * build. scheduleRateDialogDisplay restarts the week-long wait. sendAppRate reports the rating and
 * disables the dialog permanently.
 */
package ru.cyvatix.screen.searching

import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.AppCrashHandler

class RateInteractor @Inject constructor(
    private val prefs: StatsPrefsRepository,
    private val appBuildInfo: AppBuildInfo,
    private val appCrashHandler: AppCrashHandler,
    private val statsInteractor: SearchingStatsInteractor
) {

    fun isNeedToShowRateDialog(): Boolean {
        // The checks short-circuit left to right, so the crash timestamp is read first and the
        // build checks last.
        return !doesAppCrashedLastDay() &&
            !prefs.isRateDialogDisabled &&
            checkShowCondition() &&
            isTimeToRemindRate() &&
            appBuildInfo.ratingFeaturesEnabled &&
            appBuildInfo.appType != BuildInfo.AppType.SDK
    }

    fun scheduleRateDialogDisplay() {
        // Stores the current time as the last showing, which keeps isTimeToRemindRate false for
        // the next seven days.
        prefs.lastRateDialogShowTime = System.currentTimeMillis()
    }

    fun disableRateDialog() {
        prefs.isRateDialogDisabled = true
    }

    fun sendAppRate(rate: Int) {
        statsInteractor.sendAppRateEvent(rate)
        disableRateDialog()
    }

    private fun isTimeToRemindRate(): Boolean {
        val now = System.currentTimeMillis()
        val lastTime = prefs.lastRateDialogShowTime
        // Example: shown six days ago gives 518,400,000 ms, which is below 604,800,000, so the
        // result is false.
        return now - lastTime >= RATE_REMIND_TIME_INTERVAL
    }

    private fun doesAppCrashedLastDay(): Boolean {
        val now = System.currentTimeMillis()
        val crashTime = appCrashHandler.appCrashTimestamp
        // Example: a crash 23 hours ago is within ONE_DAY, so this is true and the dialog is
        // suppressed.
        return (now - crashTime < ONE_DAY)
    }

    private fun checkShowCondition(): Boolean {
        // All three counters must reach their thresholds: 2 launches, 5 searches and 1 ticket
        // view.
        return prefs.appLaunchesCount >= LAUNCHES_THRESHOLD &&
            prefs.searchesCount >= SEARCHES_THRESHOLD &&
            prefs.ticketViewsCount >= TICKET_VIEWS_THRESHOLD
    }

    companion object {
        const val LAUNCHES_THRESHOLD = 2
        const val RATE_REMIND_TIME_INTERVAL = 7 * 24 * 60 * 60 * 1000 // one week
        const val SEARCHES_THRESHOLD = 5
        const val TICKET_VIEWS_THRESHOLD = 1
        const val BUY_TRANSITIONS_THRESHOLD = 1
        const val ONE_DAY = 24 * 60 * 60 * 1000
    }
}
