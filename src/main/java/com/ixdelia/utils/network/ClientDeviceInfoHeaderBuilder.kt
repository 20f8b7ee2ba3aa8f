/*
 * Turns the ClientDeviceInfoParams map into one header value of key=value pairs joined by "; ",
 * for the Client-Device-Info header.
 */
package com.ixdelia.utils.network

import cyvatix.common.util.urlEncode

class ClientDeviceInfoHeaderBuilder(private val clientDeviceInfoParams: ClientDeviceInfoParams) {

    fun build(source: String? = null): String {
        val sb = StringBuilder()
        for ((key, value) in clientDeviceInfoParams.getParams(source)) {
            // Null and empty values are skipped, so a null source adds no pair and no stray
            // separator; only values pass through urlEncode, never keys.
            if (value != null && value.isNotEmpty()) {
                if (sb.isNotEmpty()) sb.append("; ")
                sb.append("$key=${value.urlEncode()}")
            }
        }
        return sb.toString()
    }

    companion object {
        const val HEADER_CLIENT_DEVICE_INFO = "Client-Device-Info"
    }
}
