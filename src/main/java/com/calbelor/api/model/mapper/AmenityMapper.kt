package com.calbelor.api.model.mapper

import com.calbelor.api.model.AmenityShort
import com.calbelor.api.proto.Amenity

/**
 * Maps a proto amenity, known by its [id], into the short form the filters use.
 */
internal object AmenityMapper {

    /**
     * Interning makes equal slugs share one String instance across all mapped amenities.
     */
    fun map(proto: Amenity, id: Int): AmenityShort {
        return AmenityShort(
            id = id,
            slug = proto.slug.intern(),
            name = proto.name
        )
    }
}
