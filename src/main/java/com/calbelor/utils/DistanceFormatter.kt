/*
 * Formats a distance given in whole metres as localized text in kilometres or miles, or in metres
 * below one kilometre for the metric variant. The format and unit-symbol strings are loaded from
 * resources once, at construction. Each format receives a number followed by a unit symbol.
 */
package com.calbelor.utils

import android.content.res.Resources
import cyvatix.common.util.DistanceUtils
import com.ixdelia.utils.distance.UnitSystem
import java.util.Locale

class DistanceFormatter(resources: Resources) {

    private val metersFormat = resources.getString(R.string.hl_meters_format)
    private val kmMilesFormat = resources.getString(R.string.hl_km_miles_format)
    private val kilometersSymbol = resources.getString(R.string.hl_kilometers_symbol)
    private val milesSymbol = resources.getString(R.string.hl_miles_symbol)
    private val metersSymbol = resources.getString(R.string.hl_meters_symbol)

    fun formatShort(meters: Int, unitSystem: UnitSystem): String {
        // Every unit system other than METRIC is shown in miles.
        return if (unitSystem.isMetricUnitSystem()) formatToKms(meters) else formatToMiles(meters)
    }

    fun formatShortWithFirstKmScaledToMeters(meters: Int, unitSystem: UnitSystem): String {
        return when {
            // For example, 740 metres under METRIC passes through DistanceUtils.roundToTenMeters
            // and the meters format, while 1000 or more falls through to kilometres.
            unitSystem.isMetricUnitSystem() && meters < 1000.0 ->
                formatToMeters(DistanceUtils.roundToTenMeters(meters))
            unitSystem.isMetricUnitSystem() -> formatToKms(meters)
            else -> formatToMiles(meters)
        }
    }

    private fun formatToKms(meters: Int): String {
        // Locale.getDefault decides the decimal separator of the converted value.
        return String.format(
            Locale.getDefault(),
            kmMilesFormat, DistanceUtils.metersToKms(meters), kilometersSymbol
        )
    }

    private fun formatToMiles(meters: Int): String {
        return String.format(
            Locale.getDefault(),
            kmMilesFormat, DistanceUtils.metersToMiles(meters), milesSymbol
        )
    }

    private fun formatToMeters(meters: Int): String {
        return String.format(Locale.getDefault(), metersFormat, meters, metersSymbol)
    }

    private fun UnitSystem.isMetricUnitSystem(): Boolean {
        return this == UnitSystem.METRIC
    }
}
