/*
 * Reports in-app update alerts to the statistics tracker. Opening an alert sends AppUpdateAlert
 * with the update type. Closing one sends AppUpdateAlertClose with the type and whether the user
 * chose update or close. Every param goes through mapOfCustomParams, so plain string keys become
 * custom params.
 */
package cyvatix.flights.inappupdates.statistics

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import javax.inject.Inject

@FeatureScope
class InAppUpdatesStatistics @Inject constructor(
    private val statisticsTracker: StatisticsTracker
) {

    /**
     * Sends only the type, since no result exists yet when the alert opens.
     */
    fun sendFlexibleUpdateAlertOpenedEvent() {
        statisticsTracker.trackEvent(
            StatisticsEvent.AppUpdateAlert,
            mapOfCustomParams(
                InAppUpdatesParams.UPDATE_TYPE to InAppUpdatesParams.FLEXIBLE
            )
        )
    }

    /**
     * Uses the same event as a flexible cancel; the two differ only in the result value, update
     * instead of close.
     */
    fun sendFlexibleUpdateApprovedEvent() {
        statisticsTracker.trackEvent(
            StatisticsEvent.AppUpdateAlertClose,
            mapOfCustomParams(
                InAppUpdatesParams.UPDATE_TYPE to InAppUpdatesParams.FLEXIBLE,
                InAppUpdatesParams.UPDATE_RESULT to InAppUpdatesParams.UPDATE
            )
        )
    }

    /**
     * Example: sends AppUpdateAlertClose with Update Type set to flexible and Update Result set to
     * close.
     */
    fun sendFlexibleUpdateCanceledEvent() {
        statisticsTracker.trackEvent(
            StatisticsEvent.AppUpdateAlertClose,
            mapOfCustomParams(
                InAppUpdatesParams.UPDATE_TYPE to InAppUpdatesParams.FLEXIBLE,
                InAppUpdatesParams.UPDATE_RESULT to InAppUpdatesParams.CLOSE
            )
        )
    }

    /**
     * Mirrors the flexible open event, differing only in the type value, immediate.
     */
    fun sendImmediateUpdateAlertOpenedEvent() {
        statisticsTracker.trackEvent(
            StatisticsEvent.AppUpdateAlert,
            mapOfCustomParams(
                InAppUpdatesParams.UPDATE_TYPE to InAppUpdatesParams.IMMEDIATE
            )
        )
    }

    /**
     * Only a close result is sent for immediate updates; this class has no approved event for that
     * type.
     */
    fun sendImmediateUpdateCanceledEvent() {
        statisticsTracker.trackEvent(
            StatisticsEvent.AppUpdateAlertClose,
            mapOfCustomParams(
                InAppUpdatesParams.UPDATE_TYPE to InAppUpdatesParams.IMMEDIATE,
                InAppUpdatesParams.UPDATE_RESULT to InAppUpdatesParams.CLOSE
            )
        )
    }

    // Wraps every key into a custom statistics param
    private fun mapOfCustomParams(vararg pairs: Pair<String, Any>): Map<StatisticsParam, Any> =
        mapOf(*pairs).mapKeys { StatisticsParam.CustomParam(it.key) }
}
