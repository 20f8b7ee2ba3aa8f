package ru.cyvatix.statistics.network

/**
 * Sets Amplitude user properties of the flights side.
 */
interface AmplitudeTracker {

    /**
     * Values may be null here, unlike in trackUserProperty.
     */
    fun trackUserProperties(map: Map<String, Any?>)

    fun trackUserProperty(pair: Pair<String, Any>)
}
