/*
 * Scores each hotel 1.0 when its distance to the chosen target is within the chosen maximum, else
 * 0.0, and stores that choice as serializable params. hotels, availableDistanceRange and params
 * must be set before setParams or restoreStateFromSnapshot, which reach them through checkNotNull;
 * a new target recomputes the range from hotels and the distance is clamped into it.
 */
package com.calbelor.core.filters.filter.distance

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.kotlin.distanceRangeTo
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import kotlin.ranges.ClosedFloatingPointRange

class DistanceFilter : SerializableFilterWithParams<GodHotel, DistanceFilter.Params>() {

    override val snapshotType: Class<Params> = Params::class.java
    override val tag: String = "DISTANCE_FILTER"
    var availableDistanceRange: ClosedFloatingPointRange<Double>? = null

    var hotels: List<GodHotel>? = null

    override val isEnabled: Boolean
        get() = state == Filter.State.AVAILABLE &&
            checkNotNull(params).distance < checkNotNull(availableDistanceRange).endInclusive

    override fun match(item: GodHotel): Double {
        val currentParams = checkNotNull(params)
        // An unknown distance to the target scores 0.0.
        val distance = currentParams.distanceTarget.distanceTo(item.hotel) ?: return 0.0
        val isValidDistance = distance <= currentParams.distance
        return if (isValidDistance) 1.0 else 0.0
    }

    override fun reset() {
        if (params == null) {
            params = initialParams
        } else {
            setParams(distanceTarget = checkNotNull(initialParams).distanceTarget)
        }
    }

    fun setParams(
        distance: Double? = null,
        distanceTarget: DistanceTarget = checkNotNull(params).distanceTarget
    ) {
        if (checkNotNull(params).distanceTarget != distanceTarget) {
            availableDistanceRange = checkNotNull(hotels).distanceRangeTo(distanceTarget)
        }
        val availableRange = checkNotNull(availableDistanceRange)
        // A missing or out-of-range distance falls back to the upper end: with range 0.5..12.0,
        // 20.0 becomes 12.0 while 3.0 stays.
        val selectedDistance = distance?.takeIf { availableRange.contains(it) } ?: availableRange.endInclusive
        params = Params(selectedDistance, distanceTarget)
    }

    override fun restoreStateFromSnapshot(snapshot: Params) {
        setParams(snapshot.distance, snapshot.distanceTarget)
    }

    fun isInitialState(): Boolean = params == initialParams

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean = true

    data class Params(
        val distance: Double,
        val distanceTarget: DistanceTarget
    ) : Serializable
}
