/*
 * Item types the picker list can hold. Being sealed, they form a closed set that the delegates
 * check for by type.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.core.filters.DistanceTarget

sealed class DistanceTargetPickerItemModel {

    object UserLocation : DistanceTargetPickerItemModel()

    /**
     * As a data class, equal target and locationId give an equal hashCode, and so an equal adapter
     * item id.
     */
    data class Poi(
        val target: DistanceTarget,
        val locationId: Int = 0
    ) : DistanceTargetPickerItemModel()

    /**
     * Not a data class, so hashCode is per instance and each new point gets its own item id.
     */
    sealed class DestinationPoint(
        val target: DistanceTarget.SingleLocation
    ) : DistanceTargetPickerItemModel() {

        class SearchPoint(
            target: DistanceTarget.SingleLocation.SearchPoint
        ) : DestinationPoint(target)

        class MapPoint(
            target: DistanceTarget.SingleLocation.MapPoint
        ) : DestinationPoint(target)
    }

    data class GroupTitle(val title: String) : DistanceTargetPickerItemModel()
}
