/*
 * Positions the map camera for a list of result items. It frames the first set of items or a
 * configured start position, centres on a point with a pixel offset, zooms in until a cluster
 * splits, and frames the user's location together with the items. All bounds come from the items
 * plus one extra point, and bounds that are too small are widened. The items list stored by
 * showGeneralView is shared state: once it is set, later general views leave the camera alone, and
 * moveToShowUserLocation throws until it has been set.
 */
package com.calbelor.ui.screen.search.map.rendering

import android.graphics.Point
import com.calbelor.core.R
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.utils.kotlin.computeOffset
import com.calbelor.utils.kotlin.computeZoomLevel
import com.calbelor.utils.kotlin.simpleDistanceTo
import com.calbelor.utils.kotlin.toBoundsWithRadius
import com.ixdelia.maps.CameraUpdate
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.projection.createBondsFromSpan
import com.ixdelia.maps.clustering.projection.toPoint
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import com.ixdelia.utils.resources.ValueProvider
import kotlin.math.pow

class CameraController(
    private val map: JetMap,
    private val cameraConfiguration: CameraConfiguration,
    private val valueProvider: ValueProvider
) {

    /**
     * Null until the first showGeneralView call, so it also marks whether the camera has already
     * been placed.
     */
    private var items: List<MapItem>? = null
    /**
     * True only while an animateCamera call is running; both the finish and the cancel callback
     * clear it.
     */
    private var isAnimating: Boolean = false

    init {
        // RTL layouts get the side padding in the first slot of setPadding and others in the
        // third, so the padded side flips with layout direction.
        if (valueProvider.getBoolean(R.bool.is_rtl)) {
            map.setPadding(
                cameraConfiguration.sidePadding,
                cameraConfiguration.topPadding,
                0,
                cameraConfiguration.bottomPadding
            )
        } else {
            map.setPadding(
                0,
                cameraConfiguration.topPadding,
                cameraConfiguration.sidePadding,
                cameraConfiguration.bottomPadding
            )
        }
    }

    fun showGeneralView(
        initialRender: Boolean,
        generalView: ViewModel.GeneralView
    ) {
        // Only the first call moves the camera; later calls just replace items, so a new result
        // set does not reframe the view.
        if (items == null) {
            // A configured initial position wins over radius and items and is applied without
            // animation, even when this is not the initial render.
            if (cameraConfiguration.initialPosition != null) {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraConfiguration.initialPosition))
            } else if (generalView.radius > 0) {
                // With a positive radius the items are ignored and the view is the circle around
                // the position.
                moveTo(
                    cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        generalView.position.toBoundsWithRadius(generalView.radius),
                        cameraConfiguration.generalViewBoundsPadding
                    ),
                    shouldAnimate = !initialRender
                )
            } else {
                // With a zero or negative radius, every item plus the position is framed;
                // createBounds handles the empty-list and tiny-spread cases.
                moveTo(
                    cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        generalView.items.createBounds(extraPoint = generalView.position),
                        cameraConfiguration.generalViewBoundsPadding
                    ),
                    shouldAnimate = !initialRender
                )
            }
        }
        // Assigned after the camera moves, so the null check above sees the state from before this
        // call.
        items = generalView.items
    }

    fun moveToPosition(position: LatLng) {
        // Centres the camera on the point attachedMarkerTopPadding pixels below position on
        // screen, which leaves position that many pixels above the centre; animation follows the
        // configuration.
        moveTo(
            cameraUpdate = CameraUpdateFactory.newLatLng(
                position.plusOffset(
                    dy = cameraConfiguration.attachedMarkerTopPadding
                )
            ),
            shouldAnimate = cameraConfiguration.shouldAnimate
        )
    }

    fun moveToSplitCluster(cluster: Cluster<out MapItem>) {
        // Targets the first item's position rather than the cluster's own position, and always
        // animates.
        moveTo(
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                cluster.items.first().position,
                findZoomWhichSplitsCluster(cluster)
            ),
            shouldAnimate = true
        )
    }

    fun moveToShowUserLocation(userLocation: LatLng) {
        // Throws IllegalStateException if showGeneralView has not run yet.
        val bounds = checkNotNull(items).createBounds(userLocation)
        val zoomLevel = bounds.computeZoomLevel(
            cameraConfiguration.viewportWidth,
            cameraConfiguration.viewportHeight,
            map.minZoomLevel,
            map.maxZoomLevel
        )
        // Example: if the items spread so wide that the fitting zoom is 3, the camera instead goes
        // to zoom 5 centred on the user, and some items end up off screen.
        val cameraUpdate = if (zoomLevel < MIN_ZOOM_LEVEL_TO_SHOW_USER_LOCATION) {
            CameraUpdateFactory.newLatLngZoom(userLocation, MIN_ZOOM_LEVEL_TO_SHOW_USER_LOCATION.toFloat())
        } else {
            CameraUpdateFactory.newLatLngBounds(bounds, cameraConfiguration.userLocationBoundsPadding)
        }
        // Always jumps without animation, unlike the other moves.
        map.moveCamera(cameraUpdate)
    }

    /**
     * The default duration is the platform's short animation time, and it is only used when
     * shouldAnimate is true.
     */
    private fun moveTo(
        cameraUpdate: CameraUpdate,
        shouldAnimate: Boolean = false,
        duration: Int = valueProvider.getInteger(android.R.integer.config_shortAnimTime)
    ) {
        if (!shouldAnimate) {
            map.moveCamera(cameraUpdate)
        } else {
            isAnimating = true
            map.animateCamera(
                cameraUpdate,
                duration,
                object : JetMap.CancelableCallback {
                    override fun onFinish() {
                        isAnimating = false
                    }

                    override fun onCancel() {
                        isAnimating = false
                    }
                }
            )
        }
    }

    // First zoom level at which half of the cluster's items fall outside its span, or 0 if none does
    private fun findZoomWhichSplitsCluster(cluster: Cluster<out MapItem>): Float {
        // Starts one level above the current zoom, truncated: at zoom 11.4 it checks 12 up to the
        // maximum. If the map is already at the maximum, the range is empty and the result is 0.
        val zoomLevelProgression = ((map.cameraPosition.zoom + 1).toInt()..map.maxZoomLevel.toInt())
        return zoomLevelProgression
            .firstOrNull { zoomLevel ->
                val halfRadiusForZoom = 150 / 2.0.pow(zoomLevel) / 256
                // The span halves with each zoom level: 150 / 2^zoom / 256 gives about 0.00057 at
                // zoom 10 and 0.00029 at zoom 11, around the cluster's projected point.
                val bounds = createBondsFromSpan(cluster.position.toPoint(), halfRadiusForZoom)
                // Uses integer division: 5 items give 2, and a single item gives 0, which the
                // count, starting at 1, never equals, so a one-item cluster always yields 0.
                val maxOutsideItemsCount = cluster.items.size / 2

                var outsideItemsCount = 0
                cluster.items.forEach { item ->
                    if (!bounds.contains(item.position)) {
                        outsideItemsCount += 1
                        // Stops scanning once the threshold is reached instead of counting the
                        // remaining items.
                        if (outsideItemsCount == maxOutsideItemsCount) {
                            return@firstOrNull true
                        }
                    }
                }
                return@firstOrNull false
            }
            ?.toFloat() ?: 0f
    }

    private fun List<QuadTreePoint>.createBounds(extraPoint: LatLng): LatLngBounds {
        // An empty list falls back to a box of DEFAULT_MAP_BOUNDS_RADIUS_IN_METERS around
        // extraPoint and skips the minimum-diagonal step.
        if (isEmpty()) {
            return extraPoint.toBoundsWithRadius(DEFAULT_MAP_BOUNDS_RADIUS_IN_METERS)
        }
        val builder = LatLngBounds.Builder()
            .include(extraPoint)
            .include(this)
        // Widens bounds whose corner-to-corner distance is under 500, so a lone point or tight
        // group still gets a visible area.
        return builder.build().withMinDiagonal(500.0)
    }

    private fun LatLngBounds.withMinDiagonal(minDiagonal: Double): LatLngBounds {
        if (diagonal >= minDiagonal) {
            return this
        }
        // Rebuilds around the same centre with corners half of minDiagonal away (250 for 500), at
        // headings 45 and 225, giving a box whose diagonal is minDiagonal.
        val center = center
        val halfDiagonal = minDiagonal / 2
        val northeastCorner = center.computeOffset(halfDiagonal, 45.0)
        val southwestCorner = center.computeOffset(halfDiagonal, 225.0)
        return LatLngBounds.builder()
            .include(northeastCorner)
            .include(southwestCorner)
            .build()
    }

    /**
     * Shifts through screen pixels, so the geographic size of the offset depends on the current
     * zoom; throws if the point has no screen location.
     */
    private fun LatLng.plusOffset(dx: Int = 0, dy: Int = 0): LatLng {
        val projection: Projection = map.projection
        val point = checkNotNull(projection.toScreenLocation(this))
        return projection.fromScreenLocation(Point(point.x + dx, point.y + dy))
    }

    /**
     * Distance between the northeast and southwest corners, used by withMinDiagonal.
     */
    private val LatLngBounds.diagonal: Double
        get() = northeast.simpleDistanceTo(southwest)

    private fun LatLngBounds.Builder.include(items: List<QuadTreePoint>): LatLngBounds.Builder {
        items.forEach { include(it.position) }
        return this
    }

    data class CameraConfiguration(
        val topPadding: Int,
        val sidePadding: Int,
        val bottomPadding: Int,
        val attachedMarkerTopPadding: Int,
        val generalViewBoundsPadding: Int,
        val userLocationBoundsPadding: Int,
        val initialPosition: CameraPosition?,
        val viewportWidth: Int,
        val viewportHeight: Int,
        val shouldAnimate: Boolean
    )

    private companion object {
        /**
         * Used only when the item list is empty.
         */
        const val DEFAULT_MAP_BOUNDS_RADIUS_IN_METERS = 50E3
        /**
         * Lowest zoom moveToShowUserLocation accepts; below it the camera centres on the user
         * instead.
         */
        const val MIN_ZOOM_LEVEL_TO_SHOW_USER_LOCATION = 5
    }
}
