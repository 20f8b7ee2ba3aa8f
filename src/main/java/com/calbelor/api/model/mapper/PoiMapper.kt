/*
 * Copies a protobuf POI into the model, interning its category and mapping its location through
 * CoordinatesMapper.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Poi

object PoiMapper {

    /**
     * metaSearchRequired is not read from the proto and defaults to false.
     */
    fun map(proto: com.calbelor.api.proto.Poi, metaSearchRequired: Boolean = false): Poi {
        return Poi(
            id = proto.id,
            name = proto.name,
            category = proto.category.intern(),
            coordinates = CoordinatesMapper.map(proto.location),
            metaSearchRequired = metaSearchRequired
        )
    }

}
