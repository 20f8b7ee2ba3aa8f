package com.calbelor.ui.screen.search.map

import com.calbelor.api.model.PoiZone
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng
import com.calbelor.core.filters.DistanceTarget as FiltersDistanceTarget

/** The models of the search results map: what it draws and what the user does on it. */
object ResultsMapModel {

    /**
     * The objects are singletons equal only to themselves, while the data classes compare by their
     * fields.
     */
    sealed class ViewAction {
        object OnMapClick : ViewAction()
        object OnCameraMove : ViewAction()
        object OnMyLocationClick : ViewAction()
        object OnRestartUserLocationSearchClick : ViewAction()
        object OnPoiZoneClick : ViewAction()

        /** The camera settled: the projection and zoom clustering is computed for. */
        data class OnCameraChange(val projection: Projection, val zoomLevel: Float) : ViewAction()

        /**
         * A click on a single marker; clicks on clusters arrive as OnClusterClick.
         */
        data class OnItemClick(val item: ViewModel.MapItem) : ViewAction()

        data class OnClusterClick(
            val cluster: Cluster<out ViewModel.MapItem>,
            val position: LatLng
        ) : ViewAction()
    }

    /**
     * This is either FullModel or PoiZoneModel. FullModel keeps priced and unpriced hotels in
     * separate cluster lists, and unclusteredItems holds the markers placed outside clustering.
     */
    sealed class ViewModel {

        /** Everything drawn on the map for the current camera position. */
        data class FullModel(
            val hotelsWithPrice: List<Cluster<MapItem.Hotel>>,
            val hotelsWithoutPrice: List<Cluster<MapItem.Hotel>>,
            val unclusteredItems: List<MapItem>,
            val generalView: GeneralView,
            val selectedItem: SelectedItem,
            val priceFilterAvailable: Boolean
        ) : ViewModel()

        /** The POI zone (city district shape) to outline on the map. */
        data class PoiZoneModel(val poiZone: PoiZone) : ViewModel()

        /**
         * What the camera fits on first show: the hotels with prices around the destination, or,
         * with a radius above zero, the circle of that radius around it.
         */
        data class GeneralView(
            val items: List<MapItem.Hotel>,
            val position: LatLng,
            val radius: Double
        )

        /**
         * None means nothing is selected. Item holds one marker and Cluster holds several.
         */
        sealed class SelectedItem {
            object None : SelectedItem()
            data class Item(val data: MapItem) : SelectedItem()
            /**
             * Inside SelectedItem this name hides the imported clustering Cluster, so refer to
             * that one by its full name here.
             */
            data class Cluster(val data: List<MapItem>) : SelectedItem()
        }

        /** A marker on the map; the position places it in the clustering quad tree. */
        sealed class MapItem : QuadTreePoint {

            /**
             * These are the marker types the hotel cluster lists of FullModel hold, and each
             * carries its GodHotel.
             */
            sealed class Hotel : MapItem() {
                abstract val hotelData: GodHotel

                /**
                 * price is nullable and currencySign is not, so a hotel of this class can still
                 * lack a price string.
                 */
                data class HotelWithPrice(
                    val coordinates: LatLng,
                    override val hotelData: GodHotel,
                    val price: String?,
                    val currencySign: String,
                    val favorite: Boolean
                ) : Hotel() {
                    /**
                     * Exposes coordinates as the QuadTreePoint position, so changing coordinates
                     * moves the marker in the quad tree.
                     */
                    override val position: LatLng get() = coordinates
                    /**
                     * A getter over favorite, so the two are always equal.
                     */
                    val isFavorite: Boolean get() = favorite
                }

                /**
                 * Here position is the constructor property itself, unlike in HotelWithPrice.
                 */
                data class HotelWithoutPrice(
                    override val position: LatLng,
                    override val hotelData: GodHotel
                ) : Hotel()
            }

            /** The hotel that was searched for. */
            data class DestinationHotel(
                override val position: LatLng,
                val hotelData: GodHotel
            ) : MapItem()

            /** The searched map point or place. */
            data class DestinationPoint(
                override val position: LatLng,
                val name: String
            ) : MapItem()

            /** The place the distance filter measures from. */
            data class DistanceTarget(
                override val position: LatLng,
                val title: String,
                val filtersTarget: FiltersDistanceTarget
            ) : MapItem()

            data class Poi(
                override val position: LatLng,
                val name: String,
                val category: String
            ) : MapItem()
        }
    }
}
