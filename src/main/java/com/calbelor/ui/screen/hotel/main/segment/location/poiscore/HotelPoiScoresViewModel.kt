/*
 * Bundles the score rows and the signal count for HotelPoiScoresView.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poiscore

data class HotelPoiScoresViewModel(
    val scores: List<HotelPoiScoreItemViewModel>,
    val signals: Int
)
