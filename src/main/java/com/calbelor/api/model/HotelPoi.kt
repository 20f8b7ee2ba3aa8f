package com.calbelor.api.model

import java.io.Serializable

/**
 * A point of interest near a hotel, [distance] metres away.
 */
data class HotelPoi(
    val title: String,
    val distance: Int,
    val coordinates: Coordinates
) : Serializable
