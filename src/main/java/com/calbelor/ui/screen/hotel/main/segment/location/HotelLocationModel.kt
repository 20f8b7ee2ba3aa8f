package com.calbelor.ui.screen.hotel.main.segment.location

import com.calbelor.api.model.Coordinates
import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.main.segment.location.marker.MarkerViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poi.DistancePoiItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresViewModel

/**
 * The location segment: where the hotel is, the markers of its map, the scores of its
 * surroundings, distances to nearby places and an optional hint.
 */
data class HotelLocationModel(
    val hotelName: String,
    val address: String,
    val location: Coordinates,
    val mapMarkers: List<MarkerViewModel>,
    val poiScoresModel: HotelPoiScoresViewModel?,
    val distancePois: List<DistancePoiItemViewModel>,
    val hotelHintModel: HotelHintModel?
) : Model()
