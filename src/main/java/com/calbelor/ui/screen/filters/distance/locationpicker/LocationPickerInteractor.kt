/*
 * Drives a map-based location picker. Hotel search results, filtered by every filter except
 * distance, are indexed in a quad tree and turned into four outputs: clustered map markers, a
 * count of hotels inside the on-screen circle, a formatted radius label and a starting camera
 * position, all merged into one view-model stream. The quad tree is rebuilt only as a side effect
 * of the filtered-results stream, and only the hotel count subscribes to that stream, so marker
 * clustering reads whatever tree that subscription last built. Confirming a point writes it back
 * into the shared distance filter and, when relevant, the sort.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewAction
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewModel
import com.calbelor.utils.DistanceFormatter
import com.calbelor.utils.kotlin.simpleDistanceTo
import com.calbelor.utils.kotlin.toBoundsWithRadius
import com.calbelor.utils.kotlin.toCoordinates
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.clustering.algorithm.SpacePartitioningAlgorithm
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlin.math.roundToInt

@FeatureScope
class LocationPickerInteractor @Inject constructor(
    private val openSource: LocationPickerOpenSource,
    private val searchRepository: SearchRepository,
    private val distanceFormatter: DistanceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val filters: Filters,
    private val sort: Sort
) {

    private val quadTree = QuadTree<LocationPickerView.MapItem>(QUAD_TREE_BUCKET_CAPACITY)
    private val clusteringAlgorithm = SpacePartitioningAlgorithm<LocationPickerView.MapItem>(MIN_CLUSTER_SIZE)

    /**
     * Leaving out the distance filter lets the picker show every hotel the other filters allow,
     * whatever radius is currently chosen.
     */
    private val filteredResults: Observable<List<GodHotel>> = searchRepository.searchStream
        .ofType<Search.Results>()
        .map { results -> results.hotels.applyFilters(filters.items - filters.distanceFilter) }
        .let { results ->
            // Rebuild the quad tree only when the filtered hotels actually change
            val last = AtomicReference<List<GodHotel>>()
            // The quad tree is shared mutable state; comparing against the last list by equality
            // skips a rebuild when an equal list is emitted again.
            results.doOnNext { value ->
                if (last.get() == null || last.get() != value) {
                    buildQuadTree(value)
                    last.lazySet(value)
                }
            }
        }

    /**
     * Merge subscribes to all four streams; the camera position emits once, and the others emit on
     * each camera event or search result.
     */
    fun viewModel(
        cameraChanges: Observable<ViewAction.OnCameraChange>,
        cameraMoves: Observable<ViewAction.OnCameraMove>
    ): Observable<ViewModel> = Observable.merge(
        mapItemsModel(cameraChanges),
        radiusLabelModel(cameraChanges, cameraMoves),
        hotelsCountModel(cameraChanges),
        cameraPositionModel()
    )

    fun applyDistanceFilter(location: LatLng, distance: Double) {
        // The radius is stored only when opened from filters; when opened from sort it is null, so
        // the filter holds just the point.
        val target = DistanceTarget.SingleLocation.MapPoint(location.toCoordinates())

        filters.distanceFilter.setParams(
            distance = distance.takeIf { openSource == LocationPickerOpenSource.FILTERS },
            distanceTarget = target
        )

        // The sort switches to this point when the picker was opened for sorting, or when sort was
        // already by distance, so an existing distance sort follows the new point.
        if (openSource == LocationPickerOpenSource.SORT || sort.type is Sort.Type.ByDistance) {
            sort.type = Sort.Type.ByDistance(target)
        }
    }

    private companion object {
        const val DEFAULT_RADIUS_IN_METERS = 5_000.0

        const val QUAD_TREE_BUCKET_CAPACITY = 4
        const val MIN_CLUSTER_SIZE = 1
    }

    private fun mapItemsModel(
        cameraChanges: Observable<ViewAction.OnCameraChange>
    ): Observable<ViewModel.MapItems> {
        return cameraChanges.map { change ->
            val zoom = change.zoom.toInt().toFloat()
            val visibleClusters = clusteringAlgorithm.cluster(quadTree, change.bounds, zoom)
            // Each cluster is shown by its cheapest item, and a missing price counts as
            // Double.MAX_VALUE, so for prices 120, null and 90 the 90 item wins; mapNotNull drops
            // any empty cluster.
            visibleClusters.mapNotNull { cluster ->
                cluster.items.minBy { it.price ?: Double.MAX_VALUE }
            }.let { ViewModel.MapItems(it) }
        }
    }

    private fun hotelsCountModel(
        cameraChanges: Observable<ViewAction.OnCameraChange>
    ): Observable<ViewModel.FilteredHotelsCount> {
        return Observables.combineLatest(cameraChanges, filteredResults) { change, hotels ->
            val boundsCenter = change.bounds.center
            // Counts hotels strictly closer than the circle radius to the center of the visible
            // bounds, recomputed whenever either the camera or the filtered results emit.
            val hotelsCountToShow = hotels.count { hotel ->
                hotel.hotel.coordinates.simpleDistanceTo(boundsCenter) < change.circleRadius
            }
            ViewModel.FilteredHotelsCount(hotelsCountToShow)
        }
    }

    private fun cameraPositionModel(): Observable<ViewModel.CameraPosition> {
        val initialTarget = filters.distanceFilter.params?.distanceTarget
        val initialRadius = filters.distanceFilter.params?.distance
        return when {
            // An existing single-location distance with a radius frames the camera around that
            // point; otherwise the destination is framed with the 5 km default, and checkNotNull
            // throws if the search stream has no value yet.
            initialTarget is DistanceTarget.SingleLocation && initialRadius != null -> {
                val bounds = initialTarget.location.toLatLng().toBoundsWithRadius(initialRadius)
                Observable.just(ViewModel.CameraPosition(bounds))
            }
            else -> {
                val bounds = checkNotNull(searchRepository.searchStream.value)
                    .initialData.searchParams.destinationData.location
                    .toLatLng()
                    .toBoundsWithRadius(DEFAULT_RADIUS_IN_METERS)
                Observable.just(ViewModel.CameraPosition(bounds))
            }
        }
    }

    private fun radiusLabelModel(
        cameraChanges: Observable<ViewAction.OnCameraChange>,
        cameraMoves: Observable<ViewAction.OnCameraMove>
    ): Observable<ViewModel.RadiusLabel> {
        // Both continuous moves and settled changes update the label, so it follows the gesture;
        // the radius is rounded to whole meters and the unit system is read again on each
        // emission.
        return Observable.merge(
            cameraChanges.map { it.circleRadius },
            cameraMoves.map { it.circleRadius }
        )
            .map { radiusInMeters ->
                ViewModel.RadiusLabel(
                    radius = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                        meters = radiusInMeters.roundToInt(),
                        unitSystem = profilePreferences.unitSystem.get()
                    )
                )
            }
    }

    private fun buildQuadTree(hotels: List<GodHotel>) {
        // Clearing first keeps items from an earlier result set out of the tree.
        quadTree.clear()
        hotels.forEach { quadTree.insert(it.toMapItem()) }
    }

    private fun GodHotel.toMapItem() = LocationPickerView.MapItem(
        position = hotel.coordinates.toLatLng(),
        price = minPriceOffer?.price?.toDouble()
    )
}
