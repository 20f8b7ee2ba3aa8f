package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.model.Coordinates

/**
 * What the hotel map shows: the markers, the selected one, and whether the search was made around
 * a point picked on the map.
 */
data class HotelMapViewModel(
    val hotelName: String,
    val hotelLocation: Coordinates,
    val mapItems: List<HotelMapView.MapItem>,
    val selectedItem: HotelMapView.SelectedItem,
    val searchByPoint: Boolean
)
