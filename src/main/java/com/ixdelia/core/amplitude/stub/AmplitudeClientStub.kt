package com.ixdelia.core.amplitude.stub

import com.ixdelia.core.amplitude.AmplitudeClient
import org.json.JSONObject

/**
 * Keeps user properties in memory and sends nothing, so it has no device id.
 */
class AmplitudeClientStub : AmplitudeClient {

    private val userProperties = JSONObject()

    @Synchronized
    override fun setUserProperties(properties: JSONObject) {
        // Keys in [properties] overwrite earlier values. Other keys are kept.
        properties.keys().forEach { key -> userProperties.put(key, properties.get(key)) }
    }

    @Synchronized
    override fun increment(property: String, value: Int) {
        // A missing property counts as 0. The sum is stored as a long.
        userProperties.put(property, userProperties.optLong(property, 0L) + value)
    }

    override fun deviceId(): String? = null
}
