/*
 * Maps a UnitSystem to unit-name string resources and turns a distance in meters into a localized
 * string. formatDistance picks its branch by unit system and size. Metric distances under 1000 m
 * are rounded by DistanceUtils and shown with the integer pattern and the meters abbreviation.
 * Otherwise the distance is converted to kilometers or miles and shown with the decimal pattern
 * and the short unit name.
 */
package com.ixdelia.utils.distance

import android.content.res.Resources
import androidx.annotation.StringRes
import cyvatix.common.util.DistanceUtils
import com.ixdelia.utils.R

class UnitSystemFormatter(private val resources: Resources) {
    @StringRes
    fun getStringRes(unitSystem: UnitSystem): Int {
        return when (unitSystem) {
            UnitSystem.METRIC -> KILOMETERS
            UnitSystem.NON_METRIC -> MILES
        }
    }

    @StringRes
    fun getShortStringRes(unitSystem: UnitSystem): Int {
        return when (unitSystem) {
            UnitSystem.METRIC -> KILOMETERS_SHORT
            UnitSystem.NON_METRIC -> MILES_SHORT
        }
    }

    fun getString(unitSystem: UnitSystem): String {
        return resources.getString(getStringRes(unitSystem))
    }

    fun getShortString(unitSystem: UnitSystem): String {
        return resources.getString(getShortStringRes(unitSystem))
    }

    fun formatDistance(unitSystem: UnitSystem, meters: Int): String {
        return when {
            // For example, METRIC with 437 meters takes this branch. Exactly 1000 meters falls
            // through to the kilometer branch, because the check is strict.
            isMetricUnitSystem(unitSystem) && meters < 1000 -> {
                val distance = DistanceUtils.roundToTenMeters(meters)
                resources.getString(PATTERN_INT, distance, resources.getString(METERS_SHORT))
            }
            isMetricUnitSystem(unitSystem) -> {
                val distance = DistanceUtils.metersToKms(meters)
                resources.getString(PATTERN_DOUBLE, distance, getShortString(unitSystem))
            }
            else -> {
                // Non-metric has no small-distance branch, so even 200 meters is shown in miles.
                val distance = DistanceUtils.metersToMiles(meters)
                resources.getString(PATTERN_DOUBLE, distance, getShortString(unitSystem))
            }
        }
    }

    private fun isMetricUnitSystem(unitSystem: UnitSystem) =
        unitSystem == UnitSystem.METRIC

    companion object {

        /**
         * Both patterns get the number as the first argument and the unit string as the second.
         */
        private val PATTERN_INT = R.string.unit_system_pattern_int
        private val PATTERN_DOUBLE = R.string.unit_system_pattern_double
        private val MILES = R.string.unit_system_miles
        private val KILOMETERS = R.string.unit_system_kilometers
        private val MILES_SHORT = R.string.unit_system_miles_short
        private val KILOMETERS_SHORT = R.string.unit_system_kilometers_short
        private val METERS_SHORT = R.string.unit_system_meters_short
    }
}
