/*
 * Picks the known keys out of the install conversion data and renames them to user property names.
 * It then sends all matches to the tracker in one call, and makes no call when none match.
 */
package ru.cyvatix.api.mobiletracking.stats

import javax.inject.Inject

import ru.cyvatix.statistics.network.AmplitudeTracker

/**
 * Sends the install attribution (AppsFlyer conversion data) as user properties.
 */
class AppInstallStatsInteractor @Inject constructor(
    private val amplitudeTracker: AmplitudeTracker
) {

    fun trackInstallAttribution(conversionData: Map<String, String>) {
        // Keys missing from the data are dropped, so {media_source=x, other=y} gives {Install
        // Source=x}.
        val properties = ATTRIBUTION_KEYS
            .mapNotNull { (key, property) -> conversionData[key]?.let { property to it } }
            .toMap<String, Any?>()
        if (properties.isNotEmpty()) {
            amplitudeTracker.trackUserProperties(properties)
        }
    }

    private companion object {
        val ATTRIBUTION_KEYS = listOf(
            "media_source" to "Install Source",
            "campaign" to "Install Campaign",
            "af_status" to "Install Status"
        )
    }
}
