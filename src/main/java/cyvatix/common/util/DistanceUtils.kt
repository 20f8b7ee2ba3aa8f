/*
 * Distance conversions between meters, kilometres and miles; the results returned as Int are
 * truncated toward zero.
 */
package cyvatix.common.util

import kotlin.math.ceil

object DistanceUtils {

    const val METERS_IN_KM = 1000.0

    const val METERS_IN_MILE = 1609.344

    /**
     * Rounds up to the next multiple of ten: 123 gives 130 and 120 stays 120.
     */
    fun roundToTenMeters(meters: Int): Int = (ceil((meters.toFloat() / 10).toDouble()) * 10).toInt()

    fun kmsToMeters(kms: Double): Int = (kms * METERS_IN_KM).toInt()

    fun metersToKms(meters: Int): Double = meters / METERS_IN_KM

    /**
     * Converts meters to miles.
     */
    fun metersToMiles(meters: Int): Double = meters / METERS_IN_MILE

    /**
     * Truncates: 1.0 mile gives 1609.
     */
    fun milesToMeters(miles: Double): Int = (miles * METERS_IN_MILE).toInt()
}
