package com.calbelor.api.model

import java.io.Serializable

/**
 * How a hotel scores for one category of places around it ([id] is the category), with the
 * nearest places of that category.
 */
data class HotelPoiScore(
    val id: String,
    val title: String,
    val score: Float,
    val nearestPois: List<HotelPoi>
) : Serializable
