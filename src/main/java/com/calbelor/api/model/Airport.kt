/*
 * Airport record whose six fields are all required, none having a default.
 */
package com.calbelor.api.model

data class Airport(
    val id: Int,
    val iata: String,
    val coordinates: Coordinates,
    val latinName: String,
    val name: String,
    val metaSearchRequired: Boolean
)
