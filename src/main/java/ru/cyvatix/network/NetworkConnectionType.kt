/*
 * Enumerates connection kinds: Wi-Fi, mobile 3G, or an unknown type.
 */
package ru.cyvatix.network

enum class NetworkConnectionType {
    WIFI, MOBILE_3G, UNKNOWN
}
