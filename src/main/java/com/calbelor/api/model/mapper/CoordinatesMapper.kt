/*
 * Converts protobuf Coords into Coordinates, turning latitude and longitude into Double values
 * without any range checks.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Coordinates
import com.calbelor.api.proto.Coords

object CoordinatesMapper {

    fun map(proto: Coords): Coordinates {
        return with(proto) {
            Coordinates(
                latitude = lat.toDouble(),
                longitude = lon.toDouble()
            )
        }
    }
}
