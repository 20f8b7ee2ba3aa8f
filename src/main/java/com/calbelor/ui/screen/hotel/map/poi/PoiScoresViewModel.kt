package com.calbelor.ui.screen.hotel.map.poi

import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel

/**
 * Represents primary poi items and poi items grouped by poi score.
 */
data class PoiScoresViewModel(
    val primaryPois: List<DistanceMapPoiItemViewModel>,
    val pois: Map<HotelPoiScoreItemViewModel, List<DistanceMapPoiItemViewModel>>
)
