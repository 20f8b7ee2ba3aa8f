package com.calbelor.ui.screen.hotel.map

import android.location.Location
import cyvatix.common.mvp.MvpView
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PoiZone
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable

/**
 * The hotel map screen: the hotel, the places around it and the one selected, with the user's
 * actions on them.
 */
interface HotelMapView : MvpView, ItemView<HotelMapViewModel> {

    /**
     * Actions the user takes on the map, for the presenter.
     */
    val eventStream: Observable<Action>

    fun showPoiZone(poiZone: PoiZone)

    fun showUserLocation(userLocation: Location)

    fun showLocationPermissionDialog(buildInfo: BuildInfo)

    fun showUserLocationUnavailable()

    sealed class Action {
        data class OnNavigationClick(val hotelLocation: Coordinates) : Action()
        object OnMyLocationClick : Action()
        data class OnItemClick(val item: MapItem) : Action()
        // Sent when the selection is dropped, not when another item is picked.
        object OnUnselectItem : Action()
        object OnPoiZoneClick : Action()
    }

    /**
     * A marker of the map; [key] identifies it among the markers, [title] is the marker's title.
     */
    sealed class MapItem {
        /**
         * Both kinds use their name as key, so markers with equal names get equal keys.
         */
        abstract val key: String
        abstract val title: String
        abstract val position: Coordinates

        data class CurrentHotel(
            val name: String,
            val latLng: Coordinates,
            val hotel: Hotel
        ) : MapItem() {
            override val key: String get() = name
            override val title: String get() = name
            override val position: Coordinates get() = latLng
        }

        /**
         * A place on the map: [categoryId] picks its icon, [categoryName] reads it out, and
         * [distanceToHotel] is already formatted. Higher [zIndex] draws on top.
         */
        data class Poi(
            val name: String,
            val location: Coordinates,
            val categoryId: String,
            val categoryName: String,
            val distanceToHotel: String,
            val cityId: Int? = null,
            val zIndex: Float = 0f
        ) : MapItem() {
            override val key: String get() = name
            override val title: String get() = name
            override val position: Coordinates get() = location
        }
    }

    /**
     * Selection is None rather than null when nothing is picked.
     */
    sealed class SelectedItem {
        object None : SelectedItem()
        data class Item(val mapItem: MapItem) : SelectedItem()
    }
}

/**
 * Categories and drawing order of the map's own markers (city center, search point, user).
 */
const val CityCenterPoiType = "city_center"
const val CurrentSearchPoiType = "search_location"
const val CurrentLocationPoiType = "current_location"
/**
 * Ordinary POIs default to zIndex 0, so the city center draws above them and the search point
 * above both.
 */
const val CityCenterPoiZIndex = 1f
const val CurrentSearchPoiZIndex = 2f
