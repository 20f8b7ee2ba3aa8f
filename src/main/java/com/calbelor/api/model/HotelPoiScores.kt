package com.calbelor.api.model

import java.io.Serializable

/**
 * The scores of the places around a hotel and the number of signals they were computed from.
 */
data class HotelPoiScores(
    val scores: List<HotelPoiScore>,
    val signals: Int
) : Serializable
