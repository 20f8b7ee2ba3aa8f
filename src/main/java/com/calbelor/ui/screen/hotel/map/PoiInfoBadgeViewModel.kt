/*
 * Gives the two kinds of badge content that PoiInfoBadgeView can show.
 */
package com.calbelor.ui.screen.hotel.map

sealed class PoiInfoBadgeViewModel {
    data class Category(val poi: HotelMapView.MapItem.Poi) : PoiInfoBadgeViewModel()
    data class Distance(val distance: String) : PoiInfoBadgeViewModel()
}
