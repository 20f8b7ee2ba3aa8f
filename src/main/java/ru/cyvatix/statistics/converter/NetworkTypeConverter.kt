/*
 * Maps a network connection type to a statistics label; anything besides WIFI and MOBILE_3G,
 * including null, becomes "unknown".
 */
package ru.cyvatix.statistics.converter

import ru.cyvatix.network.NetworkConnectionType

object NetworkTypeConverter : Converter<NetworkConnectionType, String> {
    override fun convert(value: NetworkConnectionType?): String = when (value) {
        NetworkConnectionType.WIFI -> "Wi-Fi"
        NetworkConnectionType.MOBILE_3G -> "3g"
        else -> "unknown"
    }
}
