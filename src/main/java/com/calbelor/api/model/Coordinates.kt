package com.calbelor.api.model

import java.io.Serializable

/**
 * A point on the map in degrees.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double
) : Serializable
