/*
 * Wraps the one coordinate the location picker starts from.
 */
package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng

data class LocationPickerInitialData(
    val location: LatLng
)
