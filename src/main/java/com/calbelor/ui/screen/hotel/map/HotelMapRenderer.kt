/*
 * Draws hotel-screen map items as markers on a JetMap, keeps them in step with each new
 * HotelMapViewModel, and positions the camera. render adds markers for new items, removes markers
 * for items that are gone, attaches an overlay view for the selected item, then moves the camera.
 * The rendered map is the state shared by these steps and by findMarkerViewModel. The first render
 * frames the whole scene, later ones only follow the selected item.
 */
package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.PoiZone
import com.calbelor.ui.screen.map.MapOverlay
import com.calbelor.ui.screen.map.poizone.PoiZoneRenderer
import com.calbelor.ui.screen.search.map.rendering.annotation.AnnotationProvider
import com.calbelor.ui.screen.search.map.rendering.annotation.base.CustomizableAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.LatLngBounds
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions

class HotelMapRenderer(
    private val map: JetMap,
    private val overlay: MapOverlay,
    private val annotationProvider: AnnotationProvider,
    private val initialShowAllPois: Boolean
) {

    /**
     * Stays true until the first render finishes, so the framing of the whole scene in
     * moveCameraTo happens once.
     */
    private var isInitial = true

    /**
     * Keys are matched by equality in render's set differences, so an item whose fields change
     * gets its old marker removed and a new one added.
     */
    private val rendered = mutableMapOf<HotelMapView.MapItem, Marker>()
    private val poiZoneRenderer = PoiZoneRenderer(overlay.context, map)

    fun render(model: HotelMapViewModel) {
        (model.mapItems - rendered.keys).forEach { addMarker(it, model.searchByPoint) }
        (rendered.keys - model.mapItems).forEach(::deleteMarker)
        when (val selectedItem = model.selectedItem) {
            is HotelMapView.SelectedItem.Item -> {
                // The item is found by key rather than equality, so a selected copy with other
                // fields still finds its marker; each early return here also skips the camera move
                // and leaves isInitial unchanged.
                val item = rendered.keys.firstOrNull { it.key == selectedItem.mapItem.key } ?: return
                val marker = rendered[item] ?: return
                val markerViewModel = selectedItem.mapItem
                // Only view-based annotations can supply the overlay view; with any other
                // annotation type no overlay is attached.
                val markerView = (annotationProvider.createItemAnnotation(markerViewModel, model.searchByPoint) as? ViewBasedAnnotation)
                    ?.createView()
                    ?: return
                overlay.attachMarker(MapOverlay.OverlayMarker(marker, HotelMapView.SelectedItem.Item(markerViewModel), markerView))
            }
            HotelMapView.SelectedItem.None -> Unit
        }
        moveCameraTo(model)
        isInitial = false
    }

    fun renderPoiZone(poiZone: PoiZone) {
        poiZoneRenderer.render(poiZone)
    }

    /**
     * Matches on title and position, not marker identity; if two rendered markers share both, the
     * first key found is returned.
     */
    fun findMarkerViewModel(marker: Marker): HotelMapView.MapItem? = rendered.keys.find {
        rendered[it]?.title == marker.title && rendered[it]?.position == marker.position
    }

    private fun addMarker(model: HotelMapView.MapItem, searchByPoint: Boolean) {
        val markerOptions = MarkerOptions()
        (annotationProvider.createItemAnnotation(model, searchByPoint) as? CustomizableAnnotation)?.attachTo(markerOptions)
        // If the map returns no marker, the item stays out of rendered and is tried again on the
        // next render.
        map.addMarker(markerOptions)?.let { rendered[model] = it }
    }

    private fun deleteMarker(markerViewModel: HotelMapView.MapItem) {
        // Removes the marker from the map only when the item was actually rendered.
        rendered.remove(markerViewModel)?.remove()
    }

    private fun moveCameraTo(model: HotelMapViewModel) {
        // Initial framing only happens while nothing is selected; a first render that already has
        // a selection goes to the branch that follows the selection.
        if (isInitial && model.selectedItem == HotelMapView.SelectedItem.None) {
            if (initialShowAllPois) {
                map.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        model.mapItems.latLngBounds(),
                        AndroidUtils.dpToPx(overlay.context, INITIAL_BOUNDS_PADDING)
                    )
                )
            } else {
                // camera bounds span the hotel and the city center
                val bounds = LatLngBounds.Builder().apply {
                    include(model.mapItems.cityCenter().toLatLng())
                    include(model.mapItems.hotelLocation().toLatLng())
                }.build()
                // Fitting the bounds with no padding sets the center between hotel and city
                // center, then the fixed zoom replaces the fitted zoom and keeps that center.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
                map.moveCamera(CameraUpdateFactory.zoomTo(GOOD_ZOOM_LEVEL))
            }
        } else {
            val selected = model.selectedItem as? HotelMapView.SelectedItem.Item ?: return
            val position = selected.mapItem.position.toLatLng() ?: return
            // Zooms in to 15 only when the camera is farther out; at zoom 15 or closer it just
            // pans and keeps the user's zoom.
            if (map.cameraPosition.zoom < SELECTED_ITEM_ZOOM_LEVEL) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, SELECTED_ITEM_ZOOM_LEVEL))
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(position))
            }
        }
    }

    private fun List<HotelMapView.MapItem>.latLngBounds(): LatLngBounds {
        val boundsBuilder = LatLngBounds.Builder()
        val cityCenter = cityCenter()
        val hotelPoint = hotelLocation()

        // For example, city center (10, 20) and hotel (12, 24) give a middle point of (11, 22).
        val middlePoint = Coordinates((cityCenter.latitude + hotelPoint.latitude) / 2, (cityCenter.longitude + hotelPoint.longitude) / 2)

        // Mirrors a point through the given point: (13, 22) around (11, 22) becomes (9, 22).
        fun Coordinates.reflectRelativeTo(point: Coordinates): Coordinates {
            val latitudeDiff = this.latitude - point.latitude
            val longitudeDiff = this.longitude - point.longitude
            return Coordinates(point.latitude - latitudeDiff, point.longitude - longitudeDiff)
        }

        // mirror the extreme points around the middle point so the bounds stay centered on it
        val reflectedPoints = mutableListOf<Coordinates>().apply {
            // Each extreme item's reflection lies opposite it, so the built bounds reach equally
            // far on both sides of the middle point.
            this@latLngBounds.maxBy { it.position.latitude }?.position?.let { add(it.reflectRelativeTo(middlePoint)) }
            this@latLngBounds.maxBy { it.position.longitude }?.position?.let { add(it.reflectRelativeTo(middlePoint)) }
            this@latLngBounds.minBy { it.position.latitude }?.position?.let { add(it.reflectRelativeTo(middlePoint)) }
            this@latLngBounds.minBy { it.position.longitude }?.position?.let { add(it.reflectRelativeTo(middlePoint)) }
        }
        (this.map { it.position } + reflectedPoints).forEach { point ->
            boundsBuilder.include(point.toLatLng())
        }

        boundsBuilder.include(cityCenter.toLatLng())
        boundsBuilder.include(hotelPoint.toLatLng())

        return boundsBuilder.build()
    }

    private fun List<HotelMapView.MapItem>.cityCenter(): Coordinates {
        // first throws when there is no city center item, so both initial camera branches need one
        // in the list.
        return first { it is HotelMapView.MapItem.Poi && it.categoryId == "city_center" }.position
    }

    private fun List<HotelMapView.MapItem>.hotelLocation(): Coordinates {
        // Throws likewise when no CurrentHotel item exists.
        return first { it is HotelMapView.MapItem.CurrentHotel }.position
    }

    private companion object {

        /**
         * Given in dp and converted to pixels before use.
         */
        const val INITIAL_BOUNDS_PADDING = 32
        const val SELECTED_ITEM_ZOOM_LEVEL = 15f
        const val GOOD_ZOOM_LEVEL = 12f
    }
}
