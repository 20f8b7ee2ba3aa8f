/*
 * Sends user properties to the Amplitude client, first rewriting every key with the app prefix
 * when the build calls for one. Single-pair updates go through the map path, so both share the
 * prefixing and logging. Nothing is kept between calls, and each call reads the build info afresh.
 */
package ru.cyvatix.statistics.network

import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.utils.BuildInfo
import org.json.JSONObject
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

internal class AsAmplitudeTracker constructor(
    private val amplitudeClient: AmplitudeClient,
    private val buildInfo: AppBuildInfo
) : AmplitudeTracker {

    override fun trackUserProperties(map: Map<String, Any?>) {
        val propertiesWithPrefix: Map<String, Any?> = map.addPrefixForKeys(getAppPrefix())
        amplitudeClient.setUserProperties(JSONObject(propertiesWithPrefix))
        // The log shows the keys as given, before any prefix is added.
        Timber.d("Amplitude User properties changed: \n   $map")
    }

    override fun trackUserProperty(pair: Pair<String, Any>) {
        trackUserProperties(mapOf(pair))
    }

    /**
     * Only IXDELIA builds get a prefix (the app name); every other app type yields null and keys
     * stay as given.
     */
    private fun getAppPrefix() = if (buildInfo.appType == BuildInfo.AppType.IXDELIA) buildInfo.appName else null

    private fun Map<String, Any?>.addPrefixForKeys(prefix: String?): Map<String, Any?> {
        prefix ?: return this
        // With prefix P, the key Gender is sent as "P Gender", with a space between the two parts.
        return this.mapKeys { "$prefix ${it.key}" }
    }

}
