/*
 * Resolves which state of an A/B test applies. It first reports the test's start event, then takes
 * a state name from the local config, falling back to the remote config, and maps that name onto
 * configStates. A matched state is also sent as a user property. When neither name matches,
 * defaultState is returned without being sent.
 */
package ru.cyvatix.abtests

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import com.ixdelia.core.remoteconfig.RemoteConfig

class AbTestRepository(
    private val localConfig: AbTestLocalConfig,
    private val remoteConfig: RemoteConfig,
    private val statisticsTracker: StatisticsTracker
) {

    fun <T : AbTest.AbState> getTestState(abTest: AbTest<T>): T {
        sendStartEvent(abTest.startEvent)
        // A local name that matches no state yields null, so the remote name is tried next: for
        // BaggageUpsell3, a local "x" with a remote "new_design" gives NEW_DESIGN.
        return (abTest.getLocalState() ?: abTest.getRemoteState())
            ?.also { state ->
                sendUserProperty(abTest.propertyName, state.stateName)
            }
            ?: abTest.defaultState
    }

    private fun sendStartEvent(startEvent: AbTest.StartEvent) {
        // ExistentEvent sends nothing here, while CustomEvent tracks its eventId on every
        // getTestState call.
        when (startEvent) {
            is AbTest.StartEvent.CustomEvent -> statisticsTracker.trackEvent(StatisticsEvent.AbTestEvent(startEvent.eventId))
            AbTest.StartEvent.ExistentEvent -> Unit
        }
    }

    private fun sendUserProperty(propertyName: String, state: String) {
        statisticsTracker.setProperty(StatisticsProperty.AbProperty(propertyName), state)
    }

    private fun <T : AbTest.AbState> AbTest<T>.getLocalState(): T? {
        return localConfig.getString(key)
            ?.let(this::findState)
    }

    private fun <T : AbTest.AbState> AbTest<T>.getRemoteState(): T? {
        return remoteConfig.getString(key)
            .let(this::findState)
    }
}
