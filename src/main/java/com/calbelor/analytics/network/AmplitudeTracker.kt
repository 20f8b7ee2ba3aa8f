package com.calbelor.analytics.network

import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

@Deprecated("Use StatisticsTracker instead",
    level = DeprecationLevel.WARNING
)
/**
 * Tracker for user properties and A/B experiment groups; deprecated, so new tracking goes through
 * StatisticsTracker.
 */
interface AmplitudeTracker {

    fun trackUserProperties(properties: Map<String, Any?>)

    /**
     * Adds value to the property's current total; with the default, each call counts one.
     */
    fun incrementUserProperty(property: String, value: Int = 1)

    fun trackABExperiments(properties: Map<String, Any>)

    /**
     * Null when the client has no device id.
     */
    fun deviceId(): String?

    companion object {

        /**
         * Date-time format 'yyyy-MM-dd HH:mm:ss' for Amplitude date values.
         */
        val AMPLITUDE_DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)

        /**
         * Date format whose values, like '20190107', can be represented as an integer.
         */
        val REPRESENTABLE_INT_AMPLITUDE_DATE_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US)
    }
}
