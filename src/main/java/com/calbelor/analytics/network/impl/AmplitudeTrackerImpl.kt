/*
 * Forwards user-property and counter updates to an Amplitude client and logs each change through
 * Timber. trackABExperiments prefixes every key for the build's app type, then passes the map to
 * trackUserProperties. trackUserProperties merges in a server-assigned experiment entry read from
 * AnalyticsPreferences and sends everything as one JSONObject.
 */
package com.calbelor.analytics.network.impl

import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.utils.BuildInfo
import org.json.JSONObject
import timber.log.Timber

@Suppress("DEPRECATION")
class AmplitudeTrackerImpl(
    private val buildInfo: BuildInfo,
    private val analyticsPreferences: AnalyticsPreferences,
    private val amplitudeClient: AmplitudeClient
) : AmplitudeTracker {

    override fun incrementUserProperty(property: String, value: Int) {
        Timber.i("Analytics Event : Amplitude User property incremented: $property (+$value)")
        amplitudeClient.increment(property, value)
    }

    override fun deviceId(): String? {
        return amplitudeClient.deviceId()
    }

    override fun trackUserProperties(properties: Map<String, Any?>) {
        // With Map plus, server entries replace caller entries that share a key, so a caller value
        // under the same "Hotels AB: ..." key is overwritten.
        val json = JSONObject(properties + serverABExperimentParams())
        amplitudeClient.setUserProperties(json)
        Timber.i("Analytics Event : Amplitude User property changed: \n   $json")
    }

    override fun trackABExperiments(properties: Map<String, Any>) {
        // LinkedHashMap keeps the caller's iteration order for the prefixed keys.
        val updateProperties = LinkedHashMap<String, Any>(properties.size)
        for ((key, value) in properties) {
            // Keys are prefixed per app type, e.g. "price" becomes "Calbelor AB: price" in the
            // Calbelor app.
            updateProperties[prepareABKey(key)] = value
        }
        return trackUserProperties(updateProperties)
    }

    /**
     * Builds at most one entry: abName "price" with abGroup "B" gives {"Hotels AB: price" to "B"},
     * and an empty abGroup gives an empty map, so no blank group is sent.
     */
    private fun serverABExperimentParams(): Map<String, String> {
        val params = mapOf(
            ("Hotels AB: ${analyticsPreferences.abName.get()}") to analyticsPreferences.abGroup.get()
        )
        val hideEmpty = LinkedHashMap<String, String>()
        for ((key, value) in params) {
            if (value.isNotEmpty()) {
                hideEmpty[key] = value
            }
        }
        return hideEmpty
    }

    private fun prepareABKey(key: String): String {
        // The when covers each listed AppType, and its label is joined to the key with one space.
        val subject = when (buildInfo.appType) {
            BuildInfo.AppType.CYVATIX -> "Hotels AB:"
            BuildInfo.AppType.CALBELOR -> "Calbelor AB:"
            BuildInfo.AppType.IXDELIA -> "Ixdelia AB:"
            BuildInfo.AppType.SDK -> ""
        }
        return "$subject $key"
    }

}
