package com.ixdelia.core.amplitude

import org.json.JSONObject

/**
 * The analytics client the trackers send Amplitude user properties through.
 */
interface AmplitudeClient {

    fun setUserProperties(properties: JSONObject)

    /**
     * Adds [value] to the property's current number. The stub starts from 0.
     */
    fun increment(property: String, value: Int)

    /**
     * The id the client reports the device under; null while it has none.
     */
    fun deviceId(): String?
}
