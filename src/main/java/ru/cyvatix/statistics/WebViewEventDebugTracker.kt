/*
 * Debug-only statistics delegate that shows every web-view event as a long toast while the
 * developer setting for debugging web-view scripts is on.
 */
package ru.cyvatix.statistics

import android.content.Context
import android.widget.Toast

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.TrackerDelegate

import ru.cyvatix.preferences.DevSettings

internal class WebViewEventDebugTracker private constructor(
    private val context: Context,
    private val devSettings: DevSettings
) : TrackerDelegate {

    override fun offerProperties(properties: Map<StatisticsProperty, Any?>) {
        super.offerProperties(properties)
    }

    override fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>) {
        // The setting is read on every event, so a change applies at once; other event types and
        // all params are ignored.
        if (devSettings.debugWebViewScripts.get() && event is StatisticsEvent.WebViewEvent) {
            Toast.makeText(context, event.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * User ids are not used by this tracker.
     */
    override fun setUserId(id: String) {}

    companion object {
        /**
         * The constructor is private, so instances come only from here; DevSettings is built from
         * the same context unless one is passed in.
         */
        fun create(context: Context, devSettings: DevSettings = DevSettings(context)): WebViewEventDebugTracker {
            return WebViewEventDebugTracker(context, devSettings)
        }
    }
}
