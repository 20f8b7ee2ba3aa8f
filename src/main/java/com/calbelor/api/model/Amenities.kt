package com.calbelor.api.model

import java.io.Serializable

/**
 * A hotel's amenities by kind: of its rooms, of the hotel itself and the languages spoken.
 */
data class Amenities(
    val roomAmenities: List<Amenity>,
    val hotelAmenities: List<Amenity>,
    val languageAmenities: List<Amenity>
) : Serializable {

    /**
     * The same Amenity type serves room, hotel and language amenities.
     */
    data class Amenity(
        val name: String,
        val slug: String
    ) : Serializable
}
