package com.calbelor.api.model

/**
 * What the hotels API suggests for a typed destination.
 */
data class AutocompleteResponse(
    val cities: List<City>,
    val hotels: List<Hotel>,
    val airports: List<Airport>,
    val pois: List<Poi>
)
